/*
 * Layout modifier node that forces its child to a fixed fraction of the incoming maximum size on
 * each bounded axis, unless mode excludes that axis. measure builds new constraints, measures the
 * child once and reports the child's measured size. The four intrinsic queries delegate to the
 * LayoutModifierNode defaults.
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

public final class FractionalSizeNode extends Modifier.Node implements LayoutModifierNode {
    /**
     * The fraction scales the incoming max width or height. The product is rounded, then clamped
     * into the incoming min..max, so a fraction above 1 yields the max and a tiny fraction yields
     * the min.
     */
    public float fraction;
    // 1 leaves the width unfilled, 2 leaves the height unfilled
    public int mode;

    @Override // androidx.compose.ui.node.LayoutModifierNode
    public final int maxIntrinsicHeight(IntrinsicMeasureScope intrinsicMeasureScope, IntrinsicMeasurable intrinsicMeasurable, int i) {
        return LayoutModifierNode.a(this, intrinsicMeasureScope, intrinsicMeasurable, i);
    }

    @Override // androidx.compose.ui.node.LayoutModifierNode
    public final int maxIntrinsicWidth(IntrinsicMeasureScope intrinsicMeasureScope, IntrinsicMeasurable intrinsicMeasurable, int i) {
        return LayoutModifierNode.b(this, intrinsicMeasureScope, intrinsicMeasurable, i);
    }

    @Override // androidx.compose.ui.node.LayoutModifierNode
    public final MeasureResult measure_3p2s80s(MeasureScope measure, Measurable measurable, long j) {
        int minWidth;
        int maxWidth;
        // Example: maxWidth 300, minWidth 0 and fraction 0.5 give round(150.0) = 150, already
        // inside [0, 300], so both bounds become 150 and the width is fixed. An unbounded width,
        // or mode 1, passes the incoming width bounds through unchanged.
        if (Constraints.getHasBoundedWidth_impl(j) && this.mode != 1) {
            minWidth = CoroutineUtils.clamp(Math.round(Constraints.getMaxWidth_impl(j) * this.fraction), Constraints.getMinWidth_impl(j), Constraints.getMaxWidth_impl(j));
            maxWidth = minWidth;
        } else {
            minWidth = Constraints.getMinWidth_impl(j);
            maxWidth = Constraints.getMaxWidth_impl(j);
        }
        int minHeight;
        int maxHeight;
        // Same rule for height; mode 2, or an unbounded height, keeps the incoming height bounds.
        if (Constraints.getHasBoundedHeight_impl(j) && this.mode != 2) {
            minHeight = CoroutineUtils.clamp(Math.round(Constraints.getMaxHeight_impl(j) * this.fraction), Constraints.getMinHeight_impl(j), Constraints.getMaxHeight_impl(j));
            maxHeight = minHeight;
        } else {
            minHeight = Constraints.getMinHeight_impl(j);
            maxHeight = Constraints.getMaxHeight_impl(j);
        }
        // Each axis is either pinned to one size or left as received, so the child cannot fall
        // outside the parent's original constraints.
        Placeable placeable = measurable.measure_BRTryo0(ConstraintsKt.Constraints(minWidth, maxWidth, minHeight, maxHeight));
        // The node's size is the child's measured size, and PlaceRelativeLambda places the child
        // during layout.
        return MeasureScope.s(measure, placeable.getWidth(), placeable.getHeight(), null, new PlaceRelativeLambda(placeable), 4, null);
    }

    @Override // androidx.compose.ui.node.LayoutModifierNode
    public final int minIntrinsicHeight(IntrinsicMeasureScope intrinsicMeasureScope, IntrinsicMeasurable intrinsicMeasurable, int i) {
        return LayoutModifierNode.c(this, intrinsicMeasureScope, intrinsicMeasurable, i);
    }

    @Override // androidx.compose.ui.node.LayoutModifierNode
    public final int minIntrinsicWidth(IntrinsicMeasureScope intrinsicMeasureScope, IntrinsicMeasurable intrinsicMeasurable, int i) {
        return LayoutModifierNode.d(this, intrinsicMeasureScope, intrinsicMeasurable, i);
    }
}
