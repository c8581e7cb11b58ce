/*
 * Provides a filled 24 by 24 vector icon whose single closed path outlines a heart. The first read
 * of favorite builds the ImageVector and stores it in cachedFavorite, and every later read returns
 * that same instance without rebuilding.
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

public object FavoriteIcon {
  private var cachedFavorite: ImageVector? = null

  public val favorite: ImageVector
    get() {
      val current = cachedFavorite
      if (current != null) return current
      return ImageVector.Builder(
          name = "Filled.Favorite",
          defaultWidth = 24.0.dp,
          defaultHeight = 24.0.dp,
          viewportWidth = 24.0f,
          viewportHeight = 24.0f,
          autoMirror = false,
        ).apply {
          path(
              fill = SolidColor(Color.Black),
              fillAlpha = 1.0f,
              stroke = null,
              strokeAlpha = 1.0f,
              strokeLineWidth = 1.0f,
              strokeLineCap = StrokeCap.Butt,
              strokeLineJoin = StrokeJoin.Bevel,
              strokeLineMiter = 1.0f,
              pathFillType = DefaultFillType,
          ) {
            // Starts at the bottom tip (12, 21.35); the left half rises to the top of the left
            // lobe at (7.5, 3), and the right half mirrors it about x = 12, so 10.55 on the left
            // matches 13.45 on the right.
            moveTo(12.0f, 21.35f)
            lineToRelative(-1.45f, -1.32f)
            curveTo(5.4f, 15.36f, 2.0f, 12.28f, 2.0f, 8.5f)
            curveTo(2.0f, 5.42f, 4.42f, 3.0f, 7.5f, 3.0f)
            // This relative curve starts at (7.5, 3) and ends at (12, 5.09), the dip between the
            // two lobes.
            curveToRelative(1.74f, 0.0f, 3.41f, 0.81f, 4.5f, 2.09f)
            curveTo(13.09f, 3.81f, 14.76f, 3.0f, 16.5f, 3.0f)
            curveTo(19.58f, 3.0f, 22.0f, 5.42f, 22.0f, 8.5f)
            // This relative curve starts at (22, 8.5) and ends at (13.45, 20.04), matching the
            // left side's (10.55, 20.03); the line after it returns to the tip and closes the
            // outline.
            curveToRelative(0.0f, 3.78f, -3.4f, 6.86f, -8.55f, 11.54f)
            lineTo(12.0f, 21.35f)
            close()
          }
        }.build().also { cachedFavorite = it }
    }
}
