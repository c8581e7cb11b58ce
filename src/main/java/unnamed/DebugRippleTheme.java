/*
 * Ripple theme with a fixed black ripple color and an alpha set picked from that color's
 * luminance. Each method wraps its work in a replace group and an optional trace section.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;

public final class DebugRippleTheme implements RippleTheme {

    /**
     * Shared instance; the class holds no state.
     */
    public static final DebugRippleTheme INSTANCE = new DebugRippleTheme();

    @Override
    public final long defaultColor(Composer composer) {
        // startReplaceGroup must be matched by endReplaceGroup before returning, and rippleAlpha
        // uses the same pattern.
        composer.startReplaceGroup(2042140174);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2042140174, 0, -1, "androidx.compose.material.ripple.DebugRippleTheme.defaultColor (RippleTheme.kt:239)");
        }
        long black = Color.Companion.getBlack_0d7_KjU();
        ColorKt.luminance_8_81llA(black);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return black;
    }

    @Override
    public final RippleAlpha rippleAlpha(Composer composer) {
        composer.startReplaceGroup(-1629816343);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1629816343, 0, -1, "androidx.compose.material.ripple.DebugRippleTheme.rippleAlpha (RippleTheme.kt:243)");
        }
        // Black has luminance 0, which is not above 0.5, so this picks darkBackground.
        RippleAlpha alpha = ColorKt.luminance_8_81llA(Color.Companion.getBlack_0d7_KjU()) > 0.5 ? RippleAlphaValues.lightBackground : RippleAlphaValues.darkBackground;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return alpha;
    }
}
