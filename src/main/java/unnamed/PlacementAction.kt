/*
 * Places an already measured child offset by the start and top padding from layoutParams, rounded
 * to whole pixels in the measure scope; placeRelative mirrors the start offset in right-to-left
 * layouts.
 */
package unnamed

import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable

class PlacementAction(
    private val placeable: Placeable,
    private val measureScope: MeasureScope,
    private val layoutParams: LayoutParams
) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(scope: Placeable.PlacementScope) {
        val startPadding = with(measureScope) { layoutParams.padding.startPadding(layoutDirection).roundToPx() }
        val topPadding = with(measureScope) { layoutParams.padding.top.roundToPx() }
        with(scope) { placeable.placeRelative(startPadding, topPadding) }
    }
}
