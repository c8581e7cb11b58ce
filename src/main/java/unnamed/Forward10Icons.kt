/*
 * Holds a 24×24 "forward 10" vector icon that is built on first use and then kept in a cache. The
 * getter returns the cached `ImageVector` when one exists. Otherwise it runs the builder once,
 * stores the result and returns it, so later reads get the same instance. The image is made of
 * three black-filled paths drawn in a 24-unit viewport: a ring with an arrowhead, and two small
 * shapes placed inside the ring.
 */
package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

object Forward10Icons {
    /**
     * Stays null until the first read of `forward10`, then holds the built vector.
     */
    private var cachedForward10: ImageVector? = null

    val forward10: ImageVector
        get() = cachedForward10
            ?: ImageVector.Builder(
                name = "Filled.Forward10",
                defaultWidth = 24.dp,
                defaultHeight = 24.dp,
                viewportWidth = 24f,
                viewportHeight = 24f,
                autoMirror = false
            ).apply {
                // Outer shape: it traces a 6-unit circle around (12,13), runs up to (12,11), out
                // to the arrow tip at (17,6) and back to (12,1), then down to (12,5). From there
                // it traces an 8-unit circle back to (18,13). The area between the two circles is
                // filled, which gives a ring with an arrowhead at its top.
                path(
                    fill = SolidColor(Color.Black),
                    stroke = null,
                    strokeLineWidth = 1f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Bevel,
                    strokeLineMiter = 1f,
                    pathFillType = DefaultFillType
                ) {
                    moveTo(18f, 13f)
                    curveToRelative(0f, 3.31f, -2.69f, 6f, -6f, 6f)
                    reflectiveCurveToRelative(-6f, -2.69f, -6f, -6f)
                    reflectiveCurveToRelative(2.69f, -6f, 6f, -6f)
                    verticalLineToRelative(4f)
                    lineToRelative(5f, -5f)
                    lineToRelative(-5f, -5f)
                    verticalLineToRelative(4f)
                    curveToRelative(-4.42f, 0f, -8f, 3.58f, -8f, 8f)
                    curveToRelative(0f, 4.42f, 3.58f, 8f, 8f, 8f)
                    reflectiveCurveToRelative(8f, -3.58f, 8f, -8f)
                    horizontalLineTo(18f)
                    close()
                }
                // A thin closed polygon 4.27 units tall, with a short diagonal tab at its top,
                // standing left of the ring's centre.
                path(
                    fill = SolidColor(Color.Black),
                    stroke = null,
                    strokeLineWidth = 1f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Bevel,
                    strokeLineMiter = 1f,
                    pathFillType = DefaultFillType
                ) {
                    moveTo(10.86f, 15.94f)
                    lineToRelative(0f, -4.27f)
                    lineToRelative(-0.09f, 0f)
                    lineToRelative(-1.77f, 0.63f)
                    lineToRelative(0f, 0.69f)
                    lineToRelative(1.01f, -0.31f)
                    lineToRelative(0f, 3.26f)
                    close()
                }
                // Two closed ovals, one inside the other. The outer oval runs down its left side
                // and the inner oval runs down its right side, so they wind in opposite
                // directions. Under the nonzero fill rule this cuts the inner oval out, leaving an
                // outlined oval.
                path(
                    fill = SolidColor(Color.Black),
                    stroke = null,
                    strokeLineWidth = 1f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Bevel,
                    strokeLineMiter = 1f,
                    pathFillType = DefaultFillType
                ) {
                    moveTo(12.25f, 13.44f)
                    verticalLineToRelative(0.74f)
                    curveToRelative(0f, 1.9f, 1.31f, 1.82f, 1.44f, 1.82f)
                    curveToRelative(0.14f, 0f, 1.44f, 0.09f, 1.44f, -1.82f)
                    verticalLineToRelative(-0.74f)
                    curveToRelative(0f, -1.9f, -1.31f, -1.82f, -1.44f, -1.82f)
                    curveTo(13.55f, 11.62f, 12.25f, 11.53f, 12.25f, 13.44f)
                    close()
                    moveTo(14.29f, 13.32f)
                    verticalLineToRelative(0.97f)
                    curveToRelative(0f, 0.77f, -0.21f, 1.03f, -0.59f, 1.03f)
                    curveToRelative(-0.38f, 0f, -0.6f, -0.26f, -0.6f, -1.03f)
                    verticalLineToRelative(-0.97f)
                    curveToRelative(0f, -0.75f, 0.22f, -1.01f, 0.59f, -1.01f)
                    curveTo(14.07f, 12.3f, 14.29f, 12.57f, 14.29f, 13.32f)
                    close()
                }
            }.build().also { cachedForward10 = it }
}
