/*
 * Builds a 24 by 24 vector icon: three 2 by 2 bullets at x 3 to 5 and three bars at x 7 to 21, on
 * rows 7–9, 11–13 and 15–17, filled black. The getter builds the image on first read and keeps it
 * in a private nullable field, so later reads return the same instance.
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

// Filled.List
object ListIcons {
    val getListIcon: ImageVector
        get() {
            if (_listIcon == null) {
                _listIcon = ImageVector.Builder(
                    name = "Filled.List",
                    defaultWidth = 24.0.dp,
                    defaultHeight = 24.0.dp,
                    viewportWidth = 24.0f,
                    viewportHeight = 24.0f
                ).apply {
                    // Stroke is null, so the stroke width, cap, join and miter settings draw
                    // nothing; only the fill paints.
                    path(
                        fill = SolidColor(Color.Black),
                        stroke = null,
                        strokeLineWidth = 1.0f,
                        strokeLineCap = StrokeCap.Butt,
                        strokeLineJoin = StrokeJoin.Bevel,
                        strokeLineMiter = 1.0f,
                        pathFillType = DefaultFillType
                    ) {
                        // Each subpath traces one closed rectangle; this one is the bullet from
                        // (3,11) to (5,13), traced right, up, left, then down.
                        moveTo(3.0f, 13.0f)
                        horizontalLineToRelative(2.0f)
                        verticalLineToRelative(-2.0f)
                        lineTo(3.0f, 11.0f)
                        verticalLineToRelative(2.0f)
                        close()
                        moveTo(3.0f, 17.0f)
                        horizontalLineToRelative(2.0f)
                        verticalLineToRelative(-2.0f)
                        lineTo(3.0f, 15.0f)
                        verticalLineToRelative(2.0f)
                        close()
                        // This bullet's top edge uses an absolute lineTo to (5,7) rather than a
                        // relative step, but still closes the same square from y 7 to 9.
                        moveTo(3.0f, 9.0f)
                        horizontalLineToRelative(2.0f)
                        lineTo(5.0f, 7.0f)
                        lineTo(3.0f, 7.0f)
                        verticalLineToRelative(2.0f)
                        close()
                        // Bars span x 7 to 21, 14 units wide and 2 tall, lined up with the bullet
                        // rows.
                        moveTo(7.0f, 13.0f)
                        horizontalLineToRelative(14.0f)
                        verticalLineToRelative(-2.0f)
                        lineTo(7.0f, 11.0f)
                        verticalLineToRelative(2.0f)
                        close()
                        moveTo(7.0f, 17.0f)
                        horizontalLineToRelative(14.0f)
                        verticalLineToRelative(-2.0f)
                        lineTo(7.0f, 15.0f)
                        verticalLineToRelative(2.0f)
                        close()
                        // The top bar goes down, right, then up to (21,7), the opposite direction
                        // from the others; the subpaths don't overlap, so the fill is the same.
                        moveTo(7.0f, 7.0f)
                        verticalLineToRelative(2.0f)
                        horizontalLineToRelative(14.0f)
                        lineTo(21.0f, 7.0f)
                        lineTo(7.0f, 7.0f)
                        close()
                    }
                }.build()
            }
            // The field is non-null here because the branch above assigns it on the first call.
            return _listIcon!!
        }

    /**
     * Null until the first read of getListIcon.
     */
    private var _listIcon: ImageVector? = null
}
