/*
 * Draws the app mark at any size: a rounded square filled with the accent gradient, with a play
 * icon centred on it, all measured from the one size value.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp

/** The app mark: a rounded square in the accent gradient with a play glyph, size x size. */
@Composable
fun AppLogo(size: Dp, modifier: Modifier? = null) {
    // A null modifier starts from the empty Modifier. The clip comes before background, so the
    // gradient is cut to the rounded corners; the radius is 28% of the size, for example 13.44.dp
    // at 48.dp.
    Box(
        modifier = (modifier ?: Modifier)
            .size(size)
            .clip(RoundedCornerShape(size * 0.28f))
            .background(ColorPalette.accentGradient),
        contentAlignment = Alignment.Center,
    ) {
        // The glyph is 60% of the box, and with no content description accessibility services skip
        // it.
        Icon(
            imageVector = Icons.Filled.PlayArrow,
            contentDescription = null,
            modifier = Modifier.size(size * 0.6f),
            tint = ColorPalette.onAccent,
        )
    }
}
