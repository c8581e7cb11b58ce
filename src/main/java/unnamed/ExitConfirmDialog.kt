/*
 * Draws a rounded confirmation card with an icon badge, a question, a note about saved progress
 * and two buttons side by side, usable by remote or keyboard focus as well as by touch. The
 * constructor takes the focus requester and both callbacks, and invoking the instance composes the
 * card. Each button has its own remembered focus flag. The flag is set by onFocusChanged and read
 * by that button's background, border and text colour, so moving focus recomposes the styling.
 * Pressing center or Enter on a focused button runs the same callback as a click.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExitToApp
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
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
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Only the continue button is attached to focusRequester, so requesting focus through it lands on
 * that button and never on the exit button.
 */
class ExitConfirmDialog(
    private val focusRequester: FocusRequester,
    private val continueAction: () -> Unit,
    private val exitAction: () -> Unit
) {
    @Composable
    operator fun invoke() {
        // The card is at most 480dp wide, and with 28dp padding on each side the content gets at
        // most 424dp.
        Box(
            modifier = Modifier
                .widthIn(max = 480.dp)
                .clip(RoundedCornerShape(20.dp))
                .background(ColorPalette.surface)
                .border(
                    width = 1.dp,
                    brush = Brush.linearGradient(
                        listOf(
                            ColorPalette.primary.copy(alpha = 0.5f),
                            ColorPalette.primary.copy(alpha = 0.2f)
                        )
                    ),
                    shape = RoundedCornerShape(20.dp)
                )
                .padding(28.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Box(
                    modifier = Modifier
                        .size(56.dp)
                        .clip(CircleShape)
                        .background(ColorPalette.primary.copy(alpha = 0.15f))
                        .border(2.dp, ColorPalette.primary.copy(alpha = 0.5f), CircleShape),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        imageVector = Icons.Filled.ExitToApp,
                        contentDescription = null,
                        modifier = Modifier.size(28.dp),
                        tint = ColorPalette.primary
                    )
                }

                Spacer(Modifier.height(16.dp))

                Text(
                    text = "\u00bfSalir de la reproducci\u00f3n?",
                    color = ColorPalette.onPrimary,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold
                )

                Spacer(Modifier.height(8.dp))

                Text(
                    text = "Tu progreso se guardar\u00e1 para continuar m\u00e1s tarde",
                    color = ColorPalette.textSecondary,
                    fontSize = 13.sp,
                    textAlign = TextAlign.Center
                )

                Spacer(Modifier.height(24.dp))

                // The weights 1.5 and 1.0 split the width left after the 12dp gap; with 424dp of
                // content, 412dp remain, giving the continue button about 247dp and the exit
                // button about 165dp.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    // Remembered inside the Row, so the flag survives recompositions but starts
                    // false again whenever the dialog re-enters composition.
                    val focusedState = remember { mutableStateOf(false) }

                    // onFocusChanged sits before focusable so it reports the focus of that
                    // focusable node, and clip comes before background so the fill takes the 12dp
                    // rounded shape.
                    val pillModifier = Modifier
                        .weight(1.5f)
                        .height(48.dp)
                        .focusRequester(focusRequester)
                        .onFocusChanged { focusedState.value = it.isFocused }
                        .focusable()
                        .onPreviewKeyEvent { event ->
                            if (event.type == KeyEventType.KeyDown &&
                                (event.key == Key.DirectionCenter || event.key == Key.Enter)
                            ) {
                                // Only a KeyDown of DirectionCenter or Enter triggers the
                                // callback, so the KeyUp of the same press falls through to the
                                // false branch.
                                continueAction()
                                // Returning true marks the event consumed and stops its further
                                // dispatch.
                                true
                            } else {
                                // Any other key or event type is passed on, which lets arrow keys
                                // move focus to the other button.
                                false
                            }
                        }
                        .clip(RoundedCornerShape(12.dp))
                        .background(
                            color = if (focusedState.value)
                                ColorPalette.primary.copy(alpha = 0.25f)
                            else
                                ColorPalette.secondary,
                        ).border(
                            (if (focusedState.value) 2 else 1).dp,
                            if (focusedState.value) ColorPalette.primary else ColorPalette.outline,
                            RoundedCornerShape(12.dp)
                        )
                        .clickable(onClick = continueAction)

                    // When focused, the pill shows a translucent primary fill with a 2dp primary
                    // border; when unfocused, it shows the secondary fill with a 1dp outline
                    // border.
                    Box(
                        modifier = pillModifier,
                        contentAlignment = Alignment.Center
                    ) {
                        // The text colour flips with focus, using onPrimary when unfocused and
                        // primary when focused.
                        Text(
                            text = "SEGUIR VIENDO",
                            color = if (!focusedState.value) ColorPalette.onPrimary else ColorPalette.primary,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Bold,
                            letterSpacing = 1.sp
                        )
                    }

                    // This is a separate flag, so each button styles itself only by its own focus.
                    val exitFocusedState = remember { mutableStateOf(false) }

                    // The modifier order matches the continue pill but has no focusRequester, so
                    // this button is reached only by moving focus or by touch.
                    val exitModifier = Modifier
                        .weight(1.0f)
                        .height(48.dp)
                        .onFocusChanged { exitFocusedState.value = it.isFocused }
                        .focusable()
                        .onPreviewKeyEvent { event ->
                            if (event.type == KeyEventType.KeyDown &&
                                (event.key == Key.DirectionCenter || event.key == Key.Enter)
                            ) {
                                exitAction()
                                true
                            } else {
                                false
                            }
                        }
                        .clip(RoundedCornerShape(12.dp))
                        .background(
                            if (exitFocusedState.value)
                                ColorPalette.error
                            else
                                ColorPalette.error.copy(alpha = 0.7f)
                        )
                        .border(
                            if (exitFocusedState.value) 2.dp else 0.dp,
                            ColorPalette.onPrimary,
                            RoundedCornerShape(12.dp)
                        )
                        .clickable(onClick = exitAction)

                    // The exit fill goes from 70% to full error colour and gains a 2dp onPrimary
                    // border when focused.
                    Box(
                        modifier = exitModifier,
                        contentAlignment = Alignment.Center
                    ) {
                        // The label stays white in both focus states, unlike the continue label.
                        Text(
                            text = "SALIR",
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
}
