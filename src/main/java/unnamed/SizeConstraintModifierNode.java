/*
 * Layout modifier node that measures its child with loosened constraints and then clamps the
 * child's size back into the incoming constraints. sizeMode picks which minimum is kept, and
 * unbounded lets the other axis grow past the incoming maximum. Placement is handed to
 * SizeConstraintPlacement together with the clamped size.
 */
package unnamed;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.IntrinsicMeasurable;
import androidx.compose.ui.layout.IntrinsicMeasureScope;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.node.LayoutModifierNode;
import androidx.compose.ui.unit.Constraints;
import androidx.compose.ui.unit.ConstraintsKt;

public final class SizeConstraintModifierNode extends Modifier.Node implements LayoutModifierNode {
    public int sizeMode;
    public Function2 layoutBlock;
    /**
     * When false, both maxima stay at the incoming bounds, whatever the mode.
     */
    public boolean unbounded;

    @Override
    public final int maxIntrinsicHeight(IntrinsicMeasureScope scope, IntrinsicMeasurable measurable, int width) {
        // Intrinsic sizes come from the LayoutModifierNode default implementations.
        return LayoutModifierNode.super.maxIntrinsicHeight(scope, measurable, width);
    }

    @Override
    public final int maxIntrinsicWidth(IntrinsicMeasureScope scope, IntrinsicMeasurable measurable, int height) {
        return LayoutModifierNode.super.maxIntrinsicWidth(scope, measurable, height);
    }

    @Override
    public final MeasureResult measure_3p2s80s(MeasureScope scope, Measurable measurable, long constraints) {
        // Mode 1 keeps the minimum width, mode 2 the minimum height; the other axis may grow unbounded.
        int minWidth = this.sizeMode != 1 ? 0 : Constraints.getMinWidth_impl(constraints);
        int minHeight = this.sizeMode == 2 ? Constraints.getMinHeight_impl(constraints) : 0;
        // For example, with incoming width 50 to 300, height 100 to 500, sizeMode 1 and unbounded
        // true, the child gets width 50 to 300 and height 0 to Integer.MAX_VALUE. A child
        // measuring 200 by 800 then reports 200 by 500.
        long targetConstraints = ConstraintsKt.Constraints(minWidth, (this.sizeMode == 1 || !this.unbounded) ? Constraints.getMaxWidth_impl(constraints) : Integer.MAX_VALUE, minHeight, (this.sizeMode == 2 || !this.unbounded) ? Constraints.getMaxHeight_impl(constraints) : Integer.MAX_VALUE);
        Placeable placeable = measurable.measure_BRTryo0(targetConstraints);
        // Clamping keeps the reported size within the parent's bounds even when the child used the
        // widened ones.
        int width = RangesKt.coerceIn(placeable.getWidth(), Constraints.getMinWidth_impl(constraints), Constraints.getMaxWidth_impl(constraints));
        int height = RangesKt.coerceIn(placeable.getHeight(), Constraints.getMinHeight_impl(constraints), Constraints.getMaxHeight_impl(constraints));
        return MeasureScope.layout$default(scope, width, height, null, new SizeConstraintPlacement(this, width, placeable, height, scope), 4, null);
    }

    @Override
    public final int minIntrinsicHeight(IntrinsicMeasureScope scope, IntrinsicMeasurable measurable, int width) {
        return LayoutModifierNode.super.minIntrinsicHeight(scope, measurable, width);
    }

    @Override
    public final int minIntrinsicWidth(IntrinsicMeasureScope scope, IntrinsicMeasurable measurable, int height) {
        return LayoutModifierNode.super.minIntrinsicWidth(scope, measurable, height);
    }
}
