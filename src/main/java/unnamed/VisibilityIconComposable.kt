/*
 * Draws a 24 dp eye icon: the struck-through variant when v is true, the open eye otherwise. Each
 * vector is built from path commands in a 24 by 24 viewport on first use. It is then kept in a
 * file-level field, so later calls and recompositions reuse the same ImageVector, and it is drawn
 * through Icon with the palette tint.
 */
package unnamed

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp

/**
 * Holds the struck-through icon once built; it stays null until the first call with v true.
 */
private var visibilityOffIcon: ImageVector? = null
/**
 * Holds the open-eye icon once built; it stays null until the first call with v false.
 */
private var visibilityIcon: ImageVector? = null

@Composable
fun VisibilityIconComposable(v: Boolean) {
    val icon: ImageVector
    if (v) {
        // Built once and cached.
        var cached = visibilityOffIcon
        // Only the first call for each variant builds the path; later calls skip straight to the
        // cached vector.
        if (cached == null) {
            val builder = ImageVector.Builder(
                name = "Filled.VisibilityOff",
                defaultWidth = 24.dp,
                defaultHeight = 24.dp,
                viewportWidth = 24.0f,
                viewportHeight = 24.0f,
                autoMirror = false,
            )
            val path = PathBuilder()
            path.moveTo(12.0f, 7.0f)
            // Relative curves offset from the current point: starting at (12, 7), this one ends at
            // (17, 12).
            path.curveToRelative(2.76f, 0.0f, 5.0f, 2.24f, 5.0f, 5.0f)
            path.curveToRelative(0.0f, 0.65f, -0.13f, 1.26f, -0.36f, 1.83f)
            path.lineToRelative(2.92f, 2.92f)
            path.curveToRelative(1.51f, -1.26f, 2.7f, -2.89f, 3.43f, -4.75f)
            path.curveToRelative(-1.73f, -4.39f, -6.0f, -7.5f, -11.0f, -7.5f)
            path.curveToRelative(-1.4f, 0.0f, -2.74f, 0.25f, -3.98f, 0.7f)
            path.lineToRelative(2.16f, 2.16f)
            path.curveTo(10.74f, 7.13f, 11.35f, 7.0f, 12.0f, 7.0f)
            path.close()
            // The second subpath's closing lines trace a thin band from about (2, 3) to (21, 22),
            // the diagonal stroke across the eye.
            path.moveTo(2.0f, 4.27f)
            path.lineToRelative(2.28f, 2.28f)
            path.lineToRelative(0.46f, 0.46f)
            path.curveTo(3.08f, 8.3f, 1.78f, 10.02f, 1.0f, 12.0f)
            path.curveToRelative(1.73f, 4.39f, 6.0f, 7.5f, 11.0f, 7.5f)
            path.curveToRelative(1.55f, 0.0f, 3.03f, -0.3f, 4.38f, -0.84f)
            path.lineToRelative(0.42f, 0.42f)
            path.lineTo(19.73f, 22.0f)
            path.lineTo(21.0f, 20.73f)
            path.lineTo(3.27f, 3.0f)
            path.lineTo(2.0f, 4.27f)
            path.close()
            // The third and fourth subpaths outline the partial pupil around the slash.
            path.moveTo(7.53f, 9.8f)
            path.lineToRelative(1.55f, 1.55f)
            path.curveToRelative(-0.05f, 0.21f, -0.08f, 0.43f, -0.08f, 0.65f)
            path.curveToRelative(0.0f, 1.66f, 1.34f, 3.0f, 3.0f, 3.0f)
            path.curveToRelative(0.22f, 0.0f, 0.44f, -0.03f, 0.65f, -0.08f)
            path.lineToRelative(1.55f, 1.55f)
            path.curveToRelative(-0.67f, 0.33f, -1.41f, 0.53f, -2.2f, 0.53f)
            path.curveToRelative(-2.76f, 0.0f, -5.0f, -2.24f, -5.0f, -5.0f)
            path.curveToRelative(0.0f, -0.79f, 0.2f, -1.53f, 0.53f, -2.2f)
            path.close()
            path.moveTo(11.84f, 9.02f)
            path.lineToRelative(3.15f, 3.15f)
            path.lineToRelative(0.02f, -0.16f)
            path.curveToRelative(0.0f, -1.66f, -1.34f, -3.0f, -3.0f, -3.0f)
            path.lineToRelative(-0.17f, 0.01f)
            path.close()
            // The vector is a single path with a solid black fill and no stroke, so the stroke
            // settings have no effect; DefaultFillType is the nonzero rule.
            cached = builder.addPath(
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
            // The cache is written only after build succeeds, so a partly built vector is never
            // stored.
            visibilityOffIcon = cached
        }
        icon = cached
    } else {
        // Built once and cached.
        var cached = visibilityIcon
        if (cached == null) {
            val builder = ImageVector.Builder(
                name = "Filled.Visibility",
                defaultWidth = 24.dp,
                defaultHeight = 24.dp,
                viewportWidth = 24.0f,
                viewportHeight = 24.0f,
                autoMirror = false,
            )
            val path = PathBuilder()
            path.moveTo(12.0f, 4.5f)
            // The outer eye starts at (12, 4.5) and reaches (1, 12). The next relative curve moves
            // to (12, 19.5). The reflective curve mirrors the previous control point and ends at
            // (23, 12). The last curve returns to (12, 4.5).
            path.curveTo(7.0f, 4.5f, 2.73f, 7.61f, 1.0f, 12.0f)
            path.curveToRelative(1.73f, 4.39f, 6.0f, 7.5f, 11.0f, 7.5f)
            path.reflectiveCurveToRelative(9.27f, -3.11f, 11.0f, -7.5f)
            path.curveToRelative(-1.73f, -4.39f, -6.0f, -7.5f, -11.0f, -7.5f)
            path.close()
            // A circle of radius 5 centred on (12, 12), drawn as four quarter curves from (12,
            // 17).
            path.moveTo(12.0f, 17.0f)
            path.curveToRelative(-2.76f, 0.0f, -5.0f, -2.24f, -5.0f, -5.0f)
            path.reflectiveCurveToRelative(2.24f, -5.0f, 5.0f, -5.0f)
            path.reflectiveCurveToRelative(5.0f, 2.24f, 5.0f, 5.0f)
            path.reflectiveCurveToRelative(-2.24f, 5.0f, -5.0f, 5.0f)
            path.close()
            // The inner circle of radius 3 around the same centre, drawn as four quarter curves
            // from (12, 9).
            path.moveTo(12.0f, 9.0f)
            path.curveToRelative(-1.66f, 0.0f, -3.0f, 1.34f, -3.0f, 3.0f)
            path.reflectiveCurveToRelative(1.34f, 3.0f, 3.0f, 3.0f)
            path.reflectiveCurveToRelative(3.0f, -1.34f, 3.0f, -3.0f)
            path.reflectiveCurveToRelative(-1.34f, -3.0f, -3.0f, -3.0f)
            path.close()
            cached = builder.addPath(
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
            // After this, every call with v false reuses the stored vector.
            visibilityIcon = cached
        }
        icon = cached
    }
    // The tint colours the shape and replaces the black fill colour; no content description is
    // passed.
    Icon(
        imageVector = icon,
        contentDescription = null,
        tint = ColorPalette.iconTint,
    )
}
