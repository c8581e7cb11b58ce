/*
 * Draws a 48 dp circle filled with the palette accent at 15% alpha, with a 24 dp power icon in
 * full accent at its center; it takes no parameters and handles no clicks.
 */
package unnamed

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

@Composable
fun CircleIconButton() {
    // clip comes before background, so the fill covers only the circle and not the square bounds.
    Box(
        modifier = androidx.compose.ui.Modifier
            .size(48.dp)
            .clip(CircleShape)
            .background(ColorPalette.accent.copy(alpha = 0.15f)),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            imageVector = PowerIcon.powerIcon,
            contentDescription = null,
            modifier = androidx.compose.ui.Modifier.size(24.dp),
            tint = ColorPalette.accent
        )
    }
}
