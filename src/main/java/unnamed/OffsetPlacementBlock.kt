/*
 * Placement block that puts the placeable at x 0, lifted above the origin by its given pixel
 * height.
 */
package unnamed

import androidx.compose.ui.layout.Placeable

class OffsetPlacementBlock(private val firstHintPlaceable: Placeable, private val firstHintHeightPx: Int) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(p1: Placeable.PlacementScope) {
        with(p1) { firstHintPlaceable.place(x = 0, y = -firstHintHeightPx) }
    }
}
