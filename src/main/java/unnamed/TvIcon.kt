/*
 * Builds a filled TV outline as a 24 by 24 vector icon on the first read of tv and caches it in a
 * private field, so later reads return the same ImageVector without rebuilding the path.
 */
package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp

object TvIcon {
    /**
     * Null until the first read of tv, and afterwards holds the single built icon.
     */
    private var `_tv`: ImageVector? = null

    val tv: ImageVector
        get() {
            val cached = `_tv`
            if (cached != null) return cached

            // The outer subpath runs along the top edge from (21,3) to (3,3), turns rounded
            // corners, runs down the sides to y 17, then adds a stand from x 8 to 16 that reaches
            // y 21.
            val pathData = PathBuilder().apply {
                moveTo(21.0F, 3.0F)
                lineTo(3.0F, 3.0F)
                curveToRelative(-1.1F, 0.0F, -2.0F, 0.9F, -2.0F, 2.0F)
                verticalLineToRelative(12.0F)
                curveToRelative(0.0F, 1.1F, 0.9F, 2.0F, 2.0F, 2.0F)
                horizontalLineToRelative(5.0F)
                verticalLineToRelative(2.0F)
                horizontalLineToRelative(8.0F)
                verticalLineToRelative(-2.0F)
                horizontalLineToRelative(5.0F)
                curveToRelative(1.1F, 0.0F, 1.99F, -0.9F, 1.99F, -2.0F)
                lineTo(23.0F, 5.0F)
                curveToRelative(0.0F, -1.1F, -0.9F, -2.0F, -2.0F, -2.0F)
                close()
                // The inner subpath (3,5)-(21,17) is traced in the opposite direction to the outer
                // one, so under the default non-zero fill it cancels out and stays empty as the
                // screen.
                moveTo(21.0F, 17.0F)
                lineTo(3.0F, 17.0F)
                lineTo(3.0F, 5.0F)
                horizontalLineToRelative(18.0F)
                verticalLineToRelative(12.0F)
                close()
            }.nodes

            val icon = ImageVector
                .Builder(
                    name = "Filled.Tv",
                    defaultWidth = 24.0f.dp,
                    defaultHeight = 24.0f.dp,
                    viewportWidth = 24.0F,
                    viewportHeight = 24.0F,
                    autoMirror = false
                )
                .addPath(
                    pathData = pathData,
                    pathFillType = DefaultFillType,
                    name = "",
                    fill = SolidColor(Color.Black),
                    fillAlpha = 1.0F,
                    stroke = null,
                    strokeAlpha = 1.0F,
                    strokeLineWidth = 1.0F,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Bevel,
                    strokeLineMiter = 1.0F
                )
                .build()

            // Stored before returning, so the next read takes the early return above.
            `_tv` = icon
            return icon
        }
}
