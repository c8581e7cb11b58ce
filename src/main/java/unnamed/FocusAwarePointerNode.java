/*
 * Combines layout, pointer input and focus handling in one node. Pointer events and cancellation
 * are forwarded to a delegated suspending pointer-input node built around a PointerInputHandler.
 * Focus changes update isFocused. The child is measured with constraints widened by a padding on
 * every side, while the node reports the unpadded size. Intrinsic sizes use the LayoutModifierNode
 * helpers.
 */
package unnamed;

import androidx.compose.ui.focus.FocusEventModifierNode;
import androidx.compose.ui.focus.FocusState;
import androidx.compose.ui.input.pointer.PointerEvent;
import androidx.compose.ui.input.pointer.PointerEventPass;
import androidx.compose.ui.input.pointer.SuspendingPointerInputFilterKt;
import androidx.compose.ui.input.pointer.SuspendingPointerInputModifierNode;
import androidx.compose.ui.layout.IntrinsicMeasurable;
import androidx.compose.ui.layout.IntrinsicMeasureScope;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.node.DelegatingNode;
import androidx.compose.ui.node.LayoutModifierNode;
import androidx.compose.ui.node.PointerInputModifierNode;
import androidx.compose.ui.unit.ConstraintsKt;

public final class FocusAwarePointerNode extends DelegatingNode implements LayoutModifierNode, PointerInputModifierNode, FocusEventModifierNode {
    public ComposeNodeFactory callback;
    /**
     * Created through delegate in the constructor, so it is attached as a delegate of this node.
     * It receives every pointer event and cancellation forwarded below.
     */
    public final SuspendingPointerInputModifierNode pointerInputNode;

    /**
     * Mirrors the latest FocusState and is overwritten on each focus event.
     */
    public boolean isFocused;

    public FocusAwarePointerNode(ComposeNodeFactory callback) {
        this.callback = callback;
        this.pointerInputNode = delegate(SuspendingPointerInputFilterKt.SuspendingPointerInputModifierNode(new PointerInputHandler(this, null)));
    }

    @Override
    public final boolean interceptOutOfBoundsChildEvents() {
        return DefaultPointerCallbacks.interceptOutOfBoundsChildEvents(this);
    }

    @Override
    public final int maxIntrinsicHeight(IntrinsicMeasureScope intrinsicMeasureScope, IntrinsicMeasurable intrinsicMeasurable, int i) {
        return LayoutModifierNode.a(this, intrinsicMeasureScope, intrinsicMeasurable, i);
    }

    @Override
    public final int maxIntrinsicWidth(IntrinsicMeasureScope intrinsicMeasureScope, IntrinsicMeasurable intrinsicMeasurable, int i) {
        return LayoutModifierNode.b(this, intrinsicMeasureScope, intrinsicMeasurable, i);
    }

    // Measures the child enlarged by the padding on each side, then reports the size without it.
    @Override
    public final MeasureResult measure_3p2s80s(MeasureScope measureScope, Measurable measurable, long constraints) {
        // Both paddings are converted from density-independent values to pixels with the current
        // measure scope's density before measuring.
        int verticalPadding = measureScope.roundToPx_0680j_4(androidx.compose.foundation.text.handwriting.a.a_2);
        int horizontalPadding = measureScope.roundToPx_0680j_4(androidx.compose.foundation.text.handwriting.a.b);
        // Example: max width 200 with horizontal padding 10 lets the child be up to 220 wide. The
        // reported width is then 220 - 20 = 200.
        Placeable placeable = measurable.measure_BRTryo0(ConstraintsKt.offset_NN6Ew_U(constraints, horizontalPadding * 2, verticalPadding * 2));
        // The placement wrapper receives both paddings so that it can offset the child. A child
        // smaller than twice the padding would give a negative reported size.
        return MeasureScope.layout$default(measureScope, placeable.getWidth() - (horizontalPadding * 2), placeable.getHeight() - (verticalPadding * 2), null, new PlaceableWithOffset(horizontalPadding, verticalPadding, placeable), 4, null);
    }

    @Override
    public final int minIntrinsicHeight(IntrinsicMeasureScope intrinsicMeasureScope, IntrinsicMeasurable intrinsicMeasurable, int i) {
        return LayoutModifierNode.c(this, intrinsicMeasureScope, intrinsicMeasurable, i);
    }

    @Override
    public final int minIntrinsicWidth(IntrinsicMeasureScope intrinsicMeasureScope, IntrinsicMeasurable intrinsicMeasurable, int i) {
        return LayoutModifierNode.d(this, intrinsicMeasureScope, intrinsicMeasurable, i);
    }

    @Override
    public final void onCancelPointerInput() {
        this.pointerInputNode.onCancelPointerInput();
    }

    @Override
    public final void onDensityChange() {
        DefaultPointerCallbacks.onDensityChange(this);
    }

    @Override
    public final void onFocusEvent(FocusState focusState) {
        this.isFocused = focusState.isFocused();
    }

    @Override
    public final void onPointerEvent_H0pRuoY(PointerEvent pointerEvent, PointerEventPass pointerEventPass, long bounds) {
        // Event, pass and bounds are passed through unchanged, so every pass handled by the
        // delegate sees the same data as this node.
        this.pointerInputNode.onPointerEvent_H0pRuoY(pointerEvent, pointerEventPass, bounds);
    }

    @Override
    public final void onViewConfigurationChange() {
        DefaultPointerCallbacks.onViewConfigurationChange(this);
    }

    @Override
    public final boolean sharePointerInputWithSiblings() {
        // Returning true lets sibling nodes also receive the pointer events this node handles.
        return true;
    }
}
