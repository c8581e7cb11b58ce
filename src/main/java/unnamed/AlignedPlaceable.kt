/*
 * Positions one measured child inside a fixed area, using the alignment held by a shared node.
 */
package unnamed

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection

class AlignedPlaceable(
    private val alignmentHolder: AlignedNode,
    private val placeable: Placeable,
    private val constraints: IntSize,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        // Read on every invocation rather than at construction, so the holder's current alignment
        // is used.
        val currentAlignment = alignmentHolder.alignment
        // Direction is fixed to left-to-right, so start and end never mirror. With centred
        // alignment, a 40x20 child in 100x50 lands at (30, 15).
        val offset = currentAlignment.align(
            IntSize(placeable.width, placeable.height),
            constraints,
            LayoutDirection.Ltr
        )
        with(scope) {
            placeable.place(offset)
        }
    }
}
