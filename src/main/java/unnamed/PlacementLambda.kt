/*
 * Places each measured grid item's placeables with graphics layers once their positions are known.
 * For reverse layouts it mirrors them along the main axis, then adds the item's spacing.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.IntOffset

class PlacementLambda(val items: List<MeasuredGridItem>, val stateHolder: MutableState<Boolean>) :
    (Placeable.PlacementScope) -> Unit {

    override fun invoke(pScope: Placeable.PlacementScope): Unit = with(pScope) {
        for (item in items) {
            // Integer.MIN_VALUE marks an item whose main-axis offset was never set, so placing it
            // fails fast.
            if (item.mainAxisOffset == Integer.MIN_VALUE) {
                throw IllegalArgumentException("position() should be called first")
            }
            val placeables = item.placeables
            for (index in 0 until placeables.size) {
                val placeable = placeables[index]
                val mainAxisSize = if (item.isVertical) placeable.height else placeable.width
                var offset = item.offset
                item.placementAnimator.getAnimation(index, item.key)
                if (item.reverseLayout) {
                    // Mirror the offset along the main axis.
                    val itemMainAxisSize = if (item.isVertical) placeable.height else placeable.width
                    // Vertical example: mainAxisOffset 500, offset.y 100 and height 40 give y =
                    // 500 - 100 - 40 = 360.
                    val x = if (item.isVertical) offset.x else item.mainAxisOffset - offset.x - itemMainAxisSize
                    val y = if (item.isVertical) item.mainAxisOffset - offset.y - itemMainAxisSize else offset.y
                    offset = IntOffset(x, y)
                }
                offset += item.spacing
                if (item.isVertical) {
                    placeable.placeWithLayer(offset)
                } else {
                    // Horizontal items use relative placement, which mirrors x in right-to-left
                    // layouts; vertical items do not.
                    placeable.placeRelativeWithLayer(offset)
                }
            }
        }

        // Reading the state here makes the placement observe it, so a change runs placement again.
        stateHolder.value
    }
}
