/*
 * Renders the catch-up screen as two panels: a channel list on the left and, on the right, the
 * archived programmes of the chosen channel. CatchupContent reads one state object from
 * CatchupViewModel and hands user actions back to it: typing goes to search, tapping a channel
 * goes to selectChannel, and tapping a programme goes to play together with the caller's onPlay.
 * ChannelRewindRow and EpgListingRow draw single list entries and keep their own focus flag for
 * TV-style remote navigation. decodeBase64 turns the encoded EPG title and description into
 * readable text before display.
 */
@file:JvmName("CatchupScreens")

package unnamed

import android.util.Base64
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.HistoryToggleOff
import androidx.compose.material.icons.filled.Replay
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImage as ImageLoader
import com.velvavex.smarters.data.model.XtreamLiveStream
import com.velvavex.smarters.ui.catchup.CatchupViewModel
import java.util.Date

/** One channel entry of the catch-up channel list; colours follow selection and focus. */
@Composable
fun ChannelRewindRow(stream: XtreamLiveStream, selected: Boolean, onClick: () -> Unit) {
    // Focus is remembered per row and updated by onFocusChanged. That modifier sits before
    // clickable, so it observes the focus of the clickable node that follows it.
    var focused by remember { mutableStateOf(false) }
    // Branch order matters because the combined case must win. Selected and focused gives solid
    // accent, selected alone gives accent at 18% alpha, focused alone gives highlight, and
    // anything else is transparent.
    val bg = when {
        selected && focused -> ColorPalette.accent
        selected -> ColorPalette.accent.copy(alpha = 0.18f)
        focused -> ColorPalette.highlight
        else -> Color.Transparent
    }
    // On the solid accent background the text switches to the screen background colour so it stays
    // readable. A selected row that is not focused uses accent text on its faint accent tint.
    val txtColor = if (selected && focused) ColorPalette.background
    else if (selected) ColorPalette.accent
    else ColorPalette.textPrimary
    // background comes before padding, so the tint fills the 12dp padded area too.
    Row(
        modifier = Modifier.fillMaxWidth()
            .onFocusChanged { focused = it.isFocused }
            .clickable(onClick = onClick)
            .background(bg).padding(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        ImageLoader(
            model = stream.stream_icon, contentDescription = null,
            modifier = Modifier.size(36.dp).clip(RoundedCornerShape(6.dp))
        )
        Spacer(Modifier.width(10.dp))
        // weight(1f) gives the name column all the width left after the icon. maxLines = 1 keeps
        // every row the same height however long the name is.
        Column(Modifier.weight(1f)) {
            Text(stream.name, color = txtColor, fontSize = 13.sp,
                fontWeight = FontWeight.SemiBold, maxLines = 1)
            Text("REWIND", color = txtColor.copy(alpha = 0.7f), fontSize = 10.sp)
        }
    }
}

@Composable
fun CatchupContent(wide: Boolean, onBack: () -> Unit, onPlay: (String) -> Unit, vm: CatchupViewModel = viewModel()) {
    // collectAsState recomposes the whole screen whenever the view model publishes a new state.
    // Every branch below reads from this single snapshot.
    val ui by vm.ui.collectAsState()
    Row(
        modifier = Modifier.fillMaxSize().background(ColorPalette.background)
            .windowInsetsPadding(WindowInsets.safeDrawing)
    ) {
        // Channel list panel
        Column(
            Modifier.fillMaxHeight().width(if (wide) 360.dp else 260.dp).background(ColorPalette.surface)
        ) {
            Row(
                Modifier.fillMaxWidth().clickable { onBack() }.padding(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, null, tint = ColorPalette.accent)
                Spacer(Modifier.width(12.dp))
                Column {
                    Text("Catch-up", color = ColorPalette.textPrimary, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
                    // The count uses ui.channels rather than visibleChannels, so it does not
                    // change while a search filters the list.
                    Text("${ui.channels.size} canales", color = ColorPalette.textSecondary, fontSize = 11.sp)
                }
            }

            // The field is controlled: its value is ui.query, and each keystroke only reaches the
            // screen after vm.search updates that state.
            OutlinedTextField(
                value = ui.query,
                onValueChange = vm::search,
                modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp),
                placeholder = { Text("Buscar canal…", color = ColorPalette.textSecondary) },
                leadingIcon = { Icon(Icons.Filled.Search, null, tint = ColorPalette.textSecondary) },
                singleLine = true,
                shape = RoundedCornerShape(10.dp),
                colors = TextFieldDefaults.colors(
                    focusedTextColor = ColorPalette.textPrimary, unfocusedTextColor = ColorPalette.textPrimary,
                    cursorColor = ColorPalette.accent,
                    focusedIndicatorColor = ColorPalette.accent, unfocusedIndicatorColor = ColorPalette.highlight
                )
            )
            Spacer(Modifier.height(8.dp))

            // Loading is checked before emptiness, so an empty list during loading shows the
            // spinner, not the empty message. The empty message covers both "no channels" and "no
            // channel matches the query".
            when {
                ui.loadingChannels -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(color = ColorPalette.accent)
                }
                ui.visibleChannels.isEmpty() -> Column(
                    Modifier.fillMaxSize().padding(24.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Icon(Icons.Filled.Replay, null, modifier = Modifier.size(48.dp), tint = ColorPalette.textSecondary)
                    Spacer(Modifier.height(8.dp))
                    Text("Ningún canal tiene archivo disponible", color = ColorPalette.textSecondary, fontSize = 12.sp)
                }
                else -> LazyColumn {
                    // Lazy list keys must be unique, so two channels sharing a stream_id would
                    // fail here. Selection is also compared by stream_id, so a different instance
                    // of the same channel still shows as selected.
                    items(ui.visibleChannels, key = { it.stream_id }) { s ->
                        ChannelRewindRow(s, s.stream_id == ui.selectedChannel?.stream_id) { vm.selectChannel(s) }
                        Spacer(Modifier.height(6.dp))
                    }
                }
            }
        }

        // Detail panel of the selected channel
        Column(
            Modifier.fillMaxSize().padding(16.dp)
        ) {
            // ui is a delegated local, so Kotlin cannot smart-cast selectedChannel after this null
            // check. That is why the lines below still use ?. with fallbacks.
            if (ui.selectedChannel == null) {
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        Icon(Icons.Filled.HistoryToggleOff, null, modifier = Modifier.size(56.dp),
                            tint = ColorPalette.textSecondary)
                        Spacer(Modifier.height(8.dp))
                        Text("Selecciona un canal", color = ColorPalette.textSecondary, fontSize = 14.sp)
                    }
                }
            } else {
                Row(Modifier.padding(bottom = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                    ImageLoader(
                        model = ui.selectedChannel?.stream_icon, contentDescription = null,
                        modifier = Modifier.size(48.dp).clip(RoundedCornerShape(8.dp))
                    )
                    Spacer(Modifier.width(12.dp))
                    Column(Modifier.weight(1f)) {
                        Text(ui.selectedChannel?.name ?: "", color = ColorPalette.textPrimary, fontSize = 18.sp,
                            fontWeight = FontWeight.Bold)
                        // When archive is null the label reads 0 minutes instead of failing.
                        Text("Rewind · últimos ${ui.archive?.minutes ?: 0} min", color = ColorPalette.accent,
                            fontSize = 11.sp)
                    }
                }
                when {
                    // While programmes load, only a thin bar appears under the header and the old
                    // list is hidden.
                    ui.loadingPrograms -> LinearProgressIndicator(modifier = Modifier.fillMaxWidth(),
                        color = ColorPalette.accent)
                    ui.programs.isEmpty() -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        Text("Sin programas en la última hora", color = ColorPalette.textSecondary)
                    }
                    else -> LazyColumn(
                        verticalArrangement = Arrangement.spacedBy(8.dp)
                    ) { items(ui.programs) { b -> EpgListingRow(b) { vm.play(b, onPlay) } } }
                }
            }
        }
    }
}

