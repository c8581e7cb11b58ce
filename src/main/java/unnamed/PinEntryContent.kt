/*
 * Draws a fixed-width card that asks for a parental-control PIN before a locked category can be
 * opened, and it works with both touch and key (Enter or D-pad center) input. The card shows a
 * header with a close button, a line naming the category, a PIN field inside a focusable wrapper
 * box, an error row that appears only on demand, and a Cancel button. The caller owns the two
 * shared states: pinInput holds the typed text and pinError drives the red border, the field's
 * error flag and the warning row. Every edit to the field goes through PinValueChangeHandler,
 * built from context, onCategoryTap and both states. The close button and Cancel both call
 * onRightClick.
 */
package unnamed

import android.content.Context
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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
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
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// ══════════════════════════════════════════════════════════════════════════════
// ── PINENTRYCONTENT ──────────────────────────────────────────────────────────
// ══════════════════════════════════════════════════════════════════════════════

@Composable
internal fun PinEntryContent(
    categoryName:  String,
    onRightClick:  () -> Unit,
    pinError:      MutableState<Boolean>,
    pinInput:      MutableState<String>,
    context:       Context,
    onCategoryTap: () -> Unit,
) {
    // Palette colors are read once per composition into locals so the many modifiers below share
    // the same values.
    val accent = ColorPalette.accent
    val text   = ColorPalette.textPrimary
    val error  = ColorPalette.error
    // The outer card is 440dp wide no matter the screen. Its 1dp border is a gradient from
    // half-alpha accent to transparent, so the edge fades out along the gradient.
    Box(
        modifier = Modifier
            .width(440.dp)
            .clip(RoundedCornerShape(20.dp))
            .background(ColorPalette.cardBackground)
            .border(1.dp, Brush.linearGradient(listOf(accent.copy(alpha = 0.5f), Color.Transparent)), RoundedCornerShape(20.dp))
            .padding(22.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Children are stacked top to bottom: header row, category text, PIN box, optional error
        // row, then the button row.
        Column(horizontalAlignment = Alignment.Start) {
            // The weighted title column takes all the width left over after the 44dp icon tile,
            // the 12dp spacer and the 32dp close button, which pushes the close button to the far
            // right.
            Row(verticalAlignment = Alignment.CenterVertically) {
                Box(
                    modifier = Modifier
                        .size(44.dp)
                        .clip(RoundedCornerShape(12.dp))
                        .background(Brush.linearGradient(listOf(accent.copy(alpha=0.25f), accent.copy(alpha=0.08f))))
                        .border(1.dp, accent.copy(alpha=0.4f), RoundedCornerShape(12.dp)),
                    contentAlignment = Alignment.Center
                ) { Icon(Icons.Default.Lock, null, modifier = Modifier.size(22.dp), tint = accent) }
                Spacer(modifier = Modifier.width(12.dp))
                Column(modifier = Modifier.weight(1f), horizontalAlignment = Alignment.Start) {
                    Text("CONTENIDO BLOQUEADO", color = accent, fontSize = 9.sp, fontWeight = FontWeight.Bold, letterSpacing = 2.sp)
                    Text("Ingresa tu PIN", color = text, fontSize = 17.sp, fontWeight = FontWeight.Bold)
                }
                // Close button, highlighted while it has focus
                var closeFocused by remember { mutableStateOf(false) }
                // onFocusChanged is placed before focusable so it reports that focusable's state
                // into closeFocused, which then drives the background, border and icon tint below.
                Box(
                    modifier = Modifier
                        .size(32.dp)
                        .onFocusChanged { closeFocused = it.isFocused }
                        .focusable()
                        .onPreviewKeyEvent { event ->
                            if (event.type == KeyEventType.KeyUp && (event.key == Key.Enter || event.key == Key.DirectionCenter)) {
                                // Only KeyUp of Enter or D-pad center closes the card, and
                                // returning true consumes that event. The matching KeyDown returns
                                // false and passes on, so a single press fires onRightClick once.
                                onRightClick()
                                true
                            } else {
                                false
                            }
                        }
                        .clip(CircleShape)
                        .background(if (closeFocused) error.copy(alpha = 0.25f) else ColorPalette.surface)
                        .border(if (closeFocused) 2.dp else 0.dp, error, CircleShape)
                        .clickable(onClick = onRightClick),
                    contentAlignment = Alignment.Center
                ) {
                    // The icon tint switches from muted to the error color together with the focus
                    // background and the 2dp border, so the whole button reads as highlighted.
                    Icon(
                        Icons.Default.Close,
                        null,
                        modifier = Modifier.size(15.dp),
                        tint = if (closeFocused) error else ColorPalette.textMuted
                    )
                }
            }
            Spacer(modifier = Modifier.height(12.dp))
            // The category name is joined into the sentence as given, with no trimming or length
            // limit, and the text wraps at the card's width.
            Text(
                "La categor\u00eda \"" + categoryName + "\" est\u00e1 protegida por control parental",
                color = ColorPalette.textSecondary,
                fontSize = 11.sp,
                lineHeight = 15.sp
            )
            Spacer(modifier = Modifier.height(16.dp))

            // The PIN box is focused first; the text field only takes focus once editing starts
            var isEditing by remember { mutableStateOf(false) }
            // boxFocused tracks the wrapper box, while isEditing is set from the TextField's own
            // focus. When the field loses focus, isEditing turns false again and the box becomes
            // focusable once more.
            var boxFocused by remember { mutableStateOf(false) }
            // Two requesters let focus move in steps: first to the wrapper box, then to the field
            // only after editing starts.
            val fieldFocusRequester = remember { FocusRequester() }
            val boxFocusRequester = remember { FocusRequester() }
            // The keyboard controller may be null, so it is used with a safe call.
            val keyboardController = LocalSoftwareKeyboardController.current
            // Keyed on Unit, this runs only when the content first enters composition, giving the
            // wrapper box initial focus instead of the text field. That keeps the soft keyboard
            // from opening until the user asks for it.
            LaunchedEffect(Unit) {
                boxFocusRequester.requestFocus()
            }
            // When isEditing turns true, focus moves to the field and the keyboard is shown. When
            // it turns false, nothing is requested here.
            LaunchedEffect(isEditing) {
                if (isEditing) {
                    fieldFocusRequester.requestFocus()
                    keyboardController?.show()
                }
            }
            // The lambda is remembered so that clickable and the key handler get the same instance
            // on every recomposition. It writes the delegated state, which starts the effect
            // above.
            val startEditing: () -> Unit = remember { { isEditing = true } }
            // The box is focusable only while not editing, so after focus moves into the field the
            // box drops out of focus traversal. Enter or center on the box, or a tap on it, starts
            // editing.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .focusRequester(boxFocusRequester)
                    .onFocusChanged { boxFocused = it.isFocused }
                    .focusable(enabled = !isEditing)
                    .onPreviewKeyEvent { event ->
                        if (!isEditing && event.type == KeyEventType.KeyUp && (event.key == Key.Enter || event.key == Key.DirectionCenter)) {
                            startEditing()
                            true
                        } else {
                            false
                        }
                    }
                    .clip(RoundedCornerShape(12.dp))
                    .border(
                        if (!boxFocused && !isEditing) 1.dp else 2.dp,
                        when {
                            // An error always wins the border color. For example, with pinError
                            // true and nothing focused, the border is 1dp wide but red. With no
                            // error, a focused or editing box gets a 2dp accent border.
                            pinError.value -> error
                            !boxFocused && !isEditing -> ColorPalette.border
                            else -> accent
                        },
                        RoundedCornerShape(12.dp)
                    )
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = startEditing
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                // The field's own indicator lines are transparent, including the error one, so
                // focus and error show only through the wrapper's border and the error colors. The
                // input is masked with PasswordVisualTransformation and asks for a numeric
                // password keyboard.
                TextField(
                    value = pinInput.value,
                    onValueChange = PinValueChangeHandler(context, onCategoryTap, pinInput, pinError),
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(68.dp)
                        .focusRequester(fieldFocusRequester)
                        .onFocusChanged { isEditing = it.isFocused },
                    textStyle = TextStyle(
                        color = text,
                        fontSize = 22.sp,
                        letterSpacing = 8.sp,
                        textAlign = TextAlign.Center
                    ),
                    label = { Text("PIN") },
                    leadingIcon = { Icon(Icons.Default.Lock, null) },
                    isError = pinError.value,
                    visualTransformation = PasswordVisualTransformation(),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
                    singleLine = true,
                    shape = RoundedCornerShape(12.dp),
                    colors = TextFieldDefaults.colors(
                        focusedTextColor = text,
                        unfocusedTextColor = text,
                        focusedContainerColor = ColorPalette.surface,
                        unfocusedContainerColor = ColorPalette.surface.copy(alpha = 0.6f),
                        cursorColor = accent,
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        errorIndicatorColor = Color.Transparent,
                        focusedLabelColor = accent,
                        unfocusedLabelColor = ColorPalette.textMuted
                    )
                )
            }
            // The warning row is composed only while pinError is true. Its 6dp spacer and row add
            // height to the card, so the Cancel button moves down when the error appears.
            if (pinError.value) {
                Spacer(modifier = Modifier.height(6.dp))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Icon(Icons.Default.Warning, null, modifier = Modifier.size(12.dp), tint = error)
                    Spacer(modifier = Modifier.width(4.dp))
                    Text("PIN incorrecto. Intenta de nuevo.", color = error, fontSize = 10.sp)
                }
            }
            Spacer(modifier = Modifier.height(16.dp))
            // The row uses a spacedBy arrangement, though it currently holds just the weighted
            // Cancel box, which fills the full width.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {
                // This focus flag is scoped to this row, separate from the close button's flag, so
                // each control highlights on its own.
                var cancelFocused by remember { mutableStateOf(false) }
                // Padding comes after clickable, so the 11dp vertical padding is part of the
                // tappable and highlighted area rather than outside it.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .onFocusChanged { cancelFocused = it.isFocused }
                        .focusable()
                        .onPreviewKeyEvent { event ->
                            if (event.type == KeyEventType.KeyUp && (event.key == Key.Enter || event.key == Key.DirectionCenter)) {
                                // Cancel does the same thing as the close button: a KeyUp of Enter
                                // or center calls onRightClick and consumes the event.
                                onRightClick()
                                true
                            } else {
                                false
                            }
                        }
                        .clip(RoundedCornerShape(12.dp))
                        .background(if (cancelFocused) accent.copy(alpha = 0.15f) else ColorPalette.surface)
                        .border(
                            if (cancelFocused) 2.dp else 1.dp,
                            if (!cancelFocused) ColorPalette.border else accent,
                            RoundedCornerShape(12.dp)
                        )
                        .clickable(onClick = onRightClick)
                        .padding(vertical = 11.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // The label color does not change with focus. Only the box's background and
                    // border show the focused state.
                    Text("Cancelar", color = text, fontSize = 12.sp, fontWeight = FontWeight.SemiBold)
                }
            }
        }
    }
}
