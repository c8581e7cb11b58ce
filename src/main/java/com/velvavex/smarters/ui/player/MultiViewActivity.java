/*
 * Sets the window up for the multi-view screen, then hands rendering to MultiViewContent, built
 * with this activity. The screen flag, edge-to-edge layout and hidden system bars are all applied
 * in onCreate before setContent. Nothing here reapplies them later, for example on a focus change.
 */
package com.velvavex.smarters.ui.player;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.StabilityInferred;

import androidx.activity.ComponentActivity;
import androidx.activity.compose.ComponentActivityKt;
import androidx.core.view.SoftwareKeyboardControllerCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import kotlin.jvm.functions.Function2;
import unnamed.MultiViewContent;

/**
 * Hosts the multi-view screen in immersive mode with the screen kept on.
 */
@StabilityInferred(parameters = 1)
public final class MultiViewActivity extends ComponentActivity {
    public static final int $stable = 0;

    @Override
    public void onCreate(Bundle bundle) {
        WindowInsetsControllerCompat controller;
        super.onCreate(bundle);
        // Flag 128 is WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON. It holds while this window
        // is shown, and nothing here clears it.
        getWindow().addFlags(128);
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        SoftwareKeyboardControllerCompat wrapper = new SoftwareKeyboardControllerCompat(decorView);
        int sdkInt = Build.VERSION.SDK_INT;
        // All branches build the same controller, whatever the SDK level.
        if (sdkInt >= 30) {
            controller = new WindowInsetsControllerCompat(window, decorView);
        } else if (sdkInt >= 26) {
            controller = new WindowInsetsControllerCompat(window, decorView);
        } else if (sdkInt >= 23) {
            controller = new WindowInsetsControllerCompat(window, decorView);
        } else {
            controller = new WindowInsetsControllerCompat(window, decorView);
        }
        controller.hide(WindowInsetsCompat.Type.systemBars());
        // Set after hide; a swipe shows the bars for a moment and then they hide again.
        controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        ComponentActivityKt.setContent(
                this, null,
                (Function2) ComposableLambdaKt.composableLambdaInstance(
                        1350179087,
                        true,
                        new MultiViewContent(this, 1)
                )
        );
    }
}
