/*
 * Places each non-null placeable inside a width-by-height area at the offset given by the host's
 * content alignment, and skips null entries.
 */
package unnamed

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection

class PlaceablesPlacer2(
    val placeables: Array<Placeable?>,
    val layoutState: AlignedContentPolicy,
    val width: Int,
    val height: Int
) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(scope: Placeable.PlacementScope) {
        placeables.forEach { placeable ->
            placeable?.let {
                // The layout direction is fixed to Ltr, so start and end alignments are not
                // mirrored in right-to-left layouts.
                val offset = layoutState.host.contentAlignment.align(
                    IntSize(it.width, it.height),
                    IntSize(width, height),
                    LayoutDirection.Ltr
                )
                with(scope) { it.place(offset.x, offset.y) }
            }
        }
    }
}
