/*
 * Builds the 24 dp play-circle-outline vector once and caches it in playCircleOutlineIcon, so
 * later calls return the same instance. The 24-unit viewport at 24 dp maps one path unit to one
 * dp. The glyph is a black, unstroked path with three closed subpaths under the nonzero fill rule.
 * The outer circle and the triangle run in one direction and the inner circle in the other.
 * Winding therefore leaves the ring between the circles filled, the disc inside the inner circle
 * hollow, and the triangle filled.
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

object PlayCircleIcons {

    var playCircleOutlineIcon: ImageVector? = null

    fun playCircleOutline(): ImageVector {
        if (playCircleOutlineIcon != null) {
            return playCircleOutlineIcon!!
        }

        val vector = ImageVector.Builder(
            name = "Filled.PlayCircleOutline",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = false
        ).addPath(
            pathData = PathBuilder().apply {
                // Play triangle: (10, 16.5) to (16, 12) to (10, 7.5), then down 9 units back to
                // (10, 16.5).
                moveTo(10f, 16.5f)
                lineToRelative(6f, -4.5f)
                lineToRelative(-6f, -4.5f)
                verticalLineToRelative(9f)
                close()
                // Outer circle, radius 10 around (12, 12): from the top at (12, 2) through the
                // left, bottom and right points back to the top.
                moveTo(12f, 2f)
                curveTo(6.48f, 2f, 2f, 6.48f, 2f, 12f)
                reflectiveCurveToRelative(4.48f, 10f, 10f, 10f)
                reflectiveCurveToRelative(10f, -4.48f, 10f, -10f)
                reflectiveCurveTo(17.52f, 2f, 12f, 2f)
                close()
                // Inner circle, radius 8: from the bottom at (12, 20) through (4, 12), (12, 4) and
                // (20, 12), opposite to the outer circle.
                moveTo(12f, 20f)
                curveToRelative(-4.41f, 0f, -8f, -3.59f, -8f, -8f)
                reflectiveCurveToRelative(3.59f, -8f, 8f, -8f)
                reflectiveCurveToRelative(8f, 3.59f, 8f, 8f)
                reflectiveCurveToRelative(-3.59f, 8f, -8f, 8f)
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
        ).build()
        playCircleOutlineIcon = vector

        return vector
    }
}
