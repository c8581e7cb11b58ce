/*
 * Places every placeable at the origin with zIndex 0, so later list entries draw on top.
 */
package unnamed

import androidx.compose.ui.layout.Placeable

class PlaceablesPlacer3(val placeables: ArrayList<Placeable>) : (Placeable.PlacementScope) -> Unit {

    override fun invoke(scope: Placeable.PlacementScope) =
        with(scope) {
            for (i in placeables.indices) {
                placeables[i].place(0, 0, 0f)
            }
        }

}
