/*
 * Draws a fixed-width confirmation card that asks whether to clear the continue-watching history
 * and shows how many items would be removed. The caller supplies the item count, a FocusRequester
 * and two callbacks. The FocusRequester is attached to the cancel button, so the caller must
 * request focus through it after composition for key input to reach the dialog. Each button keeps
 * its own focus flag in remembered state, and that flag drives its colors. Key handlers on the
 * buttons turn key presses into calls to onDismiss or onConfirm.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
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
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * ClearHistoryDialog - Confirmation dialog for clearing the continue-watching history,
 * with a cancel and a confirm button that track their own focus.
 */
@Composable
fun ClearHistoryDialog(
    itemCount: Int,
    focusRequester: FocusRequester,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit
) {
    // The clip comes before the background so the fill takes the 20dp rounded corners. The
    // gradient border uses the same shape, and the padding is applied last, so the 28dp inset sits
    // inside the border.
    Box(
        modifier = Modifier
            .width(460.dp)
            .clip(RoundedCornerShape(20.dp))
            .background(ColorPalette.dialogBackground)
            .border(
                width = 1.dp,
                brush = Brush.linearGradient(
                    listOf(
                        ColorPalette.accent.copy(alpha = 0.6f),
                        ColorPalette.accent.copy(alpha = 0.2f)
                    )
                ),
                shape = RoundedCornerShape(20.dp)
            )
            .padding(28.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // The column centers every child horizontally, so the badge, the title, the count line and
        // the button row share one axis.
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // This is a 56dp circular badge. It is clipped before the translucent accent fill so
            // the fill stays round, and a stronger accent ring is drawn on top.
            Box(
                modifier = Modifier
                    .size(56.dp)
                    .clip(CircleShape)
                    .background(ColorPalette.accent.copy(alpha = 0.18f))
                    .border(2.dp, ColorPalette.accent.copy(alpha = 0.5f), CircleShape),
                contentAlignment = Alignment.Center
            ) {
                // With a null contentDescription, accessibility services skip this icon. The title
                // text carries the meaning instead.
                Icon(
                    imageVector = Icons.Default.Warning,
                    contentDescription = null,
                    modifier = Modifier.size(28.dp),
                    tint = ColorPalette.accent
                )
            }
            
            Spacer(modifier = Modifier.height(16.dp))
            
            Text(
                text = "¿Limpiar continuar viendo?",
                color = ColorPalette.textPrimary,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )
            
            Spacer(modifier = Modifier.height(8.dp))
            
            // The noun is picked by exact equality with 1. For example, 1 gives "Se eliminarán 1
            // elemento del historial", while 0 or 3 give the plural form "elementos".
            Text(
                text = "Se eliminarán $itemCount ${if (itemCount == 1) "elemento" else "elementos"} del historial",
                color = ColorPalette.textSecondary,
                fontSize = 13.sp,
                textAlign = TextAlign.Center
            )
            
            Spacer(modifier = Modifier.height(24.dp))
            
            // The weights split the width left after spacing. The inner width is 460 − 2×28 =
            // 404dp, minus 12dp of spacing leaves 392dp. That gives cancel 1.5/2.5 × 392 = 235.2dp
            // and confirm 156.8dp.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top
            ) {
                // This flag is remembered inside the Row, so it lives as long as the dialog stays
                // composed. It only changes through the onFocusChanged callback below.
                var cancelFocused by remember { mutableStateOf(false) }
                
                // The focusRequester and onFocusChanged modifiers come before focusable() so that
                // they bind to this box's focus target. Because of this, the caller's requestFocus
                // lands on cancel.
                Box(
                    modifier = Modifier
                        .weight(1.5f)
                        .height(44.dp)
                        .focusRequester(focusRequester)
                        .onFocusChanged { cancelFocused = it.isFocused }
                        .focusable()
                        .onPreviewKeyEvent { event ->
                            when (event.key) {
                                // Escape and Back both dismiss. Returning true consumes the event
                                // so no ancestor also handles it, and any other key returns false
                                // so it can continue to focus navigation.
                                Key.Escape, Key.Back -> {
                                    // The callback fires only on KeyDown, so one physical press
                                    // triggers onDismiss once rather than on both down and up.
                                    if (event.type == KeyEventType.KeyDown) {
                                        onDismiss()
                                        true
                                    } else false
                                }
                                else -> false
                            }
                        }
                        .clip(RoundedCornerShape(10.dp))
                        .background(
                            if (cancelFocused) ColorPalette.surfaceFocused else ColorPalette.surface
                        )
                        .border(
                            width = if (cancelFocused) 2.dp else 1.dp,
                            color = if (cancelFocused) ColorPalette.focusHighlight else ColorPalette.outline,
                            shape = RoundedCornerShape(10.dp)
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    // The label switches to focusHighlight together with the border, so the
                    // focused state shows in both the outline and the text.
                    Text(
                        text = "CANCELAR",
                        color = if (cancelFocused) ColorPalette.focusHighlight else ColorPalette.textPrimary,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold,
                        letterSpacing = 1.sp
                    )
                }
                
                // Confirm has no FocusRequester. It is reached only by moving focus from cancel,
                // typically with a directional key.
                var confirmFocused by remember { mutableStateOf(false) }
                
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .height(44.dp)
                        .onFocusChanged { confirmFocused = it.isFocused }
                        .focusable()
                        .onPreviewKeyEvent { event ->
                            when (event.key) {
                                // Only Enter and the D-pad center key confirm, and only on
                                // KeyDown. Escape and Back are not handled on this button, so they
                                // return false here.
                                Key.Enter, Key.DirectionCenter -> {
                                    if (event.type == KeyEventType.KeyDown) {
                                        onConfirm()
                                        true
                                    } else false
                                }
                                else -> false
                            }
                        }
                        .clip(RoundedCornerShape(10.dp))
                        .background(
                            if (confirmFocused) ColorPalette.accent else ColorPalette.accent.copy(alpha = 0.7f)
                        )
                        .border(
                            width = if (confirmFocused) 2.dp else 0.dp,
                            color = ColorPalette.textPrimary,
                            shape = RoundedCornerShape(10.dp)
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    // The label stays white in both states, because only the accent fill's opacity
                    // and the 2dp border change with focus.
                    Text(
                        text = "LIMPIAR",
                        color = Color.White,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold,
                        letterSpacing = 1.sp
                    )
                }
            }
        }
    }
}
