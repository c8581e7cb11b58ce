/*
 * Exposes the dashboard state to the UI and sends watch-history actions to coroutines in the view
 * model's scope. The state flow is built once, in the constructor. Each profile that the
 * repository's observeActiveProfile emits is mapped through DashboardStateTransform, and
 * flatMapLatest drops the previous profile's inner flow when a new profile arrives.
 * clearAllContinueWatching and removeFromContinueWatching launch work that is cancelled along with
 * the view model. refreshAll hands off to the application's sync.
 */
package com.velvavex.smarters.ui.main;

import androidx.compose.runtime.internal.StabilityInferred;

import com.velvavex.smarters.VelvaVexApp;
import com.velvavex.smarters.data.local.WatchHistoryEntity;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;

import unnamed.ClearHistoryAction;
import unnamed.ContentRepository;
import unnamed.DashboardState;
import unnamed.DashboardStateTransform;
import unnamed.SaveWatchHistoryJob2Kt;

@StabilityInferred(parameters = 0)
public final class DashboardViewModel extends ViewModel {
    public static final int $stable = 8;

    /**
     * Set once by the one-argument constructor and handed directly to ClearHistoryAction when
     * clearing.
     */
    public final ContentRepository repo;

    private final StateFlow<DashboardState> state;

    public DashboardViewModel() {
        // The no-argument constructor passes mask 1, so the repository always comes from
        // VelvaVexApp.instance.
        this(null, 1, null);
    }

    public final void clearAllContinueWatching() {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ClearHistoryAction(this.repo));
    }

    public final StateFlow<DashboardState> getState() {
        return this.state;
    }

    /**
     * Touches neither repo nor state here; state changes only through what observeActiveProfile
     * and the transform emit.
     */
    public final void refreshAll() {
        VelvaVexApp velvaVexApp = VelvaVexApp.instance;
        velvaVexApp.startSync();
    }

    public final void removeFromContinueWatching(WatchHistoryEntity watchHistoryEntity) {
        // The lambda captures the entity and passes it, with this view model and the continuation,
        // to SaveWatchHistoryJob2.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> SaveWatchHistoryJob2Kt.SaveWatchHistoryJob2(this, watchHistoryEntity, continuation));
    }

    // Falls back to the application's repository when none is passed.
    public DashboardViewModel(ContentRepository contentRepository, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? VelvaVexApp.instance.getSettings() : contentRepository);
    }

    public DashboardViewModel(ContentRepository contentRepository) {
        this.repo = contentRepository;
        // stateIn keeps the upstream collected while any collector exists and for 5000 ms after
        // the last one leaves, so a short gap does not restart it. The cached value never expires
        // (Long.MAX_VALUE), and a fresh DashboardState is what readers see before the first
        // emission.
        StateFlow<DashboardState> stateFlow = FlowKt.stateIn(
                FlowKt.flatMapLatest(
                        contentRepository.observeActiveProfile(),
                        new DashboardStateTransform(null, this, 0)
                ),
                ViewModelKt.getViewModelScope(this),
                SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE),
                new DashboardState()
        );
        this.state = stateFlow;
    }

    public static void getState$annotations() {}
}
