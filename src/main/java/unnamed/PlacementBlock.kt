/*
 * Places one measured child at the top-left corner of the layout.
 */
package unnamed

import androidx.compose.ui.layout.Placeable

@Suppress("DEPRECATION")
class PlacementBlock(private val placeable: Placeable) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(p1: Placeable.PlacementScope) {
        // place keeps x at 0 without mirroring for right-to-left layouts.
        with(p1) { placeable.place(x = 0, y = 0) }
    }
}
