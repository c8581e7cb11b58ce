/*
 * Drives the catch-up screen. It starts CatchupLoadJob on creation, filters channels by a search
 * query, selects a channel with its rewind window and starts CatchupEpgLoader for it, and turns an
 * entry into a timeshift playback URL. All screen data lives in one MutableStateFlow of
 * CatchupUiState, updated through compare-and-set loops and exposed read-only as ui. The
 * CatchupApi instance supplies the per-stream rewind windows, the clock offset and the URL
 * builder. play depends on selectChannel having stored a channel first, because it reads the
 * selected channel from the state.
 */
package com.velvavex.smarters.ui.catchup;

import androidx.compose.runtime.internal.StabilityInferred;

import com.velvavex.smarters.VelvaVexApp;
import com.velvavex.smarters.data.local.ProfileEntity;
import com.velvavex.smarters.data.model.XtreamLiveStream;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import unnamed.CatchupApi;
import unnamed.CatchupEpgLoader;
import unnamed.CatchupLoadJob;
import unnamed.CatchupItem;
import unnamed.CatchupUiState;
import unnamed.ContentRepository;
import unnamed.RewindWindow;

@StabilityInferred(parameters = 0)
public final class CatchupViewModel extends ViewModel {
    public final ContentRepository repo;
    public final CatchupApi catchup;
    public final MutableStateFlow<CatchupUiState> _ui;
    private final StateFlow<CatchupUiState> ui;

    /**
     * Mask 3 sets both default bits. The repository then comes from the app settings and the
     * CatchupApi from the app's service value.
     */
    public CatchupViewModel() {
        this(null, null, 3, null);
    }

    /**
     * The state starts with empty lists and an empty query. load() runs inside the constructor, so
     * the load job starts as soon as the ViewModel is built. The fields are assigned before that
     * call because the job receives this.
     */
    public CatchupViewModel(ContentRepository repo, CatchupApi catchup) {
        this.repo = repo;
        this.catchup = catchup;
        _ui = StateFlowKt.MutableStateFlow(new CatchupUiState(null, CollectionsKt.emptyList(), null, null, CollectionsKt.emptyList(), false, true, "", CollectionsKt.emptyList(), null));
        ui = FlowKt.asStateFlow(_ui);
        load();
    }

    public /* synthetic */ CatchupViewModel(ContentRepository profileRepository, CatchupApi catchupApi, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this(
            (i & 1) != 0 ? VelvaVexApp.instance.getSettings() : profileRepository,
            (i & 2) != 0 ? (CatchupApi) VelvaVexApp.instance.service.getValue() : catchupApi
        );
    }

    public final StateFlow<CatchupUiState> getUi() {
        return ui;
    }

    /**
     * Launches CatchupLoadJob in viewModelScope. Each call starts a new job, and all of them are
     * cancelled when the ViewModel is cleared.
     */
    public final void load() {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CatchupLoadJob(this, null));
    }

    /**
     * Filtering always starts from the full channels list, not from the previous result, so
     * shortening the query widens the match again. Matching is a case-insensitive substring test
     * on the name; for example, "news" keeps "World NEWS HD". A blank query keeps every channel.
     * Mask 639 replaces only the query text and the filtered list.
     */
    public final void search(String v) {
        CatchupUiState s = (CatchupUiState) ((MutableStateFlow) _ui).getValue();
        List cf = s.channels;
        if (!StringsKt.isBlank(v)) {
            Iterable channels = s.channels;
            Collection filtered = new ArrayList();
            for (Object element : channels) {
                XtreamLiveStream it = (XtreamLiveStream) element;
                if (StringsKt.contains(it.getName(), v, true)) {
                    filtered.add(element);
                }
            }
            cf = (List) filtered;
        }
        // compare-and-set until the new value sticks
        MutableStateFlow flow;
        Object current;
        do {
            flow = (MutableStateFlow) _ui;
            current = flow.getValue();
        } while (!flow.compareAndSet(current, CatchupUiState.copy((CatchupUiState) current, null, null, null, null, null, false, false, v, cf, null, 639)));
    }

    /**
     * The window is null when the API's map has no entry for the stream id. Mask 963 sets the
     * selected channel and window, empties the list and sets the boolean after it to true. The
     * profile is read after this update, and without a profile no loader is launched.
     */
    public final void selectChannel(XtreamLiveStream ch) {
        RewindWindow window = (RewindWindow) this.catchup.windows.get(ch.getStream_id());
        MutableStateFlow flow;
        Object current;
        do {
            flow = (MutableStateFlow) _ui;
            current = flow.getValue();
        } while (!flow.compareAndSet(current, CatchupUiState.copy((CatchupUiState) current, null, null, ch, window, CollectionsKt.emptyList(), true, false, null, null, null, 963)));
        ProfileEntity profile = ((CatchupUiState) ((MutableStateFlow) _ui).getValue()).profile;
        if (profile != null) {
            BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CatchupEpgLoader(this, window, profile, ch));
        }
    }

    /**
     * Returns null when there is no profile, or when the entry started less than 0.1 minute (6
     * seconds) before the adjusted clock; this also covers entries in the future. The offset
     * shifts the local clock. For example, an entry that began 1,800,000 ms before now with offset
     * 0 gives 30.0 minutes, which buildUrl receives together with the profile's credentials.
     */
    public final String buildCatchupUrl(XtreamLiveStream ch, CatchupItem entry) {
        ProfileEntity profile = ((CatchupUiState) ((MutableStateFlow) _ui).getValue()).profile;
        if (profile == null) {
            return null;
        }
        double minutesAgoF = (System.currentTimeMillis() + this.catchup.clockOffset - entry.startMillis) / 60000.0;
        if (minutesAgoF < 0.1d) {
            return null;
        }
        CatchupApi catchupApi = this.catchup;
        return catchupApi.buildUrl(
            ch.getStream_id(),
            profile.getUsername(),
            profile.getPassword(),
            minutesAgoF
        );
    }

    /** Plays an archived programme of the selected channel: its timeshift URL goes to onPlay. */
    public final void play(CatchupItem item, Function1<? super String, kotlin.Unit> onPlay) {
        XtreamLiveStream ch = ((CatchupUiState) _ui.getValue()).getSelectedChannel();
        String url = ch == null ? null : buildCatchupUrl(ch, item);
        if (url != null) {
            onPlay.invoke(url);
        }
    }

    /**
     * Reports 0 for any stream that has no rewind window in the API's map.
     */
    public final int availableMinutes(int streamId) {
        RewindWindow window = (RewindWindow) this.catchup.windows.get(streamId);
        if (window != null) {
            return window.minutes;
        }
        return 0;
    }
}
