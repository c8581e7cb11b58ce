/*
 * Builds a 24 by 24 vector icon on first access and then returns the same ImageVector on later
 * reads. The getter checks the cached backing field, and only when that field is null does it
 * build one filled path in viewport units, store it and return it.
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

object VolumeUpIcons {

    /**
     * Cache for the built vector. It stays null until volumeUp is first read, and if it is set
     * back to null the next read rebuilds the icon.
     */
    var _volumeUp: ImageVector? = null

    val volumeUp: ImageVector
        get() {
            if (_volumeUp != null) {
                return _volumeUp!!
            }
            // Default size and viewport are both 24, so one path unit equals one dp at default
            // size. autoMirror false keeps the shape unflipped in right-to-left layouts.
            _volumeUp = ImageVector.Builder(name = "Filled.VolumeUp", defaultWidth = 24.0.dp, defaultHeight =
                    24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror = false).apply {
                path(fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f, stroke = null, strokeAlpha = 1.0f,
                        strokeLineWidth = 1.0f, strokeLineCap = StrokeCap.Butt,
                        strokeLineJoin = StrokeJoin.Bevel, strokeLineMiter = 1.0f,
                        pathFillType = DefaultFillType) {
                    // First subpath is a closed polygon: from (3,9) down to (3,15), right to
                    // (7,15), relative (5,5) to (12,20), up to (12,4), then back through (7,9) to
                    // (3,9).
                    moveTo(3.0f, 9.0f)
                    verticalLineToRelative(6.0f)
                    horizontalLineToRelative(4.0f)
                    lineToRelative(5.0f, 5.0f)
                    lineTo(12.0f, 4.0f)
                    lineTo(7.0f, 9.0f)
                    lineTo(3.0f, 9.0f)
                    close()
                    // Second subpath starts at (16.5,12), curves to (14,7.97), runs 8.05 down to
                    // (14,16.02), then curves back to (16.5,12).
                    moveTo(16.5f, 12.0f)
                    curveToRelative(0.0f, -1.77f, -1.02f, -3.29f, -2.5f, -4.03f)
                    verticalLineToRelative(8.05f)
                    curveToRelative(1.48f, -0.73f, 2.5f, -2.25f, 2.5f, -4.02f)
                    close()
                    // Third subpath is a band from x 14 out to x 21. Each reflective curve reuses
                    // the mirror of the previous control point, so each curve pair forms one
                    // smooth arc, ending back at (14,3.23).
                    moveTo(14.0f, 3.23f)
                    verticalLineToRelative(2.06f)
                    curveToRelative(2.89f, 0.86f, 5.0f, 3.54f, 5.0f, 6.71f)
                    reflectiveCurveToRelative(-2.11f, 5.85f, -5.0f, 6.71f)
                    verticalLineToRelative(2.06f)
                    curveToRelative(4.01f, -0.91f, 7.0f, -4.49f, 7.0f, -8.77f)
                    reflectiveCurveToRelative(-2.99f, -7.86f, -7.0f, -8.77f)
                    close()
                }
            }.build()
            return _volumeUp!!
        }
}
