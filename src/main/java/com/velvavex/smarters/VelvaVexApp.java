/*
 * Acts as the application object that owns the app's shared services and its long-lived coroutine
 * scope. Seven Kotlin Lazy fields build the database, settings, catch-up API, episode handler and
 * three view models on first request, and the getters hand out those single instances. onCreate
 * stores the static instance and stops the process when the package name is not one of the two
 * allowed ones. It then runs ContextInitializer, decides whether the device is a TV and launches
 * startup tasks into applicationScope. startSync launches SyncTask into the same scope and keeps
 * its Job, so a sync that is still active is not started again.
 */
package com.velvavex.smarters;

import android.app.Application;
import android.app.UiModeManager;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.compose.runtime.internal.StabilityInferred;

import com.velvavex.smarters.data.local.AppDatabase;
import com.velvavex.smarters.ui.live.LiveViewModel;
import com.velvavex.smarters.ui.vod.VodViewModel;

import com.velvavex.smarters.ui.series.SeriesViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import unnamed.AppCompanion;
import unnamed.AppGraph;
import unnamed.AppLazyInitializer;
import unnamed.CatchupApi;
import unnamed.ContentRepository;
import unnamed.ContextInitializer;
import unnamed.EpisodeHandler;
import unnamed.MobileStartupTask;
import unnamed.StandaloneLazyInitializer;
import unnamed.StartupTask;
import unnamed.SyncTask;

@StabilityInferred(parameters = 0)
public final class VelvaVexApp extends Application implements AppGraph {
    /**
     * Assigned as the first step of onCreate, so it is already set for the rest of onCreate and
     * for every task launched from there.
     */
    public static VelvaVexApp instance;
    public static boolean isReady;
    public static final AppCompanion Companion = new AppCompanion();
    /**
     * Job of the most recent SyncTask; null until startSync first runs, and read there to decide
     * whether to launch another.
     */
    public Job syncJob;
    /**
     * Each Lazy below runs its initializer once, on the first getValue call, and then returns the
     * same object; Kotlin's default lazy mode synchronizes that first call across threads.
     */
    public final Lazy<AppDatabase> databaseLazy;
    public final Lazy<ContentRepository> settingsLazy;
    public final Lazy<CatchupApi> service;
    public final Lazy<EpisodeHandler> serviceLazyTwo;
    public final Lazy<LiveViewModel> repositoryLazyThree;
    public final Lazy<VodViewModel> repositoryLazyFour;
    public final Lazy<SeriesViewModel> repositoryLazyFive;
    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the scope and its other
     * children; Dispatchers.Main.immediate runs work on the main thread and, when already on it,
     * starts without a second dispatch.
     */
    public final CoroutineScope applicationScope;
    public final MutableStateFlow<Boolean> mutableBusyState;
    /**
     * Read-only view of mutableBusyState for observers; only code holding the mutable flow can
     * change the value.
     */
    public final StateFlow<Boolean> busyFlow;
    public final MutableStateFlow<Boolean> mutableReadyState;
    /**
     * Read-only view of mutableReadyState, built the same way as busyFlow.
     */
    public final StateFlow<Boolean> readyFlow;

    public VelvaVexApp() {
        // Indices 0 to 5 tie each AppLazyInitializer to its field. service alone uses
        // StandaloneLazyInitializer, which is given no reference to this app.
        databaseLazy = LazyKt.lazy(new AppLazyInitializer<AppDatabase>(this, 0));
        settingsLazy = LazyKt.lazy(new AppLazyInitializer<ContentRepository>(this, 1));
        service = LazyKt.lazy(new StandaloneLazyInitializer<CatchupApi>(0));
        serviceLazyTwo = LazyKt.lazy(new AppLazyInitializer<EpisodeHandler>(this, 2));
        repositoryLazyThree = LazyKt.lazy(new AppLazyInitializer<LiveViewModel>(this, 3));
        repositoryLazyFour = LazyKt.lazy(new AppLazyInitializer<VodViewModel>(this, 4));
        repositoryLazyFive = LazyKt.lazy(new AppLazyInitializer<SeriesViewModel>(this, 5));
        CompletableJob supervisor = SupervisorKt.SupervisorJob(null);
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        applicationScope = CoroutineScopeKt.CoroutineScope(supervisor.plus(Dispatchers.getMain().getImmediate()));
        // Busy and ready both start as false. busyFlow and readyFlow are each built over the flow
        // created just before them.
        Boolean initial = Boolean.FALSE;
        mutableBusyState = StateFlowKt.MutableStateFlow(initial);
        busyFlow = FlowKt.asStateFlow(mutableBusyState);
        mutableReadyState = StateFlowKt.MutableStateFlow(initial);
        readyFlow = FlowKt.asStateFlow(mutableReadyState);
    }

