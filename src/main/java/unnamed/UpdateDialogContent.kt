/*
 * Draws the content of an update dialog for the release described by `updateInfo`. It shows a
 * header with the version name and an optional dismiss control, then a scrollable changelog panel,
 * then a status block chosen by the `DownloadState` variant, then a single action button. The
 * caller supplies all progress state, and the only local state is the dismiss control's focus
 * flag. The Booleans `inProgress`, `readyToInstall` and `canRetry` decide which controls appear
 * and which callback fires, independently of `downloadState`, so the caller must keep them
 * consistent and recompose after each callback for the dialog to advance.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CloudDownload
import androidx.compose.material.icons.filled.Error
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.velvavex.smarters.update.UpdateInfo

/**
 * The three flags are read separately from `downloadState`: `inProgress` hides both the dismiss
 * control and the action button, and `readyToInstall` switches the button to install mode and also
 * hides the dismiss control.
 */
@Composable
fun UpdateDialogContent(
    downloadState: DownloadState,
    inProgress: Boolean,
    readyToInstall: Boolean,
    canRetry: Boolean,
    onInstall: () -> Unit,
    onDownload: () -> Unit,
    onDismiss: () -> Unit,
    updateInfo: UpdateInfo
) {
    // The card is 88% of the available width and at most 560dp tall; that cap is what bounds the
    // weighted changelog panel below. Clipping comes before `background` so the fill follows the
    // 20dp rounded corners, and the border reuses the same shape.
    Box(
        modifier = Modifier
            .fillMaxWidth(0.88f)
            .heightIn(max = 560.dp)
            .clip(RoundedCornerShape(20.dp))
            .background(ColorPalette.dialogBackground)
            .border(1.dp, ColorPalette.accent.copy(alpha = 0.35f), RoundedCornerShape(20.dp))
    ) {
        Column(modifier = Modifier.fillMaxWidth().padding(20.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Box(
                    modifier = Modifier
                        .size(44.dp)
                        .clip(RoundedCornerShape(12.dp))
                        .background(
                            Brush.linearGradient(
                                listOf(
                                    ColorPalette.accent.copy(alpha = 0.25f),
                                    ColorPalette.accent.copy(alpha = 0.1f)
                                )
                            )
                        )
                        .border(1.dp, ColorPalette.accent.copy(alpha = 0.4f), RoundedCornerShape(12.dp)),
                    contentAlignment = Alignment.Center
                ) {
                    IconComposable(
                        vector = SystemUpdateIcon.systemUpdate,
                        contentDescription = null,
                        tint = ColorPalette.accent,
                        modifier = Modifier.size(24.dp)
                    )
                }

                Spacer(modifier = Modifier.width(12.dp))

                // `weight(1f)` gives the title column all leftover row width, which pushes the
                // dismiss control to the right edge.
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = "ACTUALIZACION",
                        color = ColorPalette.accent,
                        fontSize = 9.sp,
                        fontWeight = FontWeight.Bold,
                        letterSpacing = 2.sp
                    )

                    Text(
                        text = "Version ${updateInfo.versionName}",
                        color = ColorPalette.textPrimary,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold
                    )
                }

                // The dismiss control exists only while nothing is downloading and nothing is
                // ready to install, so in those states this content offers no way to call
                // `onDismiss`.
                if (!inProgress && !readyToInstall) {
                    // Despite its name, this flag tracks keyboard or D-pad focus, not pointer
                    // hover. Because it is remembered inside the `if` block, it is dropped when
                    // the control leaves composition and starts again as false when the control
                    // returns.
                    var hovered by remember { mutableStateOf(false) }
                    Box(
                        modifier = Modifier
                            .size(32.dp)
                            .onFocusChanged { hovered = it.isFocused }
                            .focusable()
                            .onPreviewKeyEvent {
                                if (it.type == KeyEventType.KeyDown &&
                                    (it.key == Key.Enter || it.key == Key.DirectionCenter)
                                ) {
                                    onDismiss()
                                    true
                                } else {
                                    false
                                }
                            }
                            .clip(CircleShape)
                            .background(
                                if (hovered) ColorPalette.danger.copy(alpha = 0.25f) else Color.Transparent
                            )
                            .border(
                                1.dp,
                                if (hovered) ColorPalette.danger else ColorPalette.outline,
                                CircleShape
                            )
                            .clickable(onClick = onDismiss),
                        contentAlignment = Alignment.Center
                    ) {
                        // The glyph's tint switches to the danger color together with the
                        // background and border whenever the control has focus.
                        IconComposable(
                            vector = CheckIcon.imageVector(),
                            contentDescription = null,
                            tint = if (hovered) ColorPalette.danger else ColorPalette.textSecondary,
                            modifier = Modifier.size(16.dp)
                        )
                    }
                }
            }

            Spacer(modifier = Modifier.height(16.dp))

            Text(
                text = "NOVEDADES",
                color = ColorPalette.textSecondary,
                fontSize = 10.sp,
                fontWeight = FontWeight.Bold,
                letterSpacing = 1.5.sp
            )
            Spacer(modifier = Modifier.height(6.dp))

            // `weight(1f, fill = false)` lets this panel take at most the height left under the
            // 560dp cap but shrink to fit a short changelog. For example, a long changelog stops
            // growing once the header, status and button are placed, so those stay visible while
            // the text scrolls inside the panel.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f, fill = false)
                    .clip(RoundedCornerShape(12.dp))
                    .background(ColorPalette.panelBackground)
                    .border(1.dp, ColorPalette.outline.copy(alpha = 0.5f), RoundedCornerShape(12.dp))
            ) {
                // `verticalScroll` is applied before `padding`, so the 14dp inset scrolls together
                // with the text instead of staying fixed around the viewport.
                Column(
                    modifier = Modifier
                        .verticalScroll(rememberScrollState())
                        .padding(14.dp)
                ) {
                    Text(
                        text = updateInfo.changelog,
                        color = ColorPalette.textPrimary,
                        fontSize = 13.sp,
                        lineHeight = 20.sp
                    )
                }
            }

            Spacer(modifier = Modifier.height(16.dp))

            // Only the downloading, error and complete variants render a status block; every other
            // `DownloadState` falls to `else` and shows nothing here.
            when (downloadState) {
                is DownloadState.DownloadingState -> {
                    Column {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            CircularProgressIndicator(
                                modifier = Modifier.size(16.dp),
                                color = ColorPalette.accent,
                                strokeWidth = 2.dp
                            )
                            Spacer(modifier = Modifier.width(10.dp))
                            // The percent value is printed exactly as the state holds it, with no
                            // rounding or clamping in this code.
                            Text(
                                text = "Descargando ${downloadState.percent}%",
                                color = ColorPalette.textPrimary,
                                fontSize = 13.sp,
                                fontWeight = FontWeight.SemiBold
                            )
                            Spacer(modifier = Modifier.weight(1f))
                            // Byte counts appear only when `total` is positive. A zero or negative
                            // total, meaning the size is unknown, shows just the percent.
                            if (downloadState.total > 0L) {
                                Text(
                                    text = "${formatBytes(downloadState.bytes)} / ${formatBytes(downloadState.total)}",
                                    color = ColorPalette.textSecondary,
                                    fontSize = 11.sp
                                )
                            }
                        }
                        Spacer(modifier = Modifier.height(8.dp))
                        // Progress is mapped from 0–100 to 0–1. For example, a percent of 42 gives
                        // 0.42. Passing a lambda means the value is read when the indicator draws
                        // rather than when this block composes.
                        LinearProgressIndicator(
                            progress = { downloadState.percent / 100f },
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(6.dp)
                                .clip(CircleShape),
                            color = ColorPalette.accent,
                            trackColor = ColorPalette.outline.copy(alpha = 0.4f)
                        )
                    }
                }
                is DownloadState.ErrorState -> {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(12.dp))
                            .background(ColorPalette.danger.copy(alpha = 0.12f))
                            .padding(12.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        IconComposable(
                            vector = Icons.Filled.Error,
                            contentDescription = null,
                            tint = ColorPalette.danger,
                            modifier = Modifier.size(20.dp)
                        )
                        Spacer(modifier = Modifier.width(10.dp))
                        // The message text comes straight from the error state and is shown with
                        // no fallback, so an empty message leaves only the icon.
                        Text(
                            text = downloadState.message,
                            color = ColorPalette.danger,
                            fontSize = 12.sp
                        )
                    }
                    // The error and complete blocks end with a 12dp gap before the action button,
                    // but the downloading block has no trailing spacer.
                    Spacer(modifier = Modifier.height(12.dp))
                }
                is DownloadState.CompleteState -> {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(12.dp))
                            .background(ColorPalette.accent.copy(alpha = 0.14f))
                            .padding(12.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        IconComposable(
                            vector = InstallIcon.imageVector(),
                            contentDescription = null,
                            tint = ColorPalette.accent,
                            modifier = Modifier.size(20.dp)
                        )
                        Spacer(modifier = Modifier.width(10.dp))
                        Text(
                            text = "Descarga completa. Toca INSTALAR para continuar.",
                            color = ColorPalette.textPrimary,
                            fontSize = 12.sp
                        )
                    }
                    Spacer(modifier = Modifier.height(12.dp))
                }
                else -> {}
            }

            // The action button is hidden whenever `inProgress` is true, whatever variant
            // `downloadState` holds.
            if (!inProgress) {
                // The label is checked in order: `readyToInstall` wins over `canRetry`, which wins
                // over the default. For example, `readyToInstall` = true and `canRetry` = true
                // gives the install label.
                val label = when {
                    readyToInstall -> "INSTALAR AHORA"
                    canRetry -> "REINTENTAR"
                    else -> "DESCARGAR ACTUALIZACION"
                }
                // The icon and the callback depend only on `readyToInstall`. A retry therefore
                // shows the cloud download icon and calls `onDownload`, just like a first
                // download.
                val icon = if (readyToInstall) InstallIcon.imageVector() else Icons.Filled.CloudDownload

                UpdateActionButton(
                    icon = icon,
                    onClick = if (readyToInstall) onInstall else onDownload,
                    text = label,
                )
            }
        }
    }
}
