package com.velvavex.smarters.ui.search;

import androidx.compose.runtime.internal.StabilityInferred;

import com.velvavex.smarters.VelvaVexApp;
import com.velvavex.smarters.data.model.XtreamLiveStream;
import com.velvavex.smarters.data.model.XtreamSeries;
import com.velvavex.smarters.data.model.XtreamVodStream;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.AdultFilter;
import unnamed.Aq;
import unnamed.Bq;
import unnamed.ContentRepository;
import unnamed.D70;
import unnamed.Eg0;
import unnamed.F70;
import unnamed.Fq;
import unnamed.La;
import unnamed.LoadSourcesJob;
import unnamed.OW;
import unnamed.RebuildBlockedCategoriesJob;
import unnamed.SearchResultsCoroutine;
import unnamed.SearchStartupJob;
import unnamed.SearchUiState;
import unnamed.SearchViewModelCoroutine;
import unnamed.TextNormalizer;
import unnamed.WM;
import unnamed.Yi0;
import unnamed.ZR;
import unnamed.a80;
import unnamed.aJ;
import unnamed.en;
import unnamed.il;
import unnamed.tv;

@StabilityInferred(parameters = 0)
public final class SearchViewModel extends Eg0 {
    public static final int $stable = 8;

    public final ContentRepository repo;

    public final WM _ui;

    private final D70 ui;

    public Map<Integer, String> liveNormCache;

    public Map<Integer, String> vodNormCache;

    public Map<Integer, String> seriesNormCache;

    public List<XtreamLiveStream> allLive;

    public List<XtreamVodStream> allVod;

    public List<XtreamSeries> allSeries;

    public Set<String> blockedLiveCategories;

    public Set<String> blockedVodCategories;

    public Set<String> blockedSeriesCategories;

    public final WM _queryFlow;

    public SearchViewModel() {
        this(null, 1, null);
    }

    public final void applyFilters() {
        SearchUiState currentState = (SearchUiState) ((F70) this._ui).getValue();
        String search_query = currentState.searchQuery;
        // This uses the same blank test as search(), so this branch and the flag set there agree.
        if (a80.j0(search_query)) {
            // A blank query clears all result lists.
            WM flow = this._ui;
            F70 stateFlow;
            Object prevValue;
            SearchUiState state;
            Aq empty;
            // The loop retries the swap against the value just read, so an update made
            // concurrently is not overwritten.
            do {
                stateFlow = (F70) flow;
                prevValue = stateFlow.getValue();
                state = (SearchUiState) prevValue;
                empty = Aq.e;
            } while (!stateFlow.i(prevValue, SearchUiState.copy(state, null, empty, empty, empty, 0, false, 0, 65)));
            return;
        }
        // The query goes through the same TextNormalizer as the cached titles, so both sides
        // compare in one form.
        String q = TextNormalizer.normalize(search_query);
        // Fields are copied into locals before launching. A later reassignment of a field does not
        // change what this search run sees.
        Map<Integer, String> liveCache = this.liveNormCache;
        Map<Integer, String> vodCache = this.vodNormCache;
        Map<Integer, String> seriesCache = this.seriesNormCache;
        List<XtreamLiveStream> liveItems = this.allLive;
        List<XtreamVodStream> vodItems = this.allVod;
        List<XtreamSeries> seriesItems = this.allSeries;
        Set<String> blockedLive = this.blockedLiveCategories;
        Set<String> blockedVod = this.blockedVodCategories;
        Set<String> blockedSeries = this.blockedSeriesCategories;
        aJ.D(La.s(this), en.a, 0, new SearchResultsCoroutine(liveItems, vodItems, seriesItems, blockedLive, liveCache, q, blockedVod, vodCache, blockedSeries, seriesCache, this, null), 2);
    }

    // Maps each item's id to its normalized title.
    private final <T> Map<Integer, String> buildNormCache(List<? extends T> items, tv idAndTitle) {
        // The map is presized to the item count. If two items share an id, the later title
        // replaces the earlier one.
        HashMap<Integer, String> cache = new HashMap<>(items.size());
        for (T item : items) {
            // idAndTitle must return a ZR holding a Number first and a String second, otherwise
            // the casts throw.
            ZR pair = (ZR) idAndTitle.invoke(item);
            int intValue = ((Number) pair.e).intValue();
            Object obj = pair.f;
            String normalized = TextNormalizer.normalize((String) obj);
            cache.put(intValue, normalized);
        }
        return cache;
    }

    private final void loadSources() {
        aJ.D(La.s(this), en.b, 0, new LoadSourcesJob(this, null), 2);
    }

    public final void rebuildBlockedCategories() {
        // Without a parental PIN, the blocked sets are emptied at once on the calling thread and
        // no job is started.
        if (!AdultFilter.hasParentalPin()) {
            Fq empty = Fq.e;
            this.blockedLiveCategories = empty;
            this.blockedVodCategories = empty;
            this.blockedSeriesCategories = empty;
            return;
        }
        aJ.D(La.s(this), en.b, 0, new RebuildBlockedCategoriesJob(this, null), 2);
    }

    public final void clearSearch() {
        WM flow = this._ui;
        F70 stateFlow;
        Object prevValue;
        SearchUiState state;
        // The whole state is rebuilt, keeping only selectedIndex. The retry loop keeps a
        // concurrent update from being lost.
        do {
            stateFlow = (F70) flow;
            prevValue = stateFlow.getValue();
            state = (SearchUiState) prevValue;
        } while (!stateFlow.i(prevValue, new SearchUiState(state.selectedIndex, 63)));
        ((F70) this._queryFlow).k(null, "");
    }

    public final D70 getUi() {
        return this.ui;
    }

    public final void search(String str) {
        WM flow = this._ui;
        F70 stateFlow;
        Object prevValue;
        // The flag passed to copy is true only for a non-blank query. The raw string, not the
        // normalized one, is stored and pushed to _queryFlow.
        do {
            stateFlow = (F70) flow;
        } while (!stateFlow.i(prevValue = stateFlow.getValue(), SearchUiState.copy((SearchUiState) prevValue, str, null, null, null, 0, !a80.j0(str), 0, 94)));
        ((F70) this._queryFlow).k(null, str);
    }

    // Falls back to the application's repository when none is passed.
    public SearchViewModel(ContentRepository contentRepository, int mask, il marker) {
        if ((mask & 1) != 0) {
            VelvaVexApp velvaVexApp = VelvaVexApp.instance;
            contentRepository = velvaVexApp.getSettings();
        }
        this(contentRepository);
    }

    public SearchViewModel(ContentRepository contentRepository) {
        this.repo = contentRepository;
        this._ui = Yi0.c(new SearchUiState(0, 127));
        this.ui = new OW((F70) this._ui);
        // Caches, lists and blocked sets start empty so applyFilters works before sources load.
        // They must be set before loadSources() and the jobs below, which run against this
        // instance.
        Bq emptyMap = Bq.e;
        this.liveNormCache = emptyMap;
        this.vodNormCache = emptyMap;
        this.seriesNormCache = emptyMap;
        Aq emptyList = Aq.e;
        this.allLive = emptyList;
        this.allVod = emptyList;
        this.allSeries = emptyList;
        Fq emptySet = Fq.e;
        this.blockedLiveCategories = emptySet;
        this.blockedVodCategories = emptySet;
        this.blockedSeriesCategories = emptySet;
        this._queryFlow = Yi0.c("");
        loadSources();
        aJ.D(La.s(this), null, 0, new SearchStartupJob(this, null), 3);
        aJ.D(La.s(this), null, 0, new SearchViewModelCoroutine(this, null), 3);
    }
}
