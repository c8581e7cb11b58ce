/*
 * Renders one channel row in a lazy list: its number, icon, name, and a check mark when the row is
 * the chosen one. The class is itself a composable item lambda taking the LazyItemScope and an
 * index, so a list can pass it directly as item content. Selection comes from the fixed
 * selectedIndex, while focus is tracked locally and drives the background and border. Both a click
 * and the remote's OK key report the index through onClick.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle

import com.velvavex.smarters.data.model.XtreamLiveStream

/** Callback given the index of the chosen channel. */
typealias ChannelSelectListener = (Int) -> Unit

class LiveStreamItem(
    private val streams: List<XtreamLiveStream>,
    private val selectedIndex: Int,
    private val onClick: ChannelSelectListener
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // Throws if index is outside streams, so the list's item count must equal streams.size.
        val item = streams[index]
        val selected = (index == selectedIndex)

        // Track TV-remote focus so the border/selection highlight is correct
        var isFocused by remember { mutableStateOf(false) }

        val i = index
        val mod = Modifier
            .fillMaxWidth()
            .focusableModifier({ focused -> isFocused = focused.isFocused }, true)
            // Intercept OK/select + D-pad CENTER before the clickable modifier handles the key event
            .onPreviewKeyEvent { event ->
                when (event.key) {
                    Key.DirectionCenter, Key.Enter -> {
                        // The key is consumed on both down and up, so clickable never sees it, and
                        // the listener fires once, on release.
                        if (event.type == KeyEventType.KeyUp) {
                            onClick.invoke(i)
                        }
                        true
                    }

                    else -> false
                }
            }
            .clipRounded(10f)
            .background(
                when {
                    // Selection wins over focus, so a row that is both focused and selected keeps
                    // the 0.18 tint, while its border still widens to 2.dp.
                    selected -> ColorPalette.accent.copy(alpha = 0.18f)
                    isFocused -> ColorPalette.accent.copy(alpha = 0.10f)
                    else -> ColorPalette.surface
                }
            )
            .borderColor(
                10f, width = if (isFocused) 2.dp else 1.dp, color = if (isFocused || selected)
                    ColorPalette.accent else ColorPalette.border
            ).clickable { onClick.invoke(i) }.padding(10.dp)

        Row(mod, verticalAlignment = Alignment.CenterVertically) {
            Box(Modifier.width(28.dp), contentAlignment = Alignment.Center) {
                // Shows a 1-based number; for example, index 0 displays 1.
                Text(
                    text = (index + 1).toString(),
                    color = if (selected) ColorPalette.accent else ColorPalette.textSecondary,
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Bold
                )
            }
            Spacer(Modifier.width(8.dp))
            // The icon loads asynchronously from stream_icon, and the imageBackground fill shows
            // behind it while nothing is drawn.
            AsyncImage(
                model = item.stream_icon,
                contentDescription = null,
                modifier = Modifier.size(36.dp).clipRounded(6f).background(ColorPalette.imageBackground)
            )
            Spacer(Modifier.width(10.dp))
            // weight(1f) gives the name the remaining width so the check icon stays at the end,
            // and long names are cut to two lines.
            Text(
                text = item.name,
                modifier = Modifier.weight(1f),
                color = if (selected) ColorPalette.accent else ColorPalette.textPrimary,
                fontSize = 13.sp,
                fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
                lineHeight = 16.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
            if (selected) {
                Icon(Icons.Filled.CheckCircle, null, Modifier.size(18.dp), tint = ColorPalette.accent)
            }
        }
    }
}
