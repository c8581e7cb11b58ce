/*
 * Builds a default SR from Sa0.b on both horizontal sides, Sa0.d on top and zero at the bottom;
 * the static block's Dp values are discarded.
 */
package unnamed;

import androidx.compose.ui.unit.Dp;

public final class SizeDefaults {
    static {
        Dp.constructor_impl(56);
        Dp.constructor_impl(280);
        Dp.constructor_impl(1);
        Dp.constructor_impl(2);
    }

    public static SR access$createDefaultPadding() {
        float horizontal = Sa0.b;
        float top = Sa0.d;
        float bottom = Dp.constructor_impl(0);
        return new SR(horizontal, top, horizontal, bottom);
    }
}
