/*
 * Lets content measure without a bound along one axis, clips the reported size to the incoming
 * constraints and places the content shifted by a stored offset, so the hidden part can be
 * scrolled into view. Measurement publishes overflow and visible size to the shared ExtentState
 * and pulls the offset back when the overflow shrinks; placement reads the offset again. Intrinsic
 * queries treat the same axis as unbounded.
 */
package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.layout.IntrinsicMeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.node.LayoutModifierNode
import androidx.compose.ui.unit.Constraints
import androidx.compose.runtime.snapshots.Snapshot

internal class CoercedSizeModifier : Modifier.Node(), LayoutModifierNode {
    lateinit var sizeState: ExtentState  // Shared state holder
    var fitToContent: Boolean = false
    /**
     * True makes height the unbounded, clipped axis; false makes it width.
     */
    var vertical: Boolean = false  // Whether controlling the horizontal or vertical dimension

    override fun MeasureScope.measure(
        measurable: Measurable,
        constraints: Constraints
    ): MeasureResult {
        CoroutineUtils.requireOrientation(constraints, if (vertical) Orientation2.Vertical else Orientation2.Horizontal)
        val placeable = measurable.measure(
            constraints.copy(
                maxWidth = if (vertical) constraints.maxWidth else Constraints.Infinity,
                maxHeight = if (vertical) Constraints.Infinity else constraints.maxHeight
            )
        )
        val width = placeable.width.coerceAtMost(constraints.maxWidth)
        val height = placeable.height.coerceAtMost(constraints.maxHeight)
        // Overflow is how far content exceeds the visible size on the free axis: content 900 tall
        // under a max of 600 gives 300.
        val overflow = if (vertical) placeable.height - height else placeable.width - width
        sizeState.overflow.intValue = overflow
        // The offset is read without observation so this clamp doesn't make measurement depend on
        // offset changes; lowering it keeps the offset within the new overflow.
        Snapshot.withoutReadObservation {
            if (sizeState.offset.intValue > overflow) {
                sizeState.offset.intValue = overflow
            }
        }
        sizeState.size.intValue = if (vertical) height else width
        return layout(width, height) {
            // Clamped again at placement since the offset can change after measurement; a positive
            // offset shifts content up or left.
            val offset = -sizeState.offset.intValue.coerceIn(0, overflow)
            placeable.place(if (vertical) 0 else offset, if (vertical) offset else 0)
        }
    }

    override fun IntrinsicMeasureScope.maxIntrinsicHeight(measurable: IntrinsicMeasurable, width: Int): Int =
        if (vertical) measurable.maxIntrinsicHeight(width) else measurable.maxIntrinsicHeight(Constraints.Infinity)

    override fun IntrinsicMeasureScope.maxIntrinsicWidth(measurable: IntrinsicMeasurable, height: Int): Int =
        if (vertical) measurable.maxIntrinsicWidth(Constraints.Infinity) else measurable.maxIntrinsicWidth(height)

    override fun IntrinsicMeasureScope.minIntrinsicHeight(measurable: IntrinsicMeasurable, width: Int): Int =
        if (vertical) measurable.minIntrinsicHeight(width) else measurable.minIntrinsicHeight(Constraints.Infinity)

    override fun IntrinsicMeasureScope.minIntrinsicWidth(measurable: IntrinsicMeasurable, height: Int): Int =
        if (vertical) measurable.minIntrinsicWidth(Constraints.Infinity) else measurable.minIntrinsicWidth(height)
}
