/*
 * Runs text search over live, movie and series lists loaded in the background, keeping the UI
 * state in a MutableStateFlow that is only written through compare-and-set loops. The constructor
 * starts loadSources on the IO dispatcher, then launches SearchStartupJob and
 * SearchViewModelCoroutine, each given this view model. search stores the query and marks the
 * state pending when the text is not blank. applyFilters snapshots the lists, caches and blocked
 * sets and runs SearchResultsCoroutine on the default dispatcher. The results come back through
 * deliver. Parental blocking sets stay empty unless a parental PIN exists.
 */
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
import java.util.concurrent.CancellationException;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import unnamed.AdultFilter;
import unnamed.ContentRepository;
import unnamed.LoadSourcesJob;
import unnamed.RebuildBlockedCategoriesJob;
import unnamed.SearchResultsCoroutine;
import unnamed.SearchStartupJob;
import unnamed.SearchUiState;
import unnamed.SearchViewModelCoroutine;
import unnamed.TextNormalizer;

@StabilityInferred(parameters = 0)
public final class SearchViewModel extends ViewModel {
    public static final int $stable = 8;

    public final ContentRepository repo;

    /**
     * Every write here goes through a compareAndSet loop, so concurrent writers do not drop each
     * other's changes; ui is its read-only view.
     */
    public final MutableStateFlow<SearchUiState> _ui;

    private final StateFlow<SearchUiState> ui;

    /**
     * The id-to-normalized-title maps start empty, and applyFilters hands their current references
     * to each search run.
     */
    public Map<Integer, String> liveNormCache;

    public Map<Integer, String> vodNormCache;

    public Map<Integer, String> seriesNormCache;

    /**
     * The fields are replaced, not changed in place, in this code. A running pass keeps the lists
     * it captured even if a field is later swapped.
     */
    public List<XtreamLiveStream> allLive;

    public List<XtreamVodStream> allVod;

    public List<XtreamSeries> allSeries;

    /**
     * Category sets excluded from results. rebuildBlockedCategories empties all three when no
     * parental PIN exists.
     */
    public Set<String> blockedLiveCategories;

    public Set<String> blockedVodCategories;

    public Set<String> blockedSeriesCategories;

    /**
     * Raw query for collectors: search sets it and clearSearch resets it to "".
     */
    public final MutableStateFlow<String> _queryFlow;

    // The run started by the last applyFilters; the next call cancels it, so an older result never lands last.
    private Job searchJob;

    public SearchViewModel() {
        this(null, 1, null);
    }

