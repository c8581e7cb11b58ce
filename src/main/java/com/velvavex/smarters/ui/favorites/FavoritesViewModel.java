/*
 * Exposes the favourites screen state for whichever profile is active. The repository's
 * active-profile flow is mapped with flatMapLatest, so switching profile cancels the inner flow
 * for the old profile. The result is shared as a StateFlow in viewModelScope.
 */
package com.velvavex.smarters.ui.favorites;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.velvavex.smarters.VelvaVexApp;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;

import unnamed.ContentRepository;
import unnamed.FavoritesUiState;
import unnamed.ViewModelSuspendLambda;

@StabilityInferred(parameters = 0)
public final class FavoritesViewModel extends ViewModel {
    public final ContentRepository repo;
    private final StateFlow<FavoritesUiState> ui;

    public FavoritesViewModel() {
        this(null, 1, null);
    }

    public FavoritesViewModel(ContentRepository repo) {
        this.repo = repo;
        // WhileSubscribed(5000) keeps the upstream running for five seconds after the last
        // collector leaves, which spans a configuration change. Subscribers see an empty
        // FavoritesUiState until the first emission arrives.
        ui = FlowKt.stateIn(
            FlowKt.flatMapLatest(repo.observeActiveProfile(), new ViewModelSuspendLambda(null, this, 1)),
            ViewModelKt.getViewModelScope(this),
            SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE),
            new FavoritesUiState()
        );
    }

    public /* synthetic */ FavoritesViewModel(ContentRepository profileRepository, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? VelvaVexApp.instance.getSettings() : profileRepository);
    }

    public final StateFlow<FavoritesUiState> getUi() {
        return ui;
    }
}
