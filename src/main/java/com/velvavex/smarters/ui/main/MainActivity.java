/*
 * Hosts the main Compose screen and owns the window's system-bar and orientation settings.
 * onCreate decides once whether the device is a TV and switches to edge-to-edge drawing. On non-TV
 * devices at API 33 or later it asks for the notification permission. Only then does it set
 * MainActivityContent, built with this activity, as the content. The immersive flag set through
 * applyImmersive is kept in a field and applied again each time the window regains focus, so the
 * chosen bar state returns after focus moves away.
 */
package com.velvavex.smarters.ui.main;

import android.app.UiModeManager;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.StabilityInferred;

import androidx.activity.ComponentActivity;
import androidx.activity.compose.ComponentActivityKt;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.SoftwareKeyboardControllerCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import kotlin.NoWhenBranchMatchedException;

import unnamed.MainActivityContent;
import unnamed.Orientation;

@StabilityInferred(parameters = 0)
public final class MainActivity extends ComponentActivity {
    public static final int $stable = 8;
    /**
     * Last value passed to applyImmersive; it stays false until then, so the first focus gain
     * shows the bars.
     */
    private boolean currentImmersive;
    /**
     * Decided in onCreate before setContent runs, and not recomputed afterwards.
     */
    public boolean isTvDevice;

    private final void applyCurrentImmersive() {
        WindowInsetsControllerCompat controller;
        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        SoftwareKeyboardControllerCompat wrapper = new SoftwareKeyboardControllerCompat(decorView);
        int sdkInt = Build.VERSION.SDK_INT;
        // Every branch builds the same controller, so the SDK level changes nothing here.
        if (sdkInt >= 30) {
            controller = new WindowInsetsControllerCompat(window, decorView);
        } else if (sdkInt >= 26) {
            controller = new WindowInsetsControllerCompat(window, decorView);
        } else if (sdkInt >= 23) {
            controller = new WindowInsetsControllerCompat(window, decorView);
        } else {
            controller = new WindowInsetsControllerCompat(window, decorView);
        }
        // In immersive mode a swipe brings the hidden bars back for a moment. Otherwise the bars
        // are shown and light appearance is turned off, so the bar icons draw light.
        if (this.currentImmersive) {
            controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            controller.hide(WindowInsetsCompat.Type.systemBars());
        } else {
            controller.show(WindowInsetsCompat.Type.systemBars());
            controller.setAppearanceLightStatusBars(false);
            controller.setAppearanceLightNavigationBars(false);
        }
    }

    public final void applyImmersive(boolean immersive) {
        this.currentImmersive = immersive;
        applyCurrentImmersive();
    }

    /**
     * Ordinal 0 maps to portrait, ordinal 1 to sensor landscape.
     */
    public final void setOrientation(Orientation orientation) {
        int ordinal = orientation.ordinal();
        int orientationValue;
        if (ordinal == 0) {
            orientationValue = 1;
        } else if (ordinal == 1) {
            orientationValue = 6;
        } else {
            // Any Orientation constant past the first two ends here with an exception instead of a
            // silent default.
            throw new NoWhenBranchMatchedException();
        }
        setRequestedOrientation(orientationValue);
    }

    @Override
    public void onCreate(Bundle bundle) {
        UiModeManager uiModeManager;
        boolean isTv;
        super.onCreate(bundle);
        Object systemService = getSystemService("uimode");
        if (systemService instanceof UiModeManager) {
            uiModeManager = (UiModeManager) systemService;
        } else {
            uiModeManager = null;
        }
        // A television UI mode or a leanback feature marks a TV device.
        PackageManager packageManager;
        // The package manager is queried only when the UI mode is not television. A null
        // UiModeManager falls through to the two leanback feature checks.
        if ((uiModeManager == null || uiModeManager.getCurrentModeType() != 4)
                && !(packageManager = getPackageManager()).hasSystemFeature("android.software.leanback")
                && !packageManager.hasSystemFeature("android.software.leanback_only")) {
            isTv = false;
        } else {
            isTv = true;
        }
        this.isTvDevice = isTv;
        // Content draws behind the system bars, and the insets controller later decides whether
        // they show.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        // Runs only when the grant is missing; it uses request code 0. A throw from the request is
        // caught and ignored, so onCreate still reaches setContent.
        if (!this.isTvDevice && Build.VERSION.SDK_INT >= 33 && ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") != 0) {
            try {
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.POST_NOTIFICATIONS"}, 0);
            } catch (Throwable ignored) {
            }
        }
        ComponentActivityKt.setContent(
                this,
                null,
                (kotlin.jvm.functions.Function2) ComposableLambdaKt.composableLambdaInstance(
                        -1271055299,
                        true,
                        new MainActivityContent(this, 1)
                )
        );
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reapplies the stored flag only when focus is gained; losing focus leaves the bars as
        // they are.
        if (hasFocus) {
            applyCurrentImmersive();
        }
    }
}
