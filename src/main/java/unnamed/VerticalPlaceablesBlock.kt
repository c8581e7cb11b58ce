package unnamed

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.LayoutDirection

/**
 * Places each child at its main-axis position, aligned vertically by its own alignment
 * or, when it has none, by the policy's vertical alignment.
 */
class VerticalPlaceablesBlock(
    private val placeables: Array<Placeable?>,
    private val policy: ColumnMeasurePolicy2,
    private val height: Int,
    private val positions: IntArray,
) : (Placeable.PlacementScope) -> Unit {

    override fun invoke(scope: Placeable.PlacementScope) {
        val positions = this.positions
        for (i in placeables.indices) {
            // Every slot must be filled before placement, or this throws.
            val placeable = placeables[i]!!
            val paramsData = placeable.parentData as? ChildLayoutData
            val alignment = paramsData?.alignment
            val y = if (alignment != null) {
                // The child's own alignment gets the free height. For example, height 100 and
                // child 40 leaves 60 of free space.
                alignment.align(height - placeable.height, LayoutDirection.Ltr)
            } else {
                // The policy alignment receives 0 as size and the free height as space.
                policy.verticalAlignment.align(0, height - placeable.height)
            }
            with(scope) {
                placeable.place(positions[i], y)
            }
        }
    }
}
