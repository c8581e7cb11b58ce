/*
 * A layout modifier that measures its child with the incoming constraints unchanged. It then
 * enlarges the reported width and height to at least a Dp value read from a composition local, and
 * places the child through MinSizePlacement. The intrinsic size queries are forwarded to static
 * helpers on LayoutModifierNode.
 */
package unnamed;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.IntrinsicMeasurable;
import androidx.compose.ui.layout.IntrinsicMeasureScope;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode;
import androidx.compose.ui.node.CompositionLocalConsumerModifierNodeKt;
import androidx.compose.ui.node.LayoutModifierNode;
import androidx.compose.ui.unit.Dp;

public final class MinSizeModifierNode extends Modifier.Node implements CompositionLocalConsumerModifierNode, LayoutModifierNode {
    @Override
    public final int maxIntrinsicHeight(IntrinsicMeasureScope scope, IntrinsicMeasurable measurable, int i) {
        return LayoutModifierNode.a(this, scope, measurable, i);
    }

    @Override
    public final int maxIntrinsicWidth(IntrinsicMeasureScope scope, IntrinsicMeasurable measurable, int i) {
        return LayoutModifierNode.b(this, scope, measurable, i);
    }

    @Override
    public final MeasureResult measure_3p2s80s(MeasureScope scope, Measurable measurable, long constraints) {
        float floatValue = ((Dp) CompositionLocalConsumerModifierNodeKt.currentValueOf(this, Locals.local)).unbox_impl();
        int minPx = 0;
        float zero = 0;
        float CheckNotNull = Dp.constructor_impl(ComposeUtils.CheckNotNull(floatValue, Dp.constructor_impl(zero)));
        // The child sees the original constraints, so it never learns about the minimum. The
        // enlargement applies only to this node's own reported size.
        Placeable measure = measurable.measure_BRTryo0(constraints);
        // The minimum size is only enforced while attached and when it is a positive size
        boolean z = isAttached() && !Float.isNaN(CheckNotNull)
                && Dp.compareTo_0680j_4_2(CheckNotNull, Dp.constructor_impl(zero)) > 0;
        // Checks for NaN first, so roundToPx is never called on NaN. In that case minPx stays 0.
        if (!Float.isNaN(CheckNotNull)) {
            minPx = scope.roundToPx_0680j_4(CheckNotNull);
        }
        // Example: a child of 30x20 px, a 48dp minimum and a density of 2 give minPx 96, so the
        // node reports 96x96. When the node is detached, or the minimum is not positive, the
        // child's own size is kept.
        int max = z ? Math.max(measure.getWidth(), minPx) : measure.getWidth();
        int max2 = z ? Math.max(measure.getHeight(), minPx) : measure.getHeight();
        // MinSizePlacement receives the final size together with the measured child, so it can
        // position the child within the larger box.
        return MeasureScope.s(scope, max, max2, null, new MinSizePlacement(max, max2, measure), 4, null);
    }

    @Override
    public final int minIntrinsicHeight(IntrinsicMeasureScope scope, IntrinsicMeasurable measurable, int i) {
        return LayoutModifierNode.c(this, scope, measurable, i);
    }

    @Override
    public final int minIntrinsicWidth(IntrinsicMeasureScope scope, IntrinsicMeasurable measurable, int i) {
        return LayoutModifierNode.d(this, scope, measurable, i);
    }
}
