/*
 * Placement block that shifts a placeable up and left by the offsets, without mirroring; offsets
 * 10 and 4 place it at (-10, -4).
 */
package unnamed

import androidx.compose.ui.layout.Placeable

class PlaceableWithOffset(
    private val offsetX: Int,
    private val offsetY: Int,
    private val placeable: Placeable
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(scope) { placeable.place(-offsetX, -offsetY) }
    }
}
