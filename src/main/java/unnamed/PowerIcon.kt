/*
 * Builds a 24 by 24 filled power symbol on the first read of powerIcon, caches it and returns the
 * cached ImageVector afterwards. One black path holds two closed subpaths: a vertical bar and an
 * open ring whose gap at the top surrounds that bar.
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

object PowerIcon {
    /**
     * Set only by the getter; null means the vector has not been built yet.
     */
    private var powerIconCache: ImageVector? = null

    val powerIcon: ImageVector
        get() {
            if (powerIconCache != null) return powerIconCache!!
            
            val imageVector = ImageVector.Builder(
                name = "Filled.PowerSettingsNew",
                defaultWidth = 24.dp,
                defaultHeight = 24.dp,
                viewportWidth = 24f,
                viewportHeight = 24f
            ).apply {
                path(
                    fill = SolidColor(Color(0xFF000000)),
                    fillAlpha = 1f,
                    stroke = null,
                    strokeAlpha = 1f,
                    strokeLineWidth = 1.0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Bevel,
                    strokeLineMiter = 1.0f,
                    pathFillType = PathFillType.NonZero,
                ) {
                    // Centro superior (línea vertical)
                    moveTo(13f, 3f)
                    // The bar is 2 units wide (x 11 to 13) and runs from y 3 down to y 13, past
                    // the ring's centre at y 12.
                    horizontalLineToRelative(-2f)
                    verticalLineToRelative(10f)
                    horizontalLineToRelative(2f)
                    lineTo(13f, 3f)
                    close()
                    // Contorno del botón
                    moveTo(17.83f, 5.17f)
                    // The ring's ends are short diagonal segments about 2 units long; the inner
                    // edge follows a radius-7 circle around (12,12) from (19,12) through the
                    // bottom to (5,12).
                    lineToRelative(-1.42f, 1.42f)
                    curveTo(17.99f, 7.86f, 19f, 9.81f, 19f, 12f)
                    curveToRelative(0f, 3.87f, -3.13f, 7f, -7f, 7f)
                    reflectiveCurveToRelative(-7f, -3.13f, -7f, -7f)
                    curveToRelative(0f, -2.19f, 1.01f, -4.14f, 2.58f, -5.42f)
                    lineTo(6.17f, 5.17f)
                    // The outer edge comes back along a radius-9 circle, so the ring is 2 units
                    // thick and open only between the two end segments above the centre.
                    curveTo(4.23f, 6.82f, 3f, 9.26f, 3f, 12f)
                    curveToRelative(0f, 4.97f, 4.03f, 9f, 9f, 9f)
                    reflectiveCurveToRelative(9f, -4.03f, 9f, -9f)
                    curveToRelative(0f, -2.74f, -1.23f, -5.18f, -3.17f, -6.83f)
                    close()
                }
            }.build()

            powerIconCache = imageVector
            return imageVector
        }
}
