/*
 * Defers placement: invoking it inside a `PlacementScope` places the captured `Placeable` at the
 * stored x and y.
 */
package unnamed

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.Placeable.PlacementScope

class PlacedItemBlock(
    private val xPosition: Int,
    private val yPosition: Int,
    private val p: Placeable,
) : Function1<PlacementScope, Unit> {
    override fun invoke(scope: PlacementScope) {
        with(scope) { p.place(xPosition, yPosition) }
    }
}
