/*
 * Draws the app-update dialog and its remote-friendly action button. UpdateDialog turns the
 * current DownloadState into in-progress, ready-to-install and retry flags for
 * UpdateDialogContent, and it blocks dismissal while a download runs. UpdateActionButton tracks
 * its own focus to switch its gradient and border. It fires onClick from a touch click or from an
 * OK or Enter key press. formatBytes turns a byte count into a label in B, KB or MB.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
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
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.graphics.Color
import com.velvavex.smarters.update.UpdateInfo

// Colours of the dialog's action button.
private val GradientEdgeColor = ColorPalette.accentDark
/**
 * The focused gradient runs edge, centre, edge, so this colour appears only in the middle of the
 * button.
 */
private val GradientCenterColor = ColorPalette.highlight
/**
 * Built once and shared, unlike the focused brush, which is rebuilt on each recomposition while
 * focused.
 */
private val IdleButtonBrush = Brush.horizontalGradient(listOf(ColorPalette.accent, ColorPalette.accentDark))
private val FocusBorderColor = Color.White
private val ButtonContentColor = ColorPalette.onAccent

/** Botón de acción del diálogo: degradado y borde cuando tiene el foco */
@Composable
fun UpdateActionButton(text: String, icon: ImageVector, onClick: () -> Unit) {
    // Each button keeps its own focus flag. Changing it recomposes the button to swap the
    // background and the border width.
    var isFocused by remember { mutableStateOf(false) }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(52.dp)
            .onFocusChanged { isFocused = it.isFocused }
            .focusable()
            .onPreviewKeyEvent { event ->
                // Aceptar con el mando (OK / Enter)
                if (event.type == KeyEventType.KeyDown &&
                    (event.key == Key.DirectionCenter || event.key == Key.Enter)
                ) {
                    // Only KeyDown triggers the action, so one press calls onClick once. The
                    // matching KeyUp falls through to false.
                    onClick()
                    // Returning true consumes the key, so handlers later in the chain do not see
                    // it.
                    true
                } else {
                    // Other keys, such as the arrows, are not consumed and stay free for focus
                    // navigation.
                    false
                }
            }
            .clip(RoundedCornerShape(12.dp))
            .background(
                if (isFocused) {
                    // A symmetric three-stop gradient makes the focused button stand out from the
                    // two-stop idle one.
                    Brush.horizontalGradient(listOf(GradientEdgeColor, GradientCenterColor, GradientEdgeColor))
                } else {
                    // When the button is unfocused, the border on the next modifier also drops to
                    // 0.dp, so only the idle gradient shows.
                    IdleButtonBrush
                }
            )
            .border(if (isFocused) 2.dp else 0.dp, FocusBorderColor, RoundedCornerShape(12.dp))
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        // The icon and label share ButtonContentColor, so they stay readable on both the focused
        // and the idle background.
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(
                imageVector = icon,
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                tint = ButtonContentColor,
            )
            Spacer(Modifier.width(8.dp))
            Text(
                text = text,
                color = ButtonContentColor,
                fontSize = 13.sp,
                fontWeight = FontWeight.Bold,
                letterSpacing = 1.5.sp,
            )
        }
    }
}

// ══════════════════════════════════════════════════════════════
//  UPDATE DIALOG
//  • No se puede cerrar mientras hay una descarga en curso
// ══════════════════════════════════════════════════════════════
@Composable
fun UpdateDialog(
    info: UpdateInfo,
    state: DownloadState,
    onDownload: () -> Unit,
    onInstall: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Only DownloadingState counts as in progress. Complete, error and any other state let the
    // user close the dialog.
    val isInProgress = state is DownloadState.DownloadingState
    // This one flag drives both the guarded onDismissRequest and the back-press and outside-click
    // properties, so every dismiss route is closed together.
    val canDismiss = !isInProgress  // No permitir cerrar durante descarga
    Dialog(
        onDismissRequest = { if (canDismiss) onDismiss() },
        properties = DialogProperties(
            dismissOnBackPress = canDismiss,
            dismissOnClickOutside = canDismiss,
            usePlatformDefaultWidth = false,
        )
    ) {
        // The three flags come from the same state, which is also passed whole so the content can
        // read details such as progress.
        UpdateDialogContent(
            updateInfo = info,
            inProgress = isInProgress,
            readyToInstall = state is DownloadState.CompleteState,
            canRetry = state is DownloadState.ErrorState,
            onDownload = onDownload,
            onInstall = onInstall,
            downloadState = state,
            onDismiss = onDismiss,
        )
    }
}

/** Formatea bytes a KB/MB legible */
fun formatBytes(bytes: Long): String = when {
    // Negative counts also land here, so -5 gives "-5 B" and 512 gives "512 B".
    bytes < 1024 -> "$bytes B"
    // The value is rounded with no decimals, so 1536 gives "2 KB" and 1048575 gives "1024 KB".
    // Larger values use one decimal, so 5242880 gives "5.0 MB". The default locale sets the
    // decimal separator.
    bytes < 1024 * 1024 -> "%.0f KB".format(bytes / 1024.0)
    else -> "%.1f MB".format(bytes / (1024.0 * 1024.0))
}
