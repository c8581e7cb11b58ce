/*
 * Draws a fixed-width action panel for one numbered channel slot, with a "change channel" row and
 * a "remove channel" row that a remote control or D-pad can move between. The caller passes in
 * both FocusRequesters. The first row sends Down to the second, and the second sends Up back to
 * the first. Each row runs its callback on a confirm key through a preview key handler, and on a
 * click through clickable. A remembered focus flag for each row sets its fill alpha and border,
 * which is the only visual cue of which row is selected.
 */
package unnamed

import androidx.compose.material3.Icon as IconComposable
import androidx.compose.material3.Text as TextComposable

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.SwapHoriz
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Nothing here calls requestFocus, so the caller decides which row gets focus first, once this has
 * been composed; a blank subtitle drops that line and its spacer entirely.
 */
@Composable
fun ChannelActionsScreen(
    channelNumber: Int,
    subtitle: String,
    firstFocusRequester: FocusRequester,
    onChangeClick: () -> Unit,
    secondFocusRequester: FocusRequester,
    onRemoveClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .width(320.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(ColorPalette.Background)
            .border(1.dp, ColorPalette.Accent.copy(alpha = 0.45f), RoundedCornerShape(16.dp))
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The heading shows the slot number directly, so channelNumber 3 renders as "PANTALLA 3".
        TextComposable(
            text = "PANTALLA $channelNumber",
            color = ColorPalette.Accent,
            fontSize = 9.sp,
            fontWeight = FontWeight.Bold,
            letterSpacing = 2.sp
        )
        // Both the 3dp spacer and the text are skipped for an empty or whitespace-only subtitle,
        // which leaves only the 14dp gap above the first action.
        if (!subtitle.isBlank()) {
            Spacer(modifier = Modifier.height(3.dp))
            // maxLines = 1 keeps a long title from adding lines, so the panel height stays the
            // same whatever the subtitle.
            TextComposable(
                text = subtitle,
                color = ColorPalette.TextPrimary,
                fontSize = 13.sp,
                fontWeight = FontWeight.SemiBold,
                maxLines = 1
            )
        }
        Spacer(modifier = Modifier.height(14.dp))
        // The flag is remembered across recompositions and set only by onFocusChanged below; it
        // starts false until the row actually gains focus.
        var focused1 by remember { mutableStateOf(false) }
        // The requester and focusProperties sit before focusable() so they attach to this row's
        // focus target, and onFocusChanged observes that same target; setting down =
        // secondFocusRequester makes a Down press land on the remove row.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .focusRequester(firstFocusRequester)
                .focusProperties { down = secondFocusRequester }
                .onFocusChanged { focused1 = it.isFocused }
                .focusable()
                .onPreviewKeyEvent { event ->
                    // Confirm key triggers the action
                    if (event.type == KeyEventType.KeyDown &&
                        (event.key == Key.DirectionCenter || event.key == Key.Enter)
                    ) {
                        // Only a KeyDown of DirectionCenter or Enter runs the action, and
                        // returning true consumes it; key-ups and all other keys return false, so
                        // navigation keys still reach focus handling.
                        onChangeClick()
                        true
                    } else {
                        false
                    }
                }
                .clip(RoundedCornerShape(12.dp))
                .background(ColorPalette.Accent.copy(alpha = if (focused1) 0.25f else 0.08f))
                .border(
                    if (focused1) 2.dp else 1.dp,
                    if (focused1) ColorPalette.Accent else ColorPalette.Accent.copy(alpha = 0.4f),
                    RoundedCornerShape(12.dp)
                )
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onChangeClick
                )
                .padding(horizontal = 16.dp, vertical = 13.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconComposable(
                imageVector = Icons.Filled.SwapHoriz,
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                tint = ColorPalette.Accent
            )
            Spacer(modifier = Modifier.width(10.dp))
            TextComposable(
                text = "Cambiar canal",
                color = ColorPalette.Accent,
                fontSize = 13.sp,
                fontWeight = FontWeight.SemiBold
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        var focused2 by remember { mutableStateOf(false) }
        // This mirrors the first row, using the Danger color and onRemoveClick; only Up is
        // redirected, to the change row, and Down keeps the default focus search.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .focusRequester(secondFocusRequester)
                .focusProperties { up = firstFocusRequester }
                .onFocusChanged { focused2 = it.isFocused }
                .focusable()
                .onPreviewKeyEvent { event ->
                    // Confirm key triggers the action
                    if (event.type == KeyEventType.KeyDown &&
                        (event.key == Key.DirectionCenter || event.key == Key.Enter)
                    ) {
                        // The confirm handling matches the first row: KeyDown of DirectionCenter
                        // or Enter is consumed after calling onRemoveClick.
                        onRemoveClick()
                        true
                    } else {
                        false
                    }
                }
                .clip(RoundedCornerShape(12.dp))
                .background(ColorPalette.Danger.copy(alpha = if (focused2) 0.25f else 0.08f))
                .border(
                    if (focused2) 2.dp else 1.dp,
                    if (focused2) ColorPalette.Danger else ColorPalette.Danger.copy(alpha = 0.4f),
                    RoundedCornerShape(12.dp)
                )
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onRemoveClick
                )
                .padding(horizontal = 16.dp, vertical = 13.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconComposable(
                imageVector = CheckIconVector.remove,
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                tint = ColorPalette.Danger
            )
            Spacer(modifier = Modifier.width(10.dp))
            TextComposable(
                text = "Quitar canal",
                color = ColorPalette.Danger,
                fontSize = 13.sp,
                fontWeight = FontWeight.SemiBold
            )
        }
        Spacer(modifier = Modifier.height(10.dp))
        // This is only a hint label; this composable does not handle the Back key itself.
        TextComposable(
            text = "BACK para cerrar",
            color = ColorPalette.TextMuted,
            fontSize = 9.sp,
            fontWeight = FontWeight.Medium
        )
    }
}
