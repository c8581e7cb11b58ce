package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

fun readBooleanState(state: MutableState<Boolean>): Boolean = state.value

// The modifier parameter is not applied; the panel always starts from a plain Modifier.
@Composable
fun ChannelItem(channel: ChannelInfo, large: Boolean, modifier: Modifier) {
    // Any value of 60 or more reads "1 hora", so 90 minutes is still shown as one hour.
    val durationText = if (channel.minutes >= 60) "1 hora" else "${channel.minutes} min"
    Column(
        modifier = Modifier
            .padding(bottom = if (large) 40.dp else 24.dp)
            .clip(RoundedCornerShape(18.dp))
            .background(Color.Black.copy(alpha = 0.82f))
            .border(1.dp, ColorPalette.border.copy(alpha = 0.4f), RoundedCornerShape(18.dp))
            .padding(horizontal = 18.dp, vertical = 13.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(
                rewindIcon,
                contentDescription = null,
                modifier = Modifier.size(if (large) 18.dp else 16.dp),
                tint = ColorPalette.border
            )
            Spacer(Modifier.width(9.dp))
            Text("REGRESAR EL CANAL", color = ColorPalette.primaryText, fontSize = if (large) 13.sp else 12.sp, fontWeight = FontWeight.Black, letterSpacing = 1.2.sp)
            Spacer(Modifier.width(10.dp))
            Box(Modifier.width(1.dp).height(11.dp).background(ColorPalette.accent.copy(alpha = 0.7f)))
            Spacer(Modifier.width(10.dp))
            Text("hasta $durationText atrás", color = ColorPalette.secondaryText, fontSize = if (large) 11.sp else 10.sp, fontWeight = FontWeight.Medium)
        }
        Spacer(Modifier.height(10.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Only presets up to channel.minutes are offered, so minutes = 20 shows 1, 5 and 15
            // min, and zero or negative minutes shows no chips. 60 is the largest preset.
            listOf(1, 5, 15, 30, 60).filter { it <= channel.minutes }.forEach { min ->
                val label = if (min >= 60) "1 hora" else "$min min"
                // The callback receives the chosen preset, not channel.minutes.
                TextChip(label, large) { channel.onRewind(min) }
                // Every chip, the last included, is followed by this gap, which also spaces the
                // live divider from the last chip.
                Spacer(Modifier.width(8.dp))
            }
            // The divider and live chip appear only for live channels.
            if (channel.isLive) {
                Box(Modifier.width(1.dp).height(18.dp).background(ColorPalette.accent.copy(alpha = 0.7f)))
                Spacer(Modifier.width(8.dp))
                TextChip("● EN VIVO", large, true, channel.action)
            }
        }
    }
}
