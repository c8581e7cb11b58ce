/*
 * Converts between sp text units and dp by the font scale, multiplying one way and dividing the
 * other; the Compat methods only delegate.
 */
package unnamed;

import androidx.compose.ui.unit.FontScalingLinear;
import androidx.compose.ui.unit.TextUnit;
import androidx.compose.ui.unit.TextUnitKt;
import androidx.compose.ui.unit.TextUnitType;

public abstract class FontScaleUnits {
    public static float spToDp(FontScalingLinear fontScalingLinear, long sp) {
        // Only sp-typed units are accepted; em or unspecified units throw IllegalStateException.
        if (!TextUnitType.equals_impl0(TextUnit.getType_UIouoOA(sp), TextUnitType.Companion.getSp_UIouoOA())) {
            throw new IllegalStateException("Only Sp can convert to Px");
        }
        float value = TextUnit.getValue_impl(sp);
        // At font scale 1.5, 14 sp becomes 21 dp.
        return androidx.compose.ui.unit.Dp.constructor_impl(fontScalingLinear.getFontScale() * value);
    }

    public static long dpToSp(FontScalingLinear fontScalingLinear, float dp) {
        // Inverse of spToDp: 21 dp at scale 1.5 gives 14 sp; a zero scale yields an infinite or
        // NaN value.
        return TextUnitKt.getSp(dp / fontScalingLinear.getFontScale());
    }

    public static long dpToSpCompat(FontScalingLinear fontScalingLinear, float dp) {
        return dpToSp(fontScalingLinear, dp);
    }

    public static float spToDpCompat(FontScalingLinear fontScalingLinear, long sp) {
        return spToDp(fontScalingLinear, sp);
    }
}
