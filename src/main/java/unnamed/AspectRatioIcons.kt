/*
 * Builds a filled 24 by 24 vector icon on the first read of AspectRatio and keeps it in
 * cachedImage, so later reads return that same instance. Its one path holds two L-shaped corner
 * marks, a rounded outer rectangle and an inner rectangle. Under the default non-zero fill rule
 * the inner rectangle becomes a hole, which leaves a frame with marks in opposite corners.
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

object AspectRatioIcons {
    /**
     * Null until the icon is first built; setting it back to null makes the next read of
     * AspectRatio build a new icon.
     */
    var cachedImage: ImageVector? = null

    // Built once on first access, then served from the cache.
    val AspectRatio: ImageVector
        get() {
            val current = cachedImage
            if (current != null) return current

            val built = ImageVector.Builder(
                name = "Filled.AspectRatio",
                defaultWidth = 24.dp,
                defaultHeight = 24.dp,
                viewportWidth = 24f,
                viewportHeight = 24f,
                autoMirror = false
            ).apply {
                addPath(
                    pathData = PathBuilder().apply {
                        // Bottom-right mark: from (19,12) the path runs through (17,12), (17,15),
                        // (14,15), (14,17) and (19,17) and back, an L two units thick.
                        moveTo(19.0f, 12.0f)
                        horizontalLineToRelative(-2.0f)
                        verticalLineToRelative(3.0f)
                        horizontalLineToRelative(-3.0f)
                        verticalLineToRelative(2.0f)
                        horizontalLineToRelative(5.0f)
                        verticalLineToRelative(-5.0f)
                        close()
                        // Top-left mark, the same L turned: (7,9), (10,9), (10,7), (5,7), (5,12),
                        // (7,12).
                        moveTo(7.0f, 9.0f)
                        horizontalLineToRelative(3.0f)
                        lineTo(10.0f, 7.0f)
                        lineTo(5.0f, 7.0f)
                        verticalLineToRelative(5.0f)
                        horizontalLineToRelative(2.0f)
                        lineTo(7.0f, 9.0f)
                        close()
                        // Outer body spanning x 1 to 23 and y 3 to 21, with its corners rounded by
                        // curves of size 2.
                        moveTo(21.0f, 3.0f)
                        lineTo(3.0f, 3.0f)
                        curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                        verticalLineToRelative(14.0f)
                        curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                        horizontalLineToRelative(18.0f)
                        curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                        lineTo(23.0f, 5.0f)
                        curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                        close()
                        // This rectangle spans x 3 to 21 and is traced in the opposite direction
                        // to the outer body, so it is cut out and leaves a frame about 2 units
                        // wide.
                        moveTo(21.0f, 19.01f)
                        lineTo(3.0f, 19.01f)
                        lineTo(3.0f, 4.99f)
                        horizontalLineToRelative(18.0f)
                        verticalLineToRelative(14.02f)
                        close()
                    }.nodes,
                    pathFillType = DefaultFillType,
                    name = "",
                    fill = SolidColor(Color.Black),
                    fillAlpha = 1f,
                    stroke = null,
                    strokeAlpha = 1f,
                    strokeLineWidth = 1f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Bevel,
                    strokeLineMiter = 1f
                )
            }.build()

            cachedImage = built
            return built
        }
}
