/*
 * Provides a filled 24 by 24 vector icon built from three subpaths: a rounded outer outline, an
 * inner rectangle that leaves a frame, and a downward arrow inside that frame. The first read of
 * systemUpdate builds the ImageVector and stores it in cachedSystemUpdate, and later reads return
 * the stored instance.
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

public object SystemUpdateIcon {
  private var cachedSystemUpdate: ImageVector? = null

  public val systemUpdate: ImageVector
    get() {
      val current = cachedSystemUpdate
      if (current != null) return current
      return ImageVector.Builder(
          name = "Filled.SystemUpdate",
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
            // The outer outline spans x 5 to 19 and y 1 to 23, with corners rounded by 2-unit
            // curves. It is traced along the top edge to the left, then down, right and back up.
            moveTo(17.0f, 1.01f)
            lineTo(7.0f, 1.0f)
            curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
            verticalLineToRelative(18.0f)
            curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
            horizontalLineToRelative(10.0f)
            curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
            lineTo(19.0f, 3.0f)
            curveToRelative(0.0f, -1.1f, -0.9f, -1.99f, -2.0f, -1.99f)
            close()
            // The inner rectangle spans x 7 to 17 and y 5 to 19 and is traced the opposite way
            // round. Under the default non-zero fill rule its area has a winding of zero, so it
            // stays empty and the outer shape becomes a frame.
            moveTo(17.0f, 19.0f)
            lineTo(7.0f, 19.0f)
            lineTo(7.0f, 5.0f)
            horizontalLineToRelative(10.0f)
            verticalLineToRelative(14.0f)
            close()
            // The arrow sits inside the empty area: a shaft from x 11 to 13 between y 8 and 13,
            // then a head from (8, 13) down to the tip at (12, 17) and back up to (16, 13).
            moveTo(16.0f, 13.0f)
            horizontalLineToRelative(-3.0f)
            lineTo(13.0f, 8.0f)
            horizontalLineToRelative(-2.0f)
            verticalLineToRelative(5.0f)
            lineTo(8.0f, 13.0f)
            lineToRelative(4.0f, 4.0f)
            lineToRelative(4.0f, -4.0f)
            close()
          }
        }.build().also { cachedSystemUpdate = it }
    }
}
