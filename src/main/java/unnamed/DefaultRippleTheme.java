/*
 * Ripple theme whose default color is the current value of the ColorProviders.LOCAL_COLOR
 * composition local and whose alpha is always RippleAlphaDefaults.STANDARD.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;

public final class DefaultRippleTheme implements RippleColorTheme {
    public static final DefaultRippleTheme INSTANCE = new DefaultRippleTheme();

    @Override
    public final long defaultColor(Composer composer) {
        // Each method opens a replace group and closes it with endReplaceGroup before returning,
        // keeping the composer's group structure balanced.
        composer.startReplaceGroup(-1844533201);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1844533201, 0, -1, "androidx.compose.material3.CompatRippleTheme.defaultColor (Ripple.kt:244)");
        }
        // Read through composer.consume, so the value comes from the nearest provider of
        // LOCAL_COLOR; unbox_impl yields the packed long color.
        long color = ((Color) composer.consume(ColorProviders.LOCAL_COLOR)).unbox_impl();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return color;
    }

    @Override
    public final RippleAlphaValues rippleAlpha(Composer composer) {
        composer.startReplaceGroup(-290975286);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-290975286, 0, -1, "androidx.compose.material3.CompatRippleTheme.rippleAlpha (Ripple.kt:248)");
        }
        RippleAlphaValues alpha = RippleAlphaDefaults.STANDARD;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return alpha;
    }
}
