/*
 * Places the given placeable at offset zero, which is the top-left corner in left-to-right layouts
 * and the top-right in right-to-left ones, because placeRelative mirrors x.
 */
package unnamed

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.IntOffset

class PlaceableLambda2(
    private val placeable: Placeable,
) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(scope) { placeable.placeRelative(IntOffset.Zero) }
    }
}
