package com.velvavex.smarters.ui.main;

import androidx.compose.runtime.internal.StabilityInferred;

import com.velvavex.smarters.VelvaVexApp;
import com.velvavex.smarters.data.local.WatchHistoryEntity;

import unnamed.ClearContinueWatchingJob;
import unnamed.ContentRepository;
import unnamed.D70;
import unnamed.DashboardState;
import unnamed.DashboardStateTransform;
import unnamed.Eg0;
import unnamed.J50;
import unnamed.La;
import unnamed.RemoveContinueWatchingJob;
import unnamed.aJ;
import unnamed.il;
import unnamed.xk;

@StabilityInferred(parameters = 0)
public final class DashboardViewModel extends Eg0 {
    public static final int $stable = 8;

    public final ContentRepository repo;

    private final D70 state;

    public DashboardViewModel() {
        // The no-argument constructor passes mask 1, so the repository always comes from
        // VelvaVexApp.instance.
        this(null, 1, null);
    }

    public final void clearAllContinueWatching() {
        aJ.D(La.s(this), null, 0, new ClearContinueWatchingJob(this, null), 3);
    }

    public final D70 getState() {
        return this.state;
    }

    public final void refreshAll() {
        // The sync is started on the application object; this view model does not reload anything
        // itself.
        VelvaVexApp velvaVexApp = VelvaVexApp.instance;
        velvaVexApp.startSync();
    }

    /**
     * The entity is handed to the job unchanged.
     */
    public final void removeFromContinueWatching(WatchHistoryEntity watchHistoryEntity) {
        aJ.D(La.s(this), null, 0, new RemoveContinueWatchingJob(this, watchHistoryEntity, null), 3);
    }

    // Falls back to the application's repository when none is passed.
    public DashboardViewModel(ContentRepository contentRepository, int mask, il marker) {
        if ((mask & 1) != 0) {
            VelvaVexApp velvaVexApp = VelvaVexApp.instance;
            // getSettings() is what supplies the ContentRepository in this fallback.
            contentRepository = velvaVexApp.getSettings();
        }
        this(contentRepository);
    }

    public DashboardViewModel(ContentRepository contentRepository) {
        this.repo = contentRepository;
        // The state derives from the active profile through DashboardStateTransform and holds a
        // fresh DashboardState until the first profile emission.
        D70 stateFlow = xk.S(
                xk.Y(
                        contentRepository.observeActiveProfile(),
                        new DashboardStateTransform(null, this, 0)
                ),
                La.s(this),
                J50.a(2, 5000L),
                new DashboardState()
        );
        this.state = stateFlow;
    }

    public static void getState$annotations() {}
}
