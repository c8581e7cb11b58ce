/*
 * Shows an icon centered in a 48dp circle whose background is the chosen color at 15 percent
 * alpha, with the icon tinted in that color at full strength.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

@Composable
fun IconBadge(tinted: Boolean, icon: ImageVector) {
    val iconModifier = Modifier.size(48.dp)
    // The clip is applied before the background, so the fill stays inside the circle instead of
    // filling the square.
    val clipped = iconModifier
        .clip(CircleShape)
    // When tinted is true the highlight color is used for both the circle and the icon, and
    // otherwise accent is used.
    val accent = if (tinted) ColorPalette.highlight else ColorPalette.accent
    val backgroundColor = accent.copy(alpha = 0.15f)
    Box(
        modifier = clipped
            .background(backgroundColor),
        contentAlignment = Alignment.Center
    ) {
        // With a null contentDescription, accessibility services treat the icon as decorative.
        Icon(
            imageVector = icon,
            contentDescription = null,
            tint = accent,
            modifier = Modifier.size(24.dp)
        )
    }
}
