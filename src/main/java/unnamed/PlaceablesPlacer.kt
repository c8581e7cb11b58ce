/*
 * Serves as the placement block of a layout. When invoked, it walks the measured children in order
 * and places each one through placeInBox, with its paired measurable, the layout direction, the
 * stored offsets and the alignment.
 */
package unnamed

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable

/**
 * Placement lambda that places each child placeable with its measurable.
 */
internal class PlaceablesPlacer(
    private val placeables: Array<Placeable?>,
    private val measuresPolicies: List<Measurable>,
    private val scope: MeasureScope,
    private val offsetX: VX,
    private val offsetY: VX,
    private val alignment: Ya
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(placementScope: Placeable.PlacementScope) {
        var index = 0
        // Every slot must be filled, and measuresPolicies must be at least as long as placeables,
        // or the !! or the index lookup throws.
        for (placeable in placeables) {
            placementScope.placeInBox(
                placeable!!,
                measuresPolicies[index],
                scope.layoutDirection,
                offsetX.e,
                offsetY.e,
                alignment.a
            )
            index++
        }
    }
}
