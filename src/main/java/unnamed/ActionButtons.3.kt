package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.velvavex.smarters.data.model.EpgListing
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object ActionButtons {

    @Composable
    fun IconLabelButton(
        icon: ImageVector,
        action: ComposeNodeFactory,
        label: String,
        enabled: Boolean,
        skipAnimation: Boolean,
        requester: FocusRequester? = null,
    ) {
        var focused by remember { mutableStateOf(false) }
        // Grows by 6% when focused and returns to normal size when focus leaves.
        val scale by AnimatedFloat.animate(if (focused) 1.06f else 1f, label = "ccb-scale")
        // Disabled takes priority over focused, so a disabled button never shows the focus colour.
        val iconTint = if (!enabled) ColorPalette.n else if (focused) ColorPalette.b else Color.White.copy(0.85f)

        Column(
            modifier = Modifier
                .then(if (requester != null) Modifier.focusRequester(requester) else Modifier)
                .focusableModifier({ focused = it.isFocused }, enabled)
                .onPreviewKeyEvent(remember(enabled, action) { KeyPressHandler(enabled, action) })
                .scale(scale)
                .clip(RoundedShape2.default())
                .clickable(
                    interactionSource = remember { ComposeUtils.createInteractionSource() },
                    indication = null,
                    enabled = enabled,
                    onClick = action
                )
                .padding(6.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Box(
                modifier = Modifier
                    .size(46.dp)
                    .clip(RoundedShape2.default())
                    .background(
                        if (focused) Color.Black.copy(0.55f) else Color.Black.copy(0.35f)
                    )
                    .border(
                        if (focused) 2.dp else 1.dp,
                        if (!enabled) Color.White.copy(0.12f) else if (focused) ColorPalette.b else Color.White.copy(0.22f),
                        RoundedShape2.default()
                    ),
                contentAlignment = Alignment.Center,
            ) {
                Icon(icon, contentDescription = label, tint = iconTint, modifier = Modifier.size(23.dp))
            }
            Spacer(Modifier.height(4.dp))
            Text(
                text = label,
                color = if (focused) ColorPalette.b else Color.Transparent,
                fontSize = 9.sp,
                fontWeight = FontWeight.SemiBold,
                letterSpacing = 0.5.sp,
                maxLines = 1,
            )
        }
    }

    @Composable
    fun ItemsRowHost(
        list: List<*>,
        index: Int,
        listener: ChannelSelectListener,
        action: ComposeNodeFactory
    ) {
        BottomSheetHost.show(
            action, null, null, 0f, null, ColorPalette.f, 0L, 0f, 0L, SheetParts.handle, null, null
        ) {
            ChannelSheetContent(list, index, listener)
        }
    }

    @Composable
    fun EpgListingItem(
        listing: EpgListing,
        isCurrent: Boolean,
        isPast: Boolean
    ) {
        // The title is always decoded; the description only when present.
        val title = decodeBase64(listing.title)
        val desc = listing.description?.let { decodeBase64(it) }
        val startMs = listing.start_timestamp?.let { TextMatcher.parseTimestamp(it) }
        val endMs = listing.stop_timestamp?.let { TextMatcher.parseTimestamp(it) }
        // Remembered without keys, so the formatter and the default locale it captures stay fixed
        // for as long as this item is in the composition.
        val sdf = remember { SimpleDateFormat("HH:mm", Locale.getDefault()) }
        // If either bound is missing the text is empty, but it is still shown so the time column
        // keeps its place.
        val timeRange = if (startMs != null && endMs != null) {
            "${sdf.format(Date(startMs * 1000L))} - ${sdf.format(Date(endMs * 1000L))}"
        } else ""

        // Order matters here: if isCurrent and isPast are both true, the current style wins.
        val (bg, borderColor, textColor) = when {
            isCurrent -> Triple(ColorPalette.b.copy(0.15f), ColorPalette.b, ColorPalette.b)
            isPast -> Triple(ColorPalette.g.copy(0.5f), ColorPalette.i.copy(0.5f), ColorPalette.m)
            else -> Triple(ColorPalette.g, ColorPalette.i, ColorPalette.k)
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedShape2.rounded(10))
                .background(bg)
                .border(1.dp, borderColor, RoundedShape2.rounded(10))
                .padding(12.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // Fixed width keeps titles lined up across rows whatever the length of the time text.
            Column(
                modifier = Modifier.width(70.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                Text(timeRange, color = if (isCurrent) ColorPalette.b else ColorPalette.m, fontSize = 10.sp, fontWeight = FontWeight.Bold)
                if (isCurrent) {
                    Spacer(Modifier.height(4.dp))
                    Row(
                        modifier = Modifier
                            .clip(RoundedShape2.default())
                            .background(ColorPalette.o)
                            .padding(horizontal = 5.dp, vertical = 2.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Box(Modifier.size(4.dp).clip(RoundedShape2.default()).background(Color.White))
                        Spacer(Modifier.width(3.dp))
                        Text("AHORA", color = Color.White, fontSize = 7.sp, fontWeight = FontWeight.Black, letterSpacing = 1.sp)
                    }
                }
            }
            Spacer(Modifier.width(10.dp))
            Column(modifier = Modifier.weight(1f)) {
                Text(title, color = textColor, fontSize = 12.sp, fontWeight = if (isCurrent) FontWeight.Bold else FontWeight.SemiBold, lineHeight = 15.sp, maxLines = 2)
                // The description is decoded first, so a value that decodes to blank is also
                // skipped along with its spacer.
                if (desc != null && desc.isNotBlank()) {
                    Spacer(Modifier.height(2.dp))
                    Text(desc, color = ColorPalette.m, fontSize = 10.sp, lineHeight = 13.sp, maxLines = 2)
                }
            }
        }
    }
}
