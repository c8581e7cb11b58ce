/*
 * Builds a 24 by 24 filled padlock on the first read of lockIcon and returns that same ImageVector
 * on every later read. One black path holds three closed subpaths: the outline of body and
 * shackle, a round keyhole, and the opening inside the shackle.
 */
package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

object LockIcon {
    /**
     * Null until the getter first runs; only the getter assigns it.
     */
    private var lockIconCache: ImageVector? = null

    public val lockIcon: ImageVector
        get() {
            if (lockIconCache != null) return lockIconCache!!
            
            val imageVector = ImageVector.Builder(
                name = "Filled.Lock",
                defaultWidth = 24.dp,
                defaultHeight = 24.dp,
                viewportWidth = 24f,
                viewportHeight = 24f
            ).apply {
                path(fill = SolidColor(Color(0xFF000000)), fillAlpha = 1f, stroke = null, strokeAlpha = 1f, strokeLineWidth = 1.0f, strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Bevel, strokeLineMiter = 1.0f, pathFillType = PathFillType.NonZero) {
                    moveTo(18f, 8f)
                    horizontalLineToRelative(-1f)
                    lineTo(17f, 6f)
                    // The shackle arch peaks at (12,1); reflectiveCurveTo mirrors the control
                    // point (15,1) to (9,1), so the left half matches the right.
                    curveToRelative(0f, -2.76f, -2.24f, -5f, -5f, -5f)
                    reflectiveCurveTo(7f, 3.24f, 7f, 6f)
                    verticalLineToRelative(2f)
                    // The body spans x 4 to 20 and y 8 to 22, with corners rounded by 2 units.
                    lineTo(6f, 8f)
                    curveToRelative(-1.1f, 0f, -2f, 0.9f, -2f, 2f)
                    verticalLineToRelative(10f)
                    curveToRelative(0f, 1.1f, 0.9f, 2f, 2f, 2f)
                    horizontalLineToRelative(12f)
                    curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f)
                    lineTo(20f, 10f)
                    curveToRelative(0f, -1.1f, -0.9f, -2f, -2f, -2f)
                    close()
                    // Keyhole of radius 2 around (12,15), drawn in the direction opposite to the
                    // outline so NonZero filling leaves it empty.
                    moveTo(12f, 17f)
                    curveToRelative(-1.1f, 0f, -2f, -0.9f, -2f, -2f)
                    reflectiveCurveToRelative(0.9f, -2f, 2f, -2f)
                    reflectiveCurveToRelative(2f, 0.9f, 2f, 2f)
                    reflectiveCurveToRelative(-0.9f, 2f, -2f, 2f)
                    close()
                    // The inner shackle edge is also drawn in the opposite direction, cutting a
                    // hole that leaves a band 1.9 units thick (x 7 to 8.9 and 15.1 to 17).
                    moveTo(15.1f, 8f)
                    lineTo(8.9f, 8f)
                    lineTo(8.9f, 6f)
                    curveToRelative(0f, -1.71f, 1.39f, -3.1f, 3.1f, -3.1f)
                    curveToRelative(1.71f, 0f, 3.1f, 1.39f, 3.1f, 3.1f)
                    verticalLineToRelative(2f)
                    close()
                }
            }.build()

            lockIconCache = imageVector
            return imageVector
        }
}
