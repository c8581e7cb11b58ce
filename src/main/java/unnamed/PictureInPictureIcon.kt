/*
 * Builds a 24dp filled picture-in-picture vector icon the first time the getter runs, stores it in
 * the private backing field, and returns that same instance on every later read.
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

val PictureInPicture: ImageVector 
	get() {
 			// After the first build the cached icon is returned without rebuilding the path.
 			if (_PictureInPicture != null) {
       			return _PictureInPicture!!
  			}
  			// The 24 by 24 viewport matches the 24dp default size, so one path unit maps to one
  			// dp.
  			_PictureInPicture = ImageVector.Builder(
     			name = "Filled.PictureInPicture",
     			defaultWidth = 24.dp,
     			defaultHeight = 24.dp,
     			viewportWidth = 24f,
     			viewportHeight = 24f
  			).apply {
     			path(
        			fill = SolidColor(Color.Black),
        			fillAlpha = 1f,
        			stroke = null,
        			strokeAlpha = 1f,
        			strokeLineWidth = 1f,
        			strokeLineCap = StrokeCap.Butt,
        			strokeLineJoin = StrokeJoin.Bevel,
        			strokeLineMiter = 1f,
        			pathFillType = DefaultFillType
  				) {
          			// Small window: from (19,7) left 8 to x=11, down 6 to y=13, then back right,
          			// giving an 8 by 6 rectangle.
          			moveTo(19f, 7f)
          			horizontalLineToRelative(-8f)
          			verticalLineToRelative(6f)
          			horizontalLineToRelative(8f)
          			lineTo(19f, 7f)
          			close()
          			// Outer frame with corners rounded by the 2-unit relative curves.
          			moveTo(21f, 3f)
          			lineTo(3f, 3f)
        			curveToRelative(-1.1f, 0f, -2f, 0.9f, -2f, 2f)
          			verticalLineToRelative(14f)
          			curveToRelative(0f, 1.1f, 0.9f, 1.98f, 2f, 1.98f)
          			horizontalLineToRelative(18f)
        			curveToRelative(1.1f, 0f, 2f, -0.88f, 2f, -1.98f)
          			lineTo(23f, 5f)
        			curveToRelative(0f, -1.1f, -0.9f, -2f, -2f, -2f)
          			close()
          			// Traced in the opposite direction to the frame, so the non-zero fill type
          			// cuts this area out, leaving a border about 2 units wide.
          			moveTo(21f, 19.01f)
          			lineTo(3f, 19.01f)
          			lineTo(3f, 4.98f)
          			horizontalLineToRelative(18f)
          			verticalLineToRelative(14.03f)
          			close()
  				}
  			}.build()
   			return _PictureInPicture!!
		}

/**
 * Stays null until the first read of PictureInPicture.
 */
private var _PictureInPicture: ImageVector? = null
