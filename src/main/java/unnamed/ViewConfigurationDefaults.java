/*
 * Fixed gesture values that do not depend on the ViewConfiguration passed in: touch slop 16,
 * double-tap slop 2, a fling velocity limit of Float.MAX_VALUE, and a 48 by 48 dp minimum touch
 * target. The short-named methods forward to the get-prefixed ones.
 */
package unnamed;

import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.unit.DpKt;

public abstract class ViewConfigurationDefaults {

    public static float getTouchSlop(ViewConfiguration configuration) {
        return 16.0F;
    }

    public static float getDoubleTapSlop(ViewConfiguration configuration) {
        return 2.0F;
    }

    public static float getMaxFlingVelocity(ViewConfiguration configuration) {
        return Float.MAX_VALUE;
    }

    public static long getMinimumTouchTargetSize(ViewConfiguration configuration) {
        float size = 48;
        // Width and height are packed into one long, with width in the high 32 bits and height in
        // the low 32 bits.
        return androidx.compose.ui.util.InlineClassHelperKt.packFloats(DpKt.getDp(size),
                DpKt.getDp(size));
    }

    public static float touchSlop(ViewConfiguration configuration) {
        return getTouchSlop(configuration);
    }

    public static float doubleTapSlop(ViewConfiguration configuration) {
        return getDoubleTapSlop(configuration);
    }

    public static float maxFlingVelocity(ViewConfiguration configuration) {
        return getMaxFlingVelocity(configuration);
    }

    public static long minimumTouchTargetSize(ViewConfiguration configuration) {
        return getMinimumTouchTargetSize(configuration);
    }
}
