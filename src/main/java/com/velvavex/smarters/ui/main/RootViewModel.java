/*
 * Holds the active profile for the app's root screen and runs logout. activeProfile is collected
 * from the repository eagerly from construction onward, holds null until the first value arrives,
 * and stays hot for the view model's whole life. logout launches RootLoadCoroutine with this view
 * model in viewModelScope, so it is cancelled if the view model is cleared before it finishes.
 */
package com.velvavex.smarters.ui.main;

import androidx.compose.runtime.internal.StabilityInferred;

import com.velvavex.smarters.VelvaVexApp;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.velvavex.smarters.data.local.ProfileEntity;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;

import unnamed.ContentRepository;
import unnamed.RootLoadCoroutine;

@StabilityInferred(parameters = 0)
public final class RootViewModel extends ViewModel {
    public static final int $stable = 8;

    /**
     * Starts as null, so readers must handle null as well as a loaded profile.
     */
    private final StateFlow<ProfileEntity> activeProfile;

    public final ContentRepository repo;

    public RootViewModel() {
        // The no-argument constructor passes mask 1, so the repository always comes from
        // VelvaVexApp.instance.
        this(null, 1, null);
    }

    public final StateFlow<ProfileEntity> getActiveProfile() {
        return this.activeProfile;
    }

    public final void logout() {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RootLoadCoroutine(this));
    }

    // Falls back to the application's repository when none is passed.
    public RootViewModel(ContentRepository contentRepository, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? VelvaVexApp.instance.getSettings() : contentRepository);
    }

    public RootViewModel(ContentRepository contentRepository) {
        this.repo = contentRepository;
        // Eagerly starts collecting at once and never stops while the scope lives, unlike the
        // dashboard's WhileSubscribed, so the value stays current even with no collector.
        this.activeProfile = FlowKt.stateIn(contentRepository.observeActiveProfile(), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.getEagerly(), null);
    }
}
