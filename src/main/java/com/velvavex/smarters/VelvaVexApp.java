package com.velvavex.smarters;

import android.app.Application;
import android.app.UiModeManager;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.compose.runtime.internal.StabilityInferred;

import com.velvavex.smarters.data.local.AppDatabase;

import unnamed.AppCompanion;
import unnamed.AppGraph;
import unnamed.AppLazyInitializer;
import unnamed.CA;
import unnamed.ContentRepository;
import unnamed.ContextInitializer;
import unnamed.F70;
import unnamed.II;
import unnamed.MobileStartupTask;
import unnamed.Ni;
import unnamed.OW;
import unnamed.Ql;
import unnamed.StandaloneLazyInitializer;
import unnamed.StartupTask;
import unnamed.SyncTask;
import unnamed.XI;
import unnamed.Yi0;
import unnamed.aJ;
import unnamed.d90;
import unnamed.en;
import unnamed.lB;
import unnamed.r70;
import unnamed.uw;
import unnamed.y80;
import unnamed.yJ;

@StabilityInferred(parameters = 0)
public final class VelvaVexApp extends Application implements AppGraph {
    public static VelvaVexApp instance;
    public static boolean ready;
    public static final AppCompanion Companion = new AppCompanion();
    public r70 syncJob;
    public final d90 databaseLazy;
    public final d90 settingsLazy;
    public final d90 serviceLazy;
    public final d90 serviceLazyTwo;
    public final d90 serviceLazyThree;
    public final d90 serviceLazyFour;
    public final d90 serviceLazyFive;
    public final Ni applicationScope;
    public final F70 mutableBusyState;
    public final OW busyState;
    public final F70 mutableReadyState;
    public final OW readyState;

    public VelvaVexApp() {
        // Indices 0 to 5 tie each AppLazyInitializer to its field. serviceLazy alone uses
        // StandaloneLazyInitializer, which is given no reference to this app.
        databaseLazy = new d90(new AppLazyInitializer(this, 0));
        settingsLazy = new d90(new AppLazyInitializer(this, 1));
        serviceLazy = new d90(new StandaloneLazyInitializer(0));
        serviceLazyTwo = new d90(new AppLazyInitializer(this, 2));
        serviceLazyThree = new d90(new AppLazyInitializer(this, 3));
        serviceLazyFour = new d90(new AppLazyInitializer(this, 4));
        serviceLazyFive = new d90(new AppLazyInitializer(this, 5));
        y80 supervisor = XI.c();
        Ql dispatcher = en.a;
        applicationScope = Yi0.a(yJ.A(supervisor, ((uw) II.a).h));
        // Busy and ready both start as false. busyState and readyState are each built over the F70
        // created just before them.
        Boolean initial = Boolean.FALSE;
        mutableBusyState = Yi0.c(initial);
        busyState = new OW(mutableBusyState);
        mutableReadyState = Yi0.c(initial);
        readyState = new OW(mutableReadyState);
    }

    public final AppDatabase getDatabase() {
        return (AppDatabase) databaseLazy.getValue();
    }

    public final ContentRepository getSettings() {
        return (ContentRepository) settingsLazy.getValue();
    }

    /**
     * Launches a sync only when there is no job yet or the last one is no longer active. A call
     * while a sync is active returns without doing anything. Otherwise the new job replaces
     * syncJob.
     */
    public final void startSync() {
        lB job = this.syncJob;
        if (job != null && job.isActive()) {
            return;
        }
        SyncTask task = new SyncTask(this, null);
        this.syncJob = aJ.D(applicationScope, null, 0, task, 3);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        VelvaVexApp.instance = this;
        // Refuse to run under any package name other than the release or debug build.
        String packageName = getPackageName();
        if (!CA.g(packageName, "com.velvavex.smarters") && !CA.g(packageName, "com.velvavex.smarters.debug")) {
            Log.e("AlfaSec", "Package name mismatch");
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(10);
            // Reached only if System.exit returns. The throw means no path out of this branch
            // continues into the rest of onCreate.
            throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
        }
        // Any failure from ContextInitializer.init is swallowed, so detection and the startup
        // tasks still run.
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
        // Mode type 4 is Configuration.UI_MODE_TYPE_TELEVISION. If there is no UiModeManager, or
        // the mode is not television, the leanback feature checks decide.
        if (manager == null || manager.getCurrentModeType() != 4) {
            PackageManager packageManager = getPackageManager();
            if (!packageManager.hasSystemFeature("android.software.leanback")
                    && !packageManager.hasSystemFeature("android.software.leanback_only")) {
                isTelevision = false;
            }
        }
        Ni scope = this.applicationScope;
        // Non-TV devices also get MobileStartupTask, launched before StartupTask. Both run in
        // applicationScope, so this is only the order of launch, not of completion.
        if (!isTelevision) {
            aJ.D(scope, null, 0, new MobileStartupTask(this, null), 3);
        }
        aJ.D(scope, null, 0, new StartupTask(this, null), 3);
    }
}
