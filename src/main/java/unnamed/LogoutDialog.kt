/*
 * Draws a logout confirmation card and passes the user's choice to two callbacks supplied by the
 * caller. Calling a LogoutDialog instance during composition lays out an icon, a title and a short
 * message. Below them sits a row with a cancel button and an exit button. Each button keeps its
 * own remembered focus flag, which onFocusChanged writes and the drawing code reads, so the
 * focused button gets a stronger background and a thicker border. A key-down of DirectionCenter or
 * Enter, or a click, runs the matching callback. Only the cancel button is tied to the
 * FocusRequester, so that is where a caller can place focus once the dialog is composed.
 */
package unnamed

import androidx.compose.material.icons.automirrored.filled.ExitToApp
import androidx.compose.material.icons.Icons
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Holds the focus target and the two actions; nothing here hides the card, so what happens after
 * either button is up to the callbacks passed in.
 */
class LogoutDialog(
    val focusRequester: FocusRequester,
    val cancelAction: () -> Unit,
    val exitAction: () -> Unit
) {
    /**
     * The invoke operator lets a caller compose the dialog as dialog() instead of calling a named
     * method.
     */
    @Composable
    operator fun invoke() {
        // Fixed 460dp card: clip comes before background so the fill keeps the 20dp rounded
        // corners, the border fades from half-alpha accent to 30 percent primary, and the 28dp
        // padding sits inside the border.
        Box(
            modifier = Modifier
                .width(460.dp)
                .clip(RoundedCornerShape(20.dp))
                .background(ColorPalette.surface)
                .border(
                    1.dp,
                    brush = Brush.linearGradient(
                        listOf(
                            ColorPalette.accent.copy(
                                alpha = 0.5f
                            ),
                            ColorPalette.primary.copy(
                                alpha = 0.3f
                            ),
                        )
                    ),
                    shape = RoundedCornerShape(20.dp)
                )
                .padding(28.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // Columna principal centrada
            Column(horizontalAlignment = Alignment.CenterHorizontally) {

                // --- 1. ÍCONO ---
                Box(
                    modifier = Modifier
                        .size(56.dp)
                        .clip(CircleShape)
                        .background(ColorPalette.primary.copy(alpha = 0.15f))
                        .border(1.dp, ColorPalette.primary.copy(alpha = 0.5f), CircleShape),
                    contentAlignment = Alignment.Center
                ) {
                    // A null contentDescription makes accessibility services skip the icon,
                    // leaving the title text to carry the meaning.
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.ExitToApp,
                        contentDescription = null,
                        modifier = Modifier.size(26.dp),
                        tint = ColorPalette.primary
                    )
                }

                Spacer(modifier = Modifier.height(14.dp))

                // --- 2. TÍTULO Y DESCRIPCIÓN ---
                Text(
                    text = "¿Cerrar sesión?",
                    fontWeight = FontWeight.Black,
                    fontSize = 18.sp,
                    color = ColorPalette.textPrimary,
                    letterSpacing = 0.5.sp
                )

                Spacer(modifier = Modifier.height(6.dp))

                // The Column only centres the text block as a whole, so TextAlign.Center is what
                // centres each wrapped line of the longer message.
                Text(
                    text = "Tu historial y favoritos se mantendrán para cuando vuelvas a entrar.",
                    fontSize = 12.sp,
                    color = ColorPalette.textSecondary,
                    textAlign = TextAlign.Center,
                    lineHeight = 16.sp
                )

                Spacer(modifier = Modifier.height(20.dp))

                // --- 3. BOTONES DE ACCIÓN ---
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.Top
                ) {

                    // Botón 1: Cancelar
                    val isPrintMode: MutableState<Boolean> = remember { mutableStateOf(false) }

                    // Focused means full-opacity button background; unfocused uses the same color
                    // at 60 percent alpha.
                    val buttonColorFinal: Color = if (isPrintMode.value) {
                        ColorPalette.buttonBackground
                    } else {
                        ColorPalette.buttonBackground.copy(alpha = 0.6f)
                    }

                    // The border switches to the accent color when focused, and its width below
                    // also grows from 1dp to 2dp.
                    val borderColorFinal: Color = if (isPrintMode.value) {
                        ColorPalette.accent
                    } else {
                        ColorPalette.buttonBorder
                    }

                    // Modifier order matters here: focusRequester and onFocusChanged come before
                    // focusable, so they attach to that focus target and see its focus changes;
                    // placed after it, the requester would find no target and the flag would never
                    // update.
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .height(46.dp)
                            .focusRequester(focusRequester)
                            .onFocusChanged { focusState ->
                                // Guarda si el botón tiene el foco para repintarlo
                                isPrintMode.value = focusState.isFocused
                            }
                            .focusable()
                            .onPreviewKeyEvent { event: KeyEvent ->
                                when {
                                    // Key-up and other non-down events return false, so a single
                                    // press runs the action once and the rest of the event passes
                                    // on untouched.
                                    event.type != KeyEventType.KeyDown -> {
                                        return@onPreviewKeyEvent false
                                    }

                                    // DirectionCenter, the centre key of a directional pad, or
                                    // Enter runs cancel, and returning true consumes the event, so
                                    // clickable further down does not receive the same key as a
                                    // second activation.
                                    event.key == Key.DirectionCenter ||
                                        event.key == Key.Enter -> {
                                        cancelAction.invoke()

                                        return@onPreviewKeyEvent true
                                    }
                                }

                                // Any other key, for example the arrows, is left unconsumed, so
                                // focus navigation can move between the two buttons.
                                return@onPreviewKeyEvent false
                            }
                            .clip(RoundedCornerShape(12.dp))
                            .background(
                                buttonColorFinal
                            )
                            .border(
                                if (isPrintMode.value) 2.dp else 1.dp,
                                borderColorFinal,
                                RoundedCornerShape(12.dp)
                            )
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                                onClick = {
                                    cancelAction()
                                },
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        // The label is the only visible content of the cancel button, so it is all
                        // the user sees of this action.
                        Text(
                            text = "CANCELAR",
                            fontWeight = FontWeight.Black,
                            fontSize = 12.sp,
                            color = ColorPalette.textPrimary,
                            letterSpacing = 2.sp
                        )
                    }

                    // Botón 2: Salir
                    val isExitFocused: MutableState<Boolean> = remember { mutableStateOf(false) }

                    // The exit button repeats the cancel button's pattern with its own focus flag,
                    // but it has no FocusRequester, so it only gains focus through navigation; its
                    // border is 0dp until focused, then 2dp in the primary text color.
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .height(46.dp)
                            .onFocusChanged { focusState ->
                                isExitFocused.value = focusState.isFocused
                            }
                            .focusable()
                            .onPreviewKeyEvent { event: KeyEvent ->
                                when {
                                    // As with cancel, only key-down events can trigger the exit
                                    // action.
                                    event.type != KeyEventType.KeyDown -> {
                                        return@onPreviewKeyEvent false
                                    }

                                    // DirectionCenter or Enter runs exitAction and consumes the
                                    // event, so the click handler does not also fire.
                                    event.key == Key.DirectionCenter ||
                                        event.key == Key.Enter -> {
                                        exitAction.invoke()

                                        return@onPreviewKeyEvent true
                                    }
                                }

                                // Unhandled keys fall through so directional focus movement still
                                // works.
                                return@onPreviewKeyEvent false
                            }
                            .clip(RoundedCornerShape(12.dp))
                            .background(
                                if (!isExitFocused.value) {
                                    // Unfocused, the exit button is primary at 75 percent alpha,
                                    // so it still reads as the main action.
                                    ColorPalette.primary.copy(alpha = 0.75f)
                                } else {
                                    // Focused, it switches to full primary to mark the current
                                    // choice.
                                    ColorPalette.primary
                                }
                            )
                            .border(
                                if (isExitFocused.value) 2.dp else 0.dp,
                                ColorPalette.textPrimary,
                                RoundedCornerShape(12.dp)
                            )
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                                onClick = {
                                    exitAction()
                                },
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        // Icon and label are centred vertically in one row, with a 6dp gap between
                        // them.
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // A white tint keeps the icon readable on the primary-colored
                            // background; like the card icon, it is hidden from accessibility
                            // services.
                            Icon(
                                imageVector = Icons.AutoMirrored.Filled.ExitToApp,
                                contentDescription = null,
                                modifier = Modifier.size(15.dp),
                                tint = Color.White
                            )

                            Spacer(modifier = Modifier.width(6.dp))

                            Text(
                                text = "SALIR",
                                fontWeight = FontWeight.Black,
                                fontSize = 12.sp,
                                color = Color.White,
                                letterSpacing = 2.sp
                            )
                        }
                    }
                }
            }
        }
    }
}
