/*
 * Composable two-argument function that draws a spacer in ColorPalette.SPACER_COLOR on a modifier
 * chain built with Dp values 8, 40 and 4 and clipped to ShapeProvider.shape(), returning
 * UnitValue.INSTANCE.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;

public final class ClippedSpacerContent implements BinaryFunction {
    public static final ClippedSpacerContent INSTANCE = new ClippedSpacerContent();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The body is skipped with skipToGroupEnd only when the flag bits masked by 11 equal 2 and
        // the composer reports it is skipping; otherwise the spacer is emitted again.
        if ((((Number) obj2).intValue() & 11) != 2 || !composer.getSkipping()) {
            Modifier modifier = ClipKt.clip(androidx.compose.foundation.layout.c.g(androidx.compose.foundation.layout.c.o(androidx.compose.foundation.layout.a.m(Modifier.Companion,
                    0.0F, androidx.compose.ui.unit.Dp.constructor_impl(8), 0.0F, 0.0F, 13),
                    androidx.compose.ui.unit.Dp.constructor_impl(40)), androidx.compose.ui.unit.Dp.constructor_impl(4)),
                    ShapeProvider.shape());
            SpacerBox.show(androidx.compose.foundation.a.c(ColorPalette.SPACER_COLOR, modifier), composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }
}
