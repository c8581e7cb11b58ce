/*
 * Renders one download as a card: the title, a status line, an optional progress bar and a pair of
 * action chips, all picked from the status string of `d`. Two `when` blocks switch on the same
 * four status strings and must be kept in step with each other. Any status that is not PAUSED,
 * QUEUED, COMPLETED or FAILED is shown as an active download. Resume, retry and pause run their
 * callback and then `onDismiss`, while play and both cancel/delete chips run only their own
 * callback.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.velvavex.smarters.data.local.DownloadEntity

/**
 * The card stretches to the parent's width but never grows wider than this.
 */
private val DownloadSheetWidth = 400.dp

private val DownloadCardRadius = 18.dp

@Composable
fun DownloadItemContent(
    d: DownloadEntity,
    onPlay: () -> Unit,
    onCancel: () -> Unit,
    onResume: () -> Unit,
    onDismiss: () -> Unit,
    onRetry: () -> Unit,
    onPause: () -> Unit
) {
    val colorblue = ColorPalette.accent

    // The clip comes before the background so the fill takes the rounded corners, and the border
    // reuses the same shape so its outline lines up with the fill.
    Column(
        modifier = Modifier
            .widthIn(max = DownloadSheetWidth)
            .fillMaxWidth()
            .clip(RoundedCornerShape(DownloadCardRadius))
            .background(ColorPalette.cardBackground)
            .border(1.dp, colorblue.copy(alpha = 0.4f), RoundedCornerShape(DownloadCardRadius))
            .padding(18.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = d.title,
            color = ColorPalette.textPrimary,
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 20.sp,
            maxLines = 2
        )
        Spacer(Modifier.height(12.dp))

        // Percent values are truncated by `toInt`, so a progress of 0.999 reads "99%". The else
        // branch covers every other status, for example "Descargando 42% · …" when progress is
        // 0.42.
        when (d.status) {
            "PAUSED" -> Text(
                text = "En pausa · ${(d.progress * 100).toInt()}% descargado",
                color = ColorPalette.textMuted,
                fontSize = 12.sp
            )
            "QUEUED" -> Text(
                text = "Esperando turno en la cola",
                color = colorblue,
                fontSize = 12.sp
            )
            "COMPLETED" -> Text(
                text = "Descarga lista · ${formatBytes(d.totalBytes)}",
                color = ColorPalette.success,
                fontSize = 12.sp
            )
            "FAILED" -> Text(
                text = d.errorMessage ?: "La descarga falló",
                color = ColorPalette.error,
                fontSize = 12.sp
            )
            else -> Text(
                text = "Descargando ${(d.progress * 100).toInt()}% · ${formatBytes(d.downloadedBytes)} de ${formatBytes(d.totalBytes)}",
                color = colorblue,
                fontSize = 12.sp
            )
        }

        // The bar is hidden for failed downloads and whenever `totalBytes` is zero or negative, so
        // an item with an unknown size shows only its text.
        if (d.status != "FAILED" && d.totalBytes > 0L) {
            Spacer(Modifier.height(10.dp))
            // A paused download keeps its bar but draws it in the muted colour, so its position
            // stays visible while it reads as inactive.
            LinearProgressIndicator(
                progress = { d.progress },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(5.dp)
                    .clip(CircleShape),
                color = if (d.status == "PAUSED") ColorPalette.textMuted else colorblue,
                trackColor = ColorPalette.progressTrack
            )
        }

        Spacer(Modifier.height(20.dp))
        // Each chip has weight 1f, so the two chips in every branch split the row's width equally.
        Row(horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.Top) {
            when (d.status) {
                "COMPLETED" -> {
                    InfoChip("Reproducir", HideIcon.icon, colorblue, Modifier.weight(1f), onPlay)
                    InfoChip("Eliminar", DeleteIcon.icon, ColorPalette.error, Modifier.weight(1f), onCancel)
                }
                "PAUSED" -> {
                    // The combined lambda is remembered against both callbacks, so the chip keeps
                    // the same instance across recompositions and gets a new one only when one of
                    // the callbacks changes. Resume runs before the dismiss.
                    InfoChip("Reanudar", HideIcon.icon, colorblue, Modifier.weight(1f), remember(onResume, onDismiss) { { onResume(); onDismiss() } })
                    InfoChip("Cancelar", Icons.Filled.Close, ColorPalette.error, Modifier.weight(1f), onCancel)
                }
                "FAILED" -> {
                    InfoChip("Reintentar", RetryIcon.icon, colorblue, Modifier.weight(1f), remember(onRetry, onDismiss) { { onRetry(); onDismiss() } })
                    InfoChip("Eliminar", DeleteIcon.icon, ColorPalette.error, Modifier.weight(1f), onCancel)
                }
                else -> {
                    // The fallback branch applies to any status that is not matched above,
                    // including QUEUED, so a queued item also offers a pause.
                    InfoChip("Pausar", ShowIcon.icon, colorblue, Modifier.weight(1f), remember(onPause, onDismiss) { { onPause(); onDismiss() } })
                    InfoChip("Cancelar", Icons.Filled.Close, ColorPalette.error, Modifier.weight(1f), onCancel)
                }
            }
        }

        Spacer(Modifier.height(10.dp))
        Text(
            text = "También puedes controlarla desde la notificación",
            modifier = Modifier.align(Alignment.CenterHorizontally),
            color = ColorPalette.textMuted,
            fontSize = 10.sp
        )
    }
}