    public final AppDatabase getDatabase() {
        // The first call builds the database through AppLazyInitializer index 0; later calls
        // return that same object.
        return (AppDatabase) databaseLazy.getValue();
    }

    public final ContentRepository getSettings() {
        return (ContentRepository) settingsLazy.getValue();
    }

    public final EpisodeHandler getEpisodeHandler() {
        return serviceLazyTwo.getValue();
    }

    public final SeriesViewModel getSeriesViewModel() {
        return repositoryLazyFive.getValue();
    }

    /**
     * Returns without launching while the last sync job is still active, so repeated calls during
     * a sync start no second one. A null job (never started) or one that has completed or been
     * cancelled lets a new SyncTask launch. When called only from the main thread, the check and
     * the assignment cannot interleave with another call.
     */
    public final void startSync() {
        Job job = this.syncJob;
        if (job != null && job.isActive()) {
            return;
        }
        SyncTask task = new SyncTask(this, null);
        // With the immediate main dispatcher and DEFAULT start, the task begins running inline up
        // to its first suspension when startSync is called on the main thread.
        this.syncJob = BuildersKt.launch(applicationScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, task);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        VelvaVexApp.instance = this;
        // Refuse to run under any package name other than the release or debug build.
        String packageName = getPackageName();
        if (!Intrinsics.areEqual(packageName, "com.velvavex.smarters") && !Intrinsics.areEqual(packageName, "com.velvavex.smarters.debug")) {
            Log.e("AlfaSec", "Package name mismatch");
            // Kills the process first and then calls System.exit as a second stop; the throw after
            // it runs only if exit returns, and keeps the method from going on under a wrong
            // package name.
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(10);
            throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
        }
        // Any Throwable from ContextInitializer.init is swallowed, so a failure there does not
        // stop the TV check or the startup tasks below.
        try {
            ContextInitializer initializer = ContextInitializer.INSTANCE;
            ContextInitializer.init(this);
        } catch (Throwable ignored) {}
        // A device counts as a TV if it runs in television UI mode or supports leanback.
        Object systemService = getSystemService("uimode");
        UiModeManager manager;
        if (systemService instanceof UiModeManager) {
            manager = (UiModeManager) systemService;
        } else {
            manager = null;
        }
        boolean isTelevision = true;
        // Mode type 4 is the television mode; only when it does not match, or there is no manager,
        // are the two leanback features checked. Example: a phone in normal mode with neither
        // feature ends with isTelevision false, while a device in television mode stays true
        // without asking the package manager.
        if (manager == null || manager.getCurrentModeType() != 4) {
            PackageManager packageManager = getPackageManager();
            if (!packageManager.hasSystemFeature("android.software.leanback")
                    && !packageManager.hasSystemFeature("android.software.leanback_only")) {
                isTelevision = false;
            }
        }
        CoroutineScope scope = this.applicationScope;
        // MobileStartupTask is launched only on non-TV devices and before StartupTask; since
        // onCreate runs on the main thread and the scope uses Main.immediate, it runs up to its
        // first suspension before StartupTask is launched.
        if (!isTelevision) {
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MobileStartupTask(this, null));
        }
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StartupTask(this, null));
    }
}
