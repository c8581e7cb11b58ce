/*
 * Static wrappers around single Android platform calls: building a blend-mode color filter,
 * filling a canvas with a blend mode, setting an audio capture policy and turning off force dark
 * on a view.
 */
package unnamed;

import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.Canvas;
import android.media.AudioAttributes;
import android.view.View;

public abstract class PlatformApiHelpers {

    public static BlendModeColorFilter createBlendModeColorFilter(int color, BlendMode blendMode) {
        return new BlendModeColorFilter(color, blendMode);
    }

    public static void doNothing() {
    }

    public static void drawColorWithBlendMode(Canvas canvas, BlendMode blendMode) {
        // Color 0 is fully transparent, so the effect on the canvas comes from the blend mode
        // alone.
        canvas.drawColor(0, blendMode);
    }

    public static void setCapturePolicy(AudioAttributes.Builder builder, int policy) {
        builder.setAllowedCapturePolicy(policy);
    }

    public static void disableForceDark(View view) {
        view.setForceDarkAllowed(false);
    }
}
