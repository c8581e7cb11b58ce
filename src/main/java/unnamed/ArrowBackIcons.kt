/*
 * Builds a 24 by 24 back-arrow vector image on the first call to getArrowBack and keeps it in a
 * private field. Later calls return that same instance without building it again.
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

object ArrowBackIcons {
    private var _cachedArrowBack: ImageVector? = null
    public fun getArrowBack(): ImageVector {
        _cachedArrowBack?.let {
            return it
        }
        // Setting autoMirror to true lets the arrow flip horizontally in right-to-left layouts.
        val vector = ImageVector.Builder(
            name = "AutoMirrored.Filled.ArrowBack",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true,
        ).apply {
            // Only the fill is drawn, because stroke is null and the stroke settings have no
            // visible effect.
            path(
                fill = SolidColor(Color.Black),
                stroke = null,
                strokeLineWidth = 1f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1f,
                pathFillType = DefaultFillType,
            ) {
                // The outline starts at (20,11), runs left to (7.83,11), goes up to (12,4), to the
                // tip at (4,12), down to (12,20), and returns along y 13 to (20,13) before
                // closing.
                moveTo(20f, 11f)
                horizontalLineTo(7.83f)
                lineToRelative(5.59f, -5.59f)
                lineTo(12f, 4f)
                lineToRelative(-8f, 8f)
                lineToRelative(8f, 8f)
                lineToRelative(1.41f, -1.41f)
                lineTo(7.83f, 13f)
                horizontalLineTo(20f)
                verticalLineToRelative(-2f)
                close()
            }
        }.build()
        val result = vector
        _cachedArrowBack = result
        return _cachedArrowBack!!
    }
}
