/*
 * Provides the download card's action chip and the icons it shows. InfoChip lays out any
 * ImageVector with a tinted label, and the icon objects supply the pause, retry and delete vectors
 * it is given. The pause vector is built in code, while the other two come from the Material icon
 * set.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** A small action button of a download card: icon and label in [color]. */
@Composable
fun InfoChip(label: String, icon: ImageVector, color: Color, modifier: Modifier, onClick: () -> Unit) {
    // Modifier order matters here. The clip comes first so the tint and ripple stay inside the
    // rounded corners, and clickable sits outside the padding so the whole padded chip takes the
    // tap.
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(12.dp))
            .background(color.copy(alpha = 0.12f))
            .border(1.dp, color.copy(alpha = 0.5f), RoundedCornerShape(12.dp))
            .clickable(onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The label beside the icon names the action, so the icon needs no description of its own.
        Icon(icon, contentDescription = null, tint = color, modifier = Modifier.size(16.dp))
        Spacer(Modifier.width(6.dp))
        Text(label, color = color, fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
    }
}

/** Pause glyph (two bars), used by the "Pausar" chip. */
object ShowIcon {
    /**
     * Built once on first read; every later read returns that same vector.
     */
    val icon: ImageVector by lazy {
        ImageVector.Builder(name = "Filled.Pause", defaultWidth = 24.dp, defaultHeight = 24.dp, viewportWidth = 24f, viewportHeight = 24f)
            .apply {
                path(fill = SolidColor(Color.Black)) {
                    // Each bar is 4 units wide and 14 tall. The first spans x 6 to 10 and the
                    // second x 14 to 18, both from y 5 to 19, which leaves a 4-unit gap between
                    // them.
                    moveTo(6f, 19f); horizontalLineToRelative(4f); verticalLineTo(5f); horizontalLineTo(6f); verticalLineToRelative(14f); close()
                    moveTo(14f, 5f); verticalLineToRelative(14f); horizontalLineToRelative(4f); verticalLineTo(5f); horizontalLineToRelative(-4f); close()
                }
            }.build()
    }
}

/** Retry glyph of a failed download. */
object RetryIcon {
    val icon: ImageVector get() = Icons.Filled.Refresh
}

/** Trash-can glyph: delete a download, clear the history. */
object DeleteIcon {
    /**
     * Both properties return the same Material icon.
     */
    val icon: ImageVector get() = Icons.Filled.Delete
    val deleteIcon: ImageVector get() = Icons.Filled.Delete
}
