package com.velvavex.smarters.ui.main;

import androidx.compose.runtime.internal.StabilityInferred;

import com.velvavex.smarters.VelvaVexApp;

import unnamed.ContentRepository;
import unnamed.D70;
import unnamed.Eg0;
import unnamed.J50;
import unnamed.La;
import unnamed.RootLoadCoroutine;
import unnamed.aJ;
import unnamed.il;
import unnamed.xk;

@StabilityInferred(parameters = 0)
public final class RootViewModel extends Eg0 {
    public static final int $stable = 8;

    private final D70 activeProfile;

    public final ContentRepository repo;

    public RootViewModel() {
        // The no-argument constructor passes mask 1, so the repository always comes from
        // VelvaVexApp.instance.
        this(null, 1, null);
    }

    /**
     * The value is null until the repository emits an active profile, so readers must handle null.
     */
    public final D70 getActiveProfile() {
        return this.activeProfile;
    }

    public final void logout() {
        aJ.D(La.s(this), null, 0, new RootLoadCoroutine(this, null), 3);
    }

    // Falls back to the application's repository when none is passed.
    public RootViewModel(ContentRepository contentRepository, int mask, il marker) {
        if ((mask & 1) != 0) {
            VelvaVexApp velvaVexApp = VelvaVexApp.instance;
            contentRepository = velvaVexApp.getSettings();
        }
        this(contentRepository);
    }

    public RootViewModel(ContentRepository contentRepository) {
        this.repo = contentRepository;
        // The initial value is null, not an empty profile.
        this.activeProfile = xk.S(contentRepository.observeActiveProfile(), La.s(this), J50.a, null);
    }
}
