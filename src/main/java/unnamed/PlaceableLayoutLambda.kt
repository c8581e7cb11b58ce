/*
 * Places the children of a text-field-style layout after they are measured. The base goes at the
 * origin, and the top row is width minus the label's height tall, with the label placed directly
 * below that row. Start and end items sit at the two edges of the row and are centered in it.
 * Prefix and leading items follow the start item, and the suffix sits just left of the end item,
 * with their y from PlacementHelper.verticalPosition. The center item moves with
 * layoutSpec.progress from its resting spot up onto the top edge, and placeRelative mirrors every
 * x in right-to-left layouts.
 */
package unnamed

import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.util.lerp
import kotlin.math.roundToInt

class PlaceableLayoutLambda(
    private val width: Int,
    private val totalWidth: Int,
    private val startPlaceable: Placeable?,
    private val endPlaceable: Placeable?,
    private val prefixPlaceable: Placeable?,
    private val suffixPlaceable: Placeable?,
    private val leadingPlaceable: Placeable,
    private val centerPlaceable: Placeable?,
    private val trailingPlaceable: Placeable?,
    private val basePlaceable: Placeable,
    private val labelPlaceable: Placeable?,
    private val layoutSpec: LayoutSpec,
    private val measureScope: MeasureScope,
) : Function1<Placeable.PlacementScope, Unit> {
    override operator fun invoke(scope: Placeable.PlacementScope) {
        val density = measureScope.density
        val layoutDirection = measureScope.layoutDirection
        with(scope) {
            // The base is placed first, so every later item draws over it.
            basePlaceable.place(IntOffset.Zero)
            val height = labelPlaceable.heightOrZero()
            // Height of the row above the label: width 120 with a 20 px label leaves a 100 px row,
            // and a label of height 0 leaves all of width for the row.
            val textFieldPaddingTop = width - height
            val verticalPadding = layoutSpec.padding
            val componentPadding = layoutSpec.alignCenter
            // Both paddings are turned from dp into whole px by scaling with density and rounding.
            val topPadding = (verticalPadding.top * density).roundToInt()
            val leadingPadding =
                (androidx.compose.foundation.layout.a.f(verticalPadding, layoutDirection) * density).roundToInt()
            val bannerHeightPx = density * IconPadding.value
            val clusterX = 0
            startPlaceable?.let { spaceAvailable: Placeable ->
                val scaleFactor = Alignment.CenterVertically.align(spaceAvailable.height, textFieldPaddingTop)
                spaceAvailable.placeRelative(clusterX, scaleFactor)
            }
            val toolbarPaddingX = componentPadding
            val defaultTitleStart = centerPlaceable
            if (defaultTitleStart != null) {
                // The label moves from its resting place up onto the top edge as progress grows.
                val interpolatedTopPadding = lerp(
                    if (toolbarPaddingX) Alignment.CenterVertically.align(
                        defaultTitleStart.height,
                        textFieldPaddingTop
                    )
                    else topPadding,
                    -(defaultTitleStart.height / 2),
                    layoutSpec.progress
                )
                // The horizontal shift shrinks to zero as progress reaches 1. With a 48 px start
                // item and bannerHeightPx of 16, it is 32 px at progress 0, 16 at 0.5 and 0 at 1.
                // With no start item it is 0.
                val widthOrZero = (if (startPlaceable == null) 0.0f
                else (startPlaceable.widthOrZero() - bannerHeightPx) * (1 - layoutSpec.progress)).roundToInt()
                defaultTitleStart.placeRelative(
                    leadingPadding + widthOrZero,
                    interpolatedTopPadding
                )
            }

            val boxWithConstraintsScope = prefixPlaceable
            if (boxWithConstraintsScope != null) {
                boxWithConstraintsScope.placeRelative(
                    startPlaceable.widthOrZero(),
                    PlacementHelper.verticalPosition(
                        toolbarPaddingX,
                        textFieldPaddingTop,
                        topPadding,
                        centerPlaceable,
                        boxWithConstraintsScope
                    )
                )
            }
            // The leading item's x is the sum of the start and prefix widths as given by
            // widthOrZero.
            val transformedItemsHeights = startPlaceable.widthOrZero()
            val transformedDimensions = prefixPlaceable.widthOrZero()
            val nodeAlpha = leadingPlaceable
            nodeAlpha.placeRelative(
                transformedItemsHeights + transformedDimensions,
                PlacementHelper.verticalPosition(
                    toolbarPaddingX,
                    textFieldPaddingTop,
                    topPadding,
                    centerPlaceable,
                    nodeAlpha
                )
            )
            val maskItem = trailingPlaceable
            if (maskItem != null) {
                maskItem.placeRelative(
                    transformedItemsHeights + transformedDimensions,
                    PlacementHelper.verticalPosition(
                        toolbarPaddingX,
                        textFieldPaddingTop,
                        topPadding,
                        centerPlaceable,
                        maskItem
                    )
                )
            }
            val maskPlaceableWidth = endPlaceable
            val panelNodes = suffixPlaceable

            // The suffix ends where the end item begins: totalWidth 300, an end width of 40 and a
            // suffix width of 30 put it at x 230.
            panelNodes?.let { nodes ->
                val horizontalOffset = totalWidth - maskPlaceableWidth.widthOrZero() - nodes.width
                val verticalOffset = PlacementHelper.verticalPosition(
                    toolbarPaddingX,
                    textFieldPaddingTop,
                    topPadding,
                    centerPlaceable,
                    nodes
                )
                nodes.placeRelative(horizontalOffset, verticalOffset, 0.0f)
            }
            // The end item sits flush with the right edge, centered in the row.
            maskPlaceableWidth?.let { nodes ->
                val horizontalOffset = totalWidth - nodes.width
                val verticalOffset = Alignment.CenterVertically.align(nodes.height, textFieldPaddingTop)
                nodes.placeRelative(horizontalOffset, verticalOffset, 0.0f)
            }
            // The label sits at the left edge, with its top where the row ends, so its bottom
            // meets width.
            labelPlaceable?.let { nodes ->
                nodes.placeRelative(clusterX, textFieldPaddingTop)
            }
        }
    }
}
