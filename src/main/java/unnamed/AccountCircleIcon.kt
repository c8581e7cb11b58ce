/*
 * Builds a 24 by 24 filled account-circle icon on the first read of AccountCircle and keeps it in
 * the top-level _accountCircle field, which later reads return. The one path holds three subpaths:
 * an outer circle of radius 10, a head circle of radius 3.5 centred at (12, 9.5), and a shoulder
 * shape near the bottom.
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

/** "Filled.AccountCircle" vector, built on first access and cached. */
val AccountCircle: ImageVector
    get() {
        // The field stays null until the first build, and after that the same ImageVector instance
        // is returned.
        if (_accountCircle != null) {
            return _accountCircle!!
        }
        val builder = ImageVector.Builder(
            name = "Filled.AccountCircle",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
        )
        val path = PathBuilder().apply {
            // The outer circle runs counterclockwise from the top, while the head and shoulder
            // subpaths run clockwise, so the default non-zero fill leaves them empty as cut-outs.
            moveTo(12.0f, 2.0f)
            curveTo(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
            reflectiveCurveToRelative(4.48f, 10.0f, 10.0f, 10.0f)
            reflectiveCurveToRelative(10.0f, -4.48f, 10.0f, -10.0f)
            reflectiveCurveTo(17.52f, 2.0f, 12.0f, 2.0f)
            close()
            moveTo(12.0f, 6.0f)
            curveToRelative(1.93f, 0.0f, 3.5f, 1.57f, 3.5f, 3.5f)
            reflectiveCurveTo(13.93f, 13.0f, 12.0f, 13.0f)
            reflectiveCurveToRelative(-3.5f, -1.57f, -3.5f, -3.5f)
            reflectiveCurveTo(10.07f, 6.0f, 12.0f, 6.0f)
            close()
            moveTo(12.0f, 20.0f)
            curveToRelative(-2.03f, 0.0f, -4.43f, -0.82f, -6.14f, -2.88f)
            curveTo(7.55f, 15.8f, 9.68f, 15.0f, 12.0f, 15.0f)
            reflectiveCurveToRelative(4.45f, 0.8f, 6.14f, 2.12f)
            curveTo(16.43f, 19.18f, 14.03f, 20.0f, 12.0f, 20.0f)
            close()
        }
        // This is a single black path with no stroke, so the stroke settings have no visible
        // effect, and the result is stored before it is returned.
        _accountCircle = builder.addPath(
            pathData = path.nodes,
            pathFillType = DefaultFillType,
            name = "",
            fill = SolidColor(Color.Black),
            fillAlpha = 1.0f,
            stroke = null,
            strokeAlpha = 1.0f,
            strokeLineWidth = 1.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Bevel,
            strokeLineMiter = 1.0f,
        ).build()
        return _accountCircle!!
    }

@JvmField
var _accountCircle: ImageVector? = null