/** One archived programme: day and time span on the left, title and description, replay icon. */
@Composable
fun EpgListingRow(it: CatchupItem, onClick: () -> Unit) {
    val listing = it.listing
    // Date takes epoch milliseconds, so start and end must be in milliseconds. A value of 0 or
    // below counts as missing and becomes an empty string; with both missing the time line reads "
    // - ".
    val day = if (it.start > 0) DateFormats.day.format(Date(it.start)) else ""
    val start = if (it.start > 0) DateFormats.time.format(Date(it.start)) else ""
    val end   = if (it.end > 0) DateFormats.time.format(Date(it.end))  else ""
    var focused by remember { mutableStateOf(false) }
    // The background is drawn after clip, so it gets the rounded corners. The border is 0dp and
    // transparent unless focused, so only the focused row gets a 2dp accent outline.
    Row(
        modifier = Modifier.fillMaxWidth()
            .onFocusChanged { focusState -> focused = focusState.isFocused }
            .clickable(onClick = onClick)
            .clip(RoundedCornerShape(10.dp))
            .background(if (focused) ColorPalette.accent.copy(alpha = 0.15f) else ColorPalette.surface)
            .border(
                if (focused) 2.dp else 0.dp,
                if (focused) ColorPalette.accent else Color.Transparent,
                RoundedCornerShape(10.dp)
            )
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The fixed 120dp date column keeps every title starting at the same x position across
        // rows.
        Column(Modifier.width(120.dp)) {
            Text(day, color = ColorPalette.accent, fontSize = 11.sp, fontWeight = FontWeight.SemiBold)
            Text("$start - $end", color = ColorPalette.textPrimary, fontSize = 12.sp)
        }
        Spacer(Modifier.width(12.dp))
        Column(Modifier.weight(1f)) {
            // The partial marker is appended after decoding, so it is never passed through Base64.
            Text(
                decodeBase64(listing.title) + if (it.partial) "  · PARCIAL" else "",
                color = ColorPalette.textPrimary, fontSize = 14.sp, fontWeight = FontWeight.SemiBold,
                maxLines = 1
            )
            // A null or blank description drops the second line entirely, so such rows are one
            // line shorter.
            val description = listing.description?.takeUnless { text -> text.isBlank() }
            if (description != null) {
                Text(decodeBase64(description), color = ColorPalette.textSecondary, fontSize = 11.sp, maxLines = 1)
            }
        }
        Icon(Icons.Filled.Replay, null, tint = ColorPalette.accent)
    }
}

/** EPG texts come Base64-encoded; returns the input unchanged when it cannot be decoded. */
fun decodeBase64(v: String): String = try {
    // The input comes back unchanged only when decoding throws. Any string that happens to be
    // valid Base64 is decoded even if it was meant as plain text, and bytes that are not valid
    // UTF-8 become replacement characters rather than an error.
    String(Base64.decode(v, Base64.DEFAULT), Charsets.UTF_8)
} catch (_: Throwable) { v }