    // One pass at a time: each call cancels the run of the call before it.
    public final synchronized void applyFilters() {
        // The query comes from the state, not from _queryFlow, so search must already have stored
        // it.
        SearchUiState currentState = (SearchUiState) ((MutableStateFlow) this._ui).getValue();
        String search_query = currentState.searchQuery;
        Job previous = this.searchJob;
        // Cancelled before the blank check, so clearing the query also stops a pass still running.
        if (previous != null) {
            previous.cancel((CancellationException) null);
        }
        if (StringsKt.isBlank(search_query)) {
            // A blank query clears all result lists.
            MutableStateFlow flow = this._ui;
            MutableStateFlow stateFlow;
            Object prevValue;
            SearchUiState state;
            List empty;
            do {
                stateFlow = (MutableStateFlow) flow;
                prevValue = stateFlow.getValue();
                state = (SearchUiState) prevValue;
                // A term typed since the check above is left to its own pass.
                if (!StringsKt.isBlank(state.searchQuery)) {
                    return;
                }
                empty = CollectionsKt.emptyList();
            } while (!stateFlow.compareAndSet(prevValue, SearchUiState.copy(state, null, empty, empty, empty, 0, false, 0, 65)));
            return;
        }
        // Normalized with the same TextNormalizer.normalize that buildNormCache applies to titles,
        // so matching compares like with like.
        String q = TextNormalizer.normalize(search_query);
        // Read into locals on the calling thread, so the background run works on one set of
        // references even if the loaders replace the fields meanwhile.
        Map<Integer, String> liveCache = this.liveNormCache;
        Map<Integer, String> vodCache = this.vodNormCache;
        Map<Integer, String> seriesCache = this.seriesNormCache;
        List<XtreamLiveStream> liveItems = this.allLive;
        List<XtreamVodStream> vodItems = this.allVod;
        List<XtreamSeries> seriesItems = this.allSeries;
        Set<String> blockedLive = this.blockedLiveCategories;
        Set<String> blockedVod = this.blockedVodCategories;
        Set<String> blockedSeries = this.blockedSeriesCategories;
        // Runs on Dispatchers.Default, and the job is kept so the next applyFilters can cancel it.
        this.searchJob = BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getDefault(), CoroutineStart.DEFAULT, new SearchResultsCoroutine(liveItems, vodItems, seriesItems, blockedLive, liveCache, q, blockedVod, vodCache, blockedSeries, seriesCache, this));
    }

    // Maps each item's id to its normalized title.
    private final <T> Map<Integer, String> buildNormCache(List<? extends T> items, Function1 idAndTitle) {
        // Presized to the item count. A repeated id keeps the title of the last item with it: ids
        // 7 then 7 leave only the second title.
        HashMap<Integer, String> cache = new HashMap<>(items.size());
        for (T item : items) {
            // idAndTitle must return a Pair holding a Number first and a String second, otherwise
            // the casts throw.
            Pair pair = (Pair) idAndTitle.invoke(item);
            int intValue = ((Number) pair.getFirst()).intValue();
            Object obj = pair.getSecond();
            String normalized = TextNormalizer.normalize((String) obj);
            cache.put(intValue, normalized);
        }
        return cache;
    }

    private final void loadSources() {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new LoadSourcesJob(this, null));
    }

    public final void rebuildBlockedCategories() {
        // Without a PIN all three sets empty at once. With one, RebuildBlockedCategoriesJob runs
        // on the IO dispatcher, and this method leaves the current sets in place.
        if (!AdultFilter.hasParentalPin()) {
            Set<String> empty = SetsKt.emptySet();
            this.blockedLiveCategories = empty;
            this.blockedVodCategories = empty;
            this.blockedSeriesCategories = empty;
            return;
        }
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new RebuildBlockedCategoriesJob(this, null));
    }

    public final void clearSearch() {
        MutableStateFlow flow = this._ui;
        MutableStateFlow stateFlow;
        Object prevValue;
        SearchUiState state;
        do {
            stateFlow = (MutableStateFlow) flow;
            prevValue = stateFlow.getValue();
            state = (SearchUiState) prevValue;
        } while (!stateFlow.compareAndSet(prevValue, new SearchUiState(state.getLoadedCount(), 63)));
        this._queryFlow.setValue("");
    }

    /** Results of one search run (SearchResultsCoroutine), on the main thread; ends the pending state. */
    public final void deliver(List<XtreamLiveStream> live, List<XtreamVodStream> vod, List<XtreamSeries> series) {
        MutableStateFlow<SearchUiState> flow = this._ui;
        SearchUiState prev;
        do {
            prev = flow.getValue();
        } while (!flow.compareAndSet(prev, SearchUiState.copy(prev, null, live, vod, series, live.size() + vod.size() + series.size(), false, 0, 65)));
    }

    public final StateFlow<SearchUiState> getUi() {
        return this.ui;
    }

    public final void search(String str) {
        MutableStateFlow flow = this._ui;
        MutableStateFlow stateFlow;
        Object prevValue;
        do {
            stateFlow = (MutableStateFlow) flow;
        } while (!stateFlow.compareAndSet(prevValue = stateFlow.getValue(), SearchUiState.copy((SearchUiState) prevValue, str, null, null, null, 0, !StringsKt.isBlank(str), 0, 94)));
        // Set after the state, so anything reacting to the query flow by calling applyFilters
        // finds the new query already stored.
        this._queryFlow.setValue(str);
    }

    // Falls back to the application's repository when none is passed.
    public SearchViewModel(ContentRepository contentRepository, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? VelvaVexApp.instance.getSettings() : contentRepository);
    }

    public SearchViewModel(ContentRepository contentRepository) {
        this.repo = contentRepository;
        // ui is created once over _ui, so every reader sees the same flow.
        this._ui = StateFlowKt.MutableStateFlow(new SearchUiState(0, 127));
        this.ui = FlowKt.asStateFlow(this._ui);
        Map<Integer, String> emptyMap = MapsKt.emptyMap();
        this.liveNormCache = emptyMap;
        this.vodNormCache = emptyMap;
        this.seriesNormCache = emptyMap;
        List emptyList = CollectionsKt.emptyList();
        this.allLive = emptyList;
        this.allVod = emptyList;
        this.allSeries = emptyList;
        Set<String> emptySet = SetsKt.emptySet();
        this.blockedLiveCategories = emptySet;
        this.blockedVodCategories = emptySet;
        this.blockedSeriesCategories = emptySet;
        this._queryFlow = StateFlowKt.MutableStateFlow("");
        // Called after every field is set, because the launched jobs receive this and may read
        // those fields.
        loadSources();
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SearchStartupJob(this, null));
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SearchViewModelCoroutine(this, null));
    }
}
