/*
 * Supplies the filled info icon as an ImageVector extension on Icons.Filled. It builds the icon on
 * first access and caches it in a file-private variable, so later reads return the same instance.
 */
package unnamed

import androidx.compose.material.icons.Icons
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

private var _infoIcon: ImageVector? = null

public val Icons.Filled.Info: ImageVector
    get() {
        if (_infoIcon != null) {
            return _infoIcon!!
        }
        _infoIcon = Builder(name = "Filled.Info", defaultWidth = 24.0.dp,
                defaultHeight = 24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
            // The default non-zero fill shows the bar and the dot as holes, because they are drawn
            // with the opposite winding to the circle.
            path(fill = SolidColor(Color.Black), stroke = null, strokeLineWidth = 1.0f,
                    strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Bevel, strokeLineMiter = 1.0f,
                    pathFillType = DefaultFillType) {
                // This draws a circle of radius 10 centred at (12, 12), passing through (2, 12),
                // (12, 22) and (22, 12) before closing back at (12, 2).
                moveTo(12.0f, 2.0f)
                curveTo(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
                reflectiveCurveToRelative(4.48f, 10.0f, 10.0f, 10.0f)
                reflectiveCurveToRelative(10.0f, -4.48f, 10.0f, -10.0f)
                reflectiveCurveTo(17.52f, 2.0f, 12.0f, 2.0f)
                close()
                // This draws the bar from (11, 11) to (13, 17): starting at (13, 17), it moves
                // left 2, up 6, right 2, then down 6.
                moveTo(13.0f, 17.0f)
                horizontalLineToRelative(-2.0f)
                verticalLineToRelative(-6.0f)
                horizontalLineToRelative(2.0f)
                verticalLineToRelative(6.0f)
                close()
                // This draws a 2-by-2 square dot spanning (11, 7) to (13, 9).
                moveTo(13.0f, 9.0f)
                horizontalLineToRelative(-2.0f)
                lineTo(11.0f, 7.0f)
                horizontalLineToRelative(2.0f)
                verticalLineToRelative(2.0f)
                close()
            }
        }
        .build()
        return _infoIcon!!
    }
