/*
 * Composable body that draws a small clipped indicator at a fraction of the width allowed by a
 * constraints scope. expandedState picks the tail width, the background color and the border
 * width, so a change to that state changes the drawing on recomposition. The horizontal position
 * is the scaled width minus half the tail, clamped at zero.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.unit.Constraints;
import androidx.compose.ui.unit.Dp;

public final class ClippedIndicatorComposable implements yv {
    public final float fraction;
    public final MutableState expandedState;

    public ClippedIndicatorComposable(float fraction, MutableState expandedState) {
        this.fraction = fraction;
        this.expandedState = expandedState;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object object, java.lang.Object composer, java.lang.Object i) {
            bb $this$BoxWithConstraints = (bb) object;
            Composer $composer = (Composer) composer;
            int $changed = ((Number) i).intValue();

            int $dirty = $changed;
            // When the caller has not already reported whether the scope changed (bits 0xE clear),
            // the composer is asked, and 4 (changed) or 2 (unchanged) is recorded in the dirty
            // bits.
            if (($changed & 0xE) == 0) {
                $dirty |= ($composer.changed($this$BoxWithConstraints) ? 4 : 2);
            }

            // The body is skipped only when the masked dirty bits equal 18 and the composer allows
            // skipping; skipToGroupEnd keeps the group balanced.
            if (($dirty & 0x5b) == 18 && $composer.getSkipping()) {
                $composer.skipToGroupEnd();
                return Ne0.a;
            }

                // The tail is 18 dp wide when expanded and 12 dp otherwise.
                float tailWidth = Dp.constructor_impl(ActionButtons.isExpanded(this.expandedState) ? 18 : 12);
                cb scope = (cb) $this$BoxWithConstraints;
                long constraints = scope.b;
                float maxWidth;
                // A bounded max width is converted from pixels through scope.a; an unbounded width
                // becomes infinite dp, which carries through to the offset below.
                if (Constraints.getHasBoundedWidth_impl(constraints)) {
                    maxWidth = scope.a.toDp_u2uoSUM(Constraints.getMaxWidth_impl(constraints));
                } else {
                    maxWidth = Dp.Companion.getInfinity_D9Ej5fM();
                }
                // Example: a 200 dp max width with fraction 0.25 gives p = 50 dp.
                float p = Dp.constructor_impl(maxWidth * this.fraction);

                Modifier.Companion companion = Modifier.Companion_2;

                // The tail is centred on p: p = 50 with a 12 dp tail gives 44 dp, and a negative
                // result is clamped to 0 in the call below.
                Dp dpBox = Dp.box_impl(Dp.constructor_impl(p - Dp.constructor_impl(tailWidth / 2)));

            // The clamped value and a second value of -tail/2 + 2 dp (-4 dp for a 12 dp tail, -7
            // dp for 18) go to layout.a.g, the tail width goes to layout.c.l, and the result is
            // clipped with h00.a(); the background color and the 2 dp or 0 dp width with
            // borderColor follow expandedState.
            Ua.a(Aa.a(androidx.compose.foundation.a.c(((Boolean) this.expandedState.getValue()).booleanValue() ? ColorPalette.activeBackground : ColorPalette.inactiveBackground,
                    ClipKt.clip(androidx.compose.foundation.layout.c.l(androidx.compose.foundation.layout.a.g(companion, dpBox.compareTo(
                                    Dp.box_impl(Dp.constructor_impl(0))) < 0 ? Dp.constructor_impl(0) :
                                            dpBox.unbox_impl(),
                                            Dp.constructor_impl(Dp.constructor_impl(-tailWidth) / 2 + Dp.constructor_impl(2))),
                            tailWidth),
                    h00.a())),
                    ((Boolean) this.expandedState.getValue()).booleanValue() ? Dp.constructor_impl(2)
                        : Dp.constructor_impl(0),
                    ColorPalette.borderColor,
                    h00.a()), $composer, 0);
        return Ne0.a;
    }
}
