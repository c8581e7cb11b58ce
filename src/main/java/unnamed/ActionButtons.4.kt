package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

@Composable
fun LiveStatusScreen(
    channelName: String,
    programs: List<*>,
    isLoading: Boolean,
    onClose: () -> Unit
) {
    InfoPanel(
        onClose, null, null, 0f, null, ColorPalette.cardBackground, 0L, 0f, 0L, PanelDefaults.style, null, null
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Text(channelName, color = ColorPalette.accent, fontSize = 8.sp)
            // While loading, the program list is hidden even if it already has entries.
            if (isLoading) {
                Text("CARGANDO GUÍA...", color = ColorPalette.muted, fontSize = 10.sp)
            } else {
                // An empty list leaves only the channel name shown.
                programs.forEach { program ->
                    Text(program.toString(), color = Color.White, fontSize = 11.sp)
                }
            }
        }
    }
}

@Composable
fun FocusableDialog(onExit: () -> Unit, onDismiss: () -> Unit) {
    // Remembered so the requester handed to ExitConfirmDialog stays the same one that receives
    // focus across recompositions.
    val focusRequester = remember { FocusRequester() }
    // Keyed on Unit, so focus is requested once when the dialog enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { focusRequester.requestFocus() }
    
    // Back press and an outside click both call onDismiss; only ExitConfirmDialog can reach
    // onExit.
    Dialog(onDismissRequest = onDismiss, properties = DialogProperties(dismissOnBackPress = true, dismissOnClickOutside = true, usePlatformDefaultWidth = false)) {
        ExitConfirmDialog(focusRequester, onDismiss, onExit)
    }
}

@Composable
fun StreamStatusRow(channel: ChannelInfo, formattedPrice: String?) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Box(modifier = Modifier.clip(RoundedCornerShape(4.dp)).background(if (channel.isLive) ColorPalette.accent else ColorPalette.muted).padding(horizontal = 6.dp, vertical = 2.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                if (channel.isLive) {
                    Icon(HistoryIcon.vector(), null, tint = ColorPalette.onAccent, modifier = Modifier.size(9.dp))
                    Spacer(modifier = Modifier.width(4.dp))
                    // At 60 minutes or more the label is capped at one hour, so 90 shows "VIENDO 1
                    // HORA ANTES" and 45 shows "VIENDO 45 MIN ANTES".
                    Text(if (channel.minutesBefore >= 60) "VIENDO 1 HORA ANTES" else "VIENDO ${channel.minutesBefore} MIN ANTES", color = ColorPalette.onAccent, fontSize = 8.sp, fontWeight = FontWeight.Black, letterSpacing = 1.sp)
                } else {
                    Box(modifier = Modifier.size(5.dp).clip(CircleShape).background(Color.White))
                    Spacer(modifier = Modifier.width(4.dp))
                    Text("LIVE", color = Color.White, fontSize = 8.sp, fontWeight = FontWeight.Black, letterSpacing = 1.5.sp)
                }
            }
        }
        
        Spacer(modifier = Modifier.width(8.dp))

        if (channel.isLive) {
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(4.dp))
                    .background(ColorPalette.muted)
                    .clickable { channel.onClick() }
                    .focusable()
                    .padding(horizontal = 8.dp, vertical = 2.dp)
            ) {
                Text("IR A VIVO", color = Color.White, fontSize = 8.sp, fontWeight = FontWeight.Black, letterSpacing = 1.sp)
            }
            // This gap exists only with the button, so the price never gets a double gap.
            Spacer(modifier = Modifier.width(8.dp))
        }
        
        if (formattedPrice != null) {
            Text(formattedPrice, color = ColorPalette.accent, fontSize = 10.sp, fontWeight = FontWeight.Medium, letterSpacing = 1.sp)
        }
    }
}
