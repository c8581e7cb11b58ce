/*
 * Draws a rounded dialog card for one series. The card has a header with a cover image or
 * placeholder, the title, and a line with the episode count and total size. Below it sit a
 * scrollable episode list and a row of two buttons. The function holds no state of its own and
 * only forwards user actions to the caller. Both episode callbacks are handed to the list rows,
 * and onDeleteClick and onCloseClick are wired to the two bottom buttons.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage

// ─────────────────────────────────────────────────────────────────────────────
// CONTENT
// ─────────────────────────────────────────────────────────────────────────────

@Composable
internal fun SeriesActionsContent(
    show: SeriesHolder,
    onEpisodeClick: (String) -> Unit,
    onEpisodeAction: (String) -> Unit,
    onDeleteClick: () -> Unit,
    onCloseClick: () -> Unit,
) {
    // The card fills the available width but never grows past 460dp, and its height is capped at
    // 330dp. The clip comes before the background so the fill gets the 18dp rounded corners. The
    // border is drawn with the same shape, so its outline matches the clipped edge.
    Column(
        modifier = Modifier
            .widthIn(max = 460.dp)
            .fillMaxWidth()
            .heightIn(max = 330.dp)
            .clip(RoundedCornerShape(18.dp))
            .background(ColorPalette.DialogBackground)
            .border(1.dp, ColorPalette.Accent.copy(alpha = .4f), RoundedCornerShape(18.dp))
    ) {
        // Header serie
        Row(
            modifier = Modifier.fillMaxWidth().padding(16.dp)
        ) {
            // Portada, o un icono si no hay imagen
            Box(
                modifier = Modifier
                    .size(58.dp, 84.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .background(ColorPalette.CardBackground),
                contentAlignment = Alignment.Center
            ) {
                // isNullOrBlank treats a null, empty or whitespace-only URL as missing, so none of
                // those starts an image load.
                if (!show.coverUrl.isNullOrBlank()) {
                    // Crop scales the image to cover the whole 58x84dp box and cuts off whatever
                    // overflows. The parent's clip then rounds the image's corners.
                    AsyncImage(
                        model = show.coverUrl,
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop
                    )
                } else {
                    // A null contentDescription marks the icon as decorative, so accessibility
                    // services skip it; the same applies to the cover image.
                    Icon(
                        imageVector = SeriesPlaceholderIcon,
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        tint = ColorPalette.Divider
                    )
                }
            }

            Spacer(Modifier.width(12.dp))

            // Nombre serie + stats
            Column(modifier = Modifier.weight(1f)) {
                // Titles longer than two lines are cut off. The fixed 19sp line height keeps the
                // header's text block a predictable height.
                Text(
                    text = show.title,
                    color = ColorPalette.TextPrimary,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 19.sp,
                    maxLines = 2,
                )
                Spacer(Modifier.height(4.dp))
                // The count comes from the size of the episodes list and the size from totalBytes
                // passed through formatBytes. For example, a series with 12 episodes shows "12
                // episodios · " followed by the formatted total.
                Text(
                    text = "${show.episodes.size} episodios · ${formatBytes(show.totalBytes())}",
                    color = ColorPalette.TextMuted,
                    fontSize = 11.sp
                )
            }
        }

        // Separador
        HorizontalDivider(color = ColorPalette.Divider)

        // Lista de episodios
        LazyColumn(
            modifier = Modifier.weight(1f, fill = false),
            contentPadding = PaddingValues(vertical = 8.dp)
        ) {
            // The list's rows come from seriesEpisodeItems, which receives both episode callbacks
            // unchanged. The list's weight(1f, fill = false) lets it shrink to its content when
            // short. When the list is long, it only takes the height left under the 330dp cap, so
            // the header and buttons stay visible while the list scrolls.
            seriesEpisodeItems(show, onEpisodeClick, onEpisodeAction)
        }

        // Separador
        HorizontalDivider(color = ColorPalette.Divider)

        // Both buttons use weight(1f), so they split the row width equally around the 10dp gap.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // Borrar serie
            Row(
                modifier = Modifier
                    .weight(1f)
                    .clip(RoundedCornerShape(12.dp))
                    .background(ColorPalette.Danger.copy(alpha = .14f))
                    .border(1.dp, ColorPalette.Danger.copy(alpha = .45f), RoundedCornerShape(12.dp))
                    .clickable(onClick = onDeleteClick)
                    .padding(vertical = 12.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // In the delete button, clip comes before clickable so the press ripple stays
                // inside the rounded shape. Padding comes after clickable, so the whole padded
                // area responds to taps.
                Icon(
                    imageVector = DeleteSeriesIcon,
                    contentDescription = null,
                    modifier = Modifier.size(15.dp),
                    tint = ColorPalette.Danger
                )
                Spacer(Modifier.width(6.dp))
                Text(
                    text = "Borrar serie",
                    color = ColorPalette.Danger,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                )
            }

            // Cerrar
            Row(
                modifier = Modifier
                    .weight(1f)
                    .clip(RoundedCornerShape(12.dp))
                    .background(ColorPalette.ButtonBackground)
                    .border(1.dp, ColorPalette.Divider, RoundedCornerShape(12.dp))
                    .clickable(onClick = onCloseClick)
                    .padding(vertical = 12.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The close button has text only, with no icon, and uses neutral colours to set it
                // apart from the red delete button.
                Text(
                    text = "Cerrar",
                    color = ColorPalette.TextSecondary,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
        }
    }
}
