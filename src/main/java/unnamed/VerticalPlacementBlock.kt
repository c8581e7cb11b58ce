/*
 * Places content for vertical scrolling by building a cursor rectangle from the holder's offset
 * and text layout, passing it with the content height to the scroll calculator, then shifting the
 * content up by the calculator's resulting offset.
 */
package unnamed

import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import kotlin.math.roundToInt

/**
 * Places the content shifted vertically by the scroll offset, after updating that offset
 * from the current cursor rectangle.
 */
class VerticalPlacementBlock(
    private val measureScope: MeasureScope,
    private val cursorHolder: CursorLayoutHolder,
    private val placeable: Placeable,
    private val arrowSize: Int,
) : Function1<Placeable.PlacementScope, Unit> {

    override fun invoke(scope: Placeable.PlacementScope) {
        val offset = cursorHolder.offset
        val layoutResult = cursorHolder.textLayoutProvider()?.layoutResult
        val cursorRect = unnamed.CursorRectFactory(
            offset = offset,
            rectWidth = cursorHolder.rectWidth,
            textLayoutResult = layoutResult,
            isEditing = false,
            contentWidth = placeable.width,
        )
        // This is called before offsetState is read below, so the read follows this update.
        cursorHolder.scrollCalculator.update(
            orientation = Orientation2.Vertical,
            cursorRect = cursorRect,
            arrowSize = arrowSize,
            contentLength = placeable.height,
        )
        val scrollY = cursorHolder.scrollCalculator.offsetState.floatValue

        // The scroll offset is negated and rounded, so a scrollY of 12.6 places the content at y =
        // -13.
        with(scope) { placeable.placeRelative(0, (-scrollY).roundToInt()) }
    }
}
