package com.velvavex.smarters.ui.player;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.StabilityInferred;

import unnamed.Ci0;
import unnamed.Di0;
import unnamed.Ei0;
import unnamed.MW;
import unnamed.MultiViewContent;
import unnamed.Q60;
import unnamed.Yd0;
import unnamed.hg;
import unnamed.ig;

/**
 * Hosts the multi-view screen in immersive mode with the screen kept on.
 */
@StabilityInferred(parameters = 1)
public final class MultiViewActivity extends hg {
    public static final int $stable = 0;

    @Override
    public void onCreate(Bundle bundle) {
        Yd0 controller;
        super.onCreate(bundle);
        // Flag 128 is the keep-screen-on window flag, held for as long as this activity's window
        // is shown.
        getWindow().addFlags(128);
        MW.d0(getWindow(), false);
        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        Q60 wrapper = new Q60(decorView);
        // Same SDK thresholds as MainActivity.applyCurrentImmersive. Keep both in step.
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 30) {
            controller = new Ci0(window, wrapper, 1);
        } else if (sdkInt >= 26) {
            controller = new Ei0(window, wrapper, 0);
        } else if (sdkInt >= 23) {
            controller = new Di0(window, wrapper, 0);
        } else {
            controller = new Ci0(window, wrapper, 0);
        }
        // Immersive mode is applied only once here. Unlike MainActivity, nothing re-applies it
        // when focus returns.
        controller.Y();
        controller.H();
        ig.a(
                this,
                ComposableLambdaKt.composableLambdaInstance(
                        1350179087,
                        true,
                        new MultiViewContent(this, 1)
                )
        );
    }
}
