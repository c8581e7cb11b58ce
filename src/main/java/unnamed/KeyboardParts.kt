/*
 * Implements the TV on-screen keyboard dialog. TextInputDialog keeps the text, case mode and
 * password visibility in states, picks key rows from the case mode, and hands everything to
 * VirtualKeyboardContent. The action classes write those states on a key press. KeyButton draws
 * one focusable key, and KeyboardDialog.keyButton composes it for callers that hold a raw
 * composer.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog

/** Layout of the on-screen keyboard: lower case, upper case or symbols. */
enum class CaseMode { LOWER, UPPER, SYMBOLS }

/** Character key: appends its character to the keyboard text. */
class CharKeyAction(private val char: Char, private val text: MutableState<String>) : () -> Unit {
    override fun invoke() {
        // Appends at the end; the keyboard has no cursor, so text is never inserted mid-string.
        text.value = text.value + char
    }
}

/** Case key (kind 28) toggles upper case, symbols key (kind 29) toggles the symbol layout. */
class ResetStateAction(private val state: MutableState<CaseMode>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        // Each key toggles between its own mode and LOWER. From SYMBOLS the case key goes straight
        // to UPPER, and from UPPER the symbols key goes to SYMBOLS. Any other kind resets to
        // LOWER.
        state.value = when (kind) {
            28 -> if (state.value == CaseMode.UPPER) CaseMode.LOWER else CaseMode.UPPER
            29 -> if (state.value == CaseMode.SYMBOLS) CaseMode.LOWER else CaseMode.SYMBOLS
            else -> CaseMode.LOWER
        }
    }
}

/**
 * Keyboard edit keys over a state: kind 0 space, 1 backspace, 2 clear (text state), 3 show or hide
 * the password (visibility state).
 */
class FocusRequestCallback(private val state: MutableState<*>, private val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            // Kinds 0 to 2 treat the state as text, and every other kind flips it as a Boolean, so
            // each kind must be paired with the matching state.
            0 -> (state as MutableState<String>).let { it.value = it.value + " " }
            // dropLast on an empty text returns it empty, so backspace at the start does nothing.
            1 -> (state as MutableState<String>).let { it.value = it.value.dropLast(1) }
            2 -> (state as MutableState<String>).value = ""
            else -> (state as MutableState<Boolean>).let { it.value = !it.value }
        }
    }
}

/** "LISTO" key: hands the typed text to onConfirm. */
class ConfirmAction(private val onConfirm: (String) -> Unit, private val text: MutableState<String>, private val id: Int) : () -> Unit {
    override fun invoke() {
        // Reads the text at press time; id takes no part.
        onConfirm(text.value)
    }
}

/** Cache of the space bar key icon, built on first use. */
object SpaceBarIconCache {
    @JvmField var icon: ImageVector? = null
}

/** Cache of the backspace key icon, built on first use. */
object BackspaceIconCache {
    @JvmField var icon: ImageVector? = null
}

/** One key of the on-screen keyboard, for VirtualKeyboardContent, which passes its composer. */
object KeyboardDialog {
    @Suppress("UNCHECKED_CAST")
    fun keyButton(
        label: String,
        modifier: Modifier?,
        width: Dp,
        height: Dp,
        special: Boolean,
        highlighted: Boolean,
        icon: ImageVector?,
        onClick: () -> Unit,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        // Wraps KeyButton in a composable lambda and invokes it with the given composer and 0. The
        // incoming changed and defaults are not passed on, and a null modifier becomes the empty
        // Modifier.
        val key: @Composable () -> Unit = { KeyButton(label, modifier ?: Modifier, width, height, special, highlighted, icon, onClick) }
        (key as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}

/**
 * A focusable key: OK/Enter or a tap runs onClick. A width or height of 0 dp takes the default
 * size of a character key.
 */
@Composable
fun KeyButton(
    label: String,
    modifier: Modifier,
    width: Dp,
    height: Dp,
    special: Boolean,
    highlighted: Boolean,
    icon: ImageVector?,
    onClick: () -> Unit,
) {
    // Local focus flag set by onFocusChanged; it drives the colours below.
    var focused by remember { mutableStateOf(false) }
    val shape = RoundedCornerShape(8.dp)
    // The first match wins: focus beats highlight and highlight beats special, so a focused
    // highlighted key shows the full accent.
    val background = when {
        focused -> ColorPalette.accent
        highlighted -> ColorPalette.accent.copy(alpha = 0.35f)
        special -> ColorPalette.fieldBackground
        else -> ColorPalette.surface
    }
    // Content is black on the full accent when focused and the primary text colour otherwise.
    val content = if (focused) Color.Black else ColorPalette.textPrimary
    // A width or height of exactly 0 dp falls back to 40 dp, so passing 0 for both gives a 40 by
    // 40 key.
    Box(
        modifier = modifier
            .width(if (width == 0.dp) 40.dp else width)
            .height(if (height == 0.dp) 40.dp else height)
            .clip(shape)
            .background(background)
            .border(1.dp, ColorPalette.accent.copy(alpha = if (focused) 1f else 0.2f), shape)
            .onFocusChanged { focused = it.isFocused }
            .onKeyEvent {
                // Only the release of centre or Enter runs onClick here and consumes the event;
                // other keys return false and pass on.
                if (it.type == KeyEventType.KeyUp && (it.key == Key.DirectionCenter || it.key == Key.Enter)) {
                    onClick(); true
                } else false
            }
            .focusable()
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        // The icon shows only when the label is empty; any label text wins over the icon.
        if (icon != null && label.isEmpty()) {
            Icon(icon, null, tint = content)
        } else {
            Text(label, color = content, fontSize = 13.sp, fontWeight = FontWeight.Bold)
        }
    }
}

/**
 * Four rows per layout. UPPER maps these rows through uppercase, which leaves digits and symbols
 * as they are, so zxcvbnm@._- becomes ZXCVBNM@._-.
 */
private val lowerRows = listOf("1234567890", "qwertyuiop", "asdfghjklñ", "zxcvbnm@._-")
private val symbolRows = listOf("1234567890", "!#$%&/()=?", "+*<>[]{}:;", ",'\"~^|\\_-@")

/**
 * Edits one sign-in field with the on-screen keyboard (TV form): "LISTO" hands the text to
 * onResult, BACK dismisses.
 */
@Composable
fun TextInputDialog(title: String, value: String, isPassword: Boolean, onResult: (String?) -> Unit, onDismiss: () -> Unit) {
    // remember has no key, so a later change to value does not reset the typed text while the
    // dialog stays composed.
    val text = remember { mutableStateOf(value) }
    val passwordVisible = remember { mutableStateOf(false) }
    val keyboardCase = remember { mutableStateOf(CaseMode.LOWER) }
    val focusRequester = remember { FocusRequester() }
    val rows = when (keyboardCase.value) {
        CaseMode.LOWER -> lowerRows
        CaseMode.UPPER -> lowerRows.map { it.uppercase() }
        CaseMode.SYMBOLS -> symbolRows
    }
    Dialog(onDismissRequest = onDismiss) {
        // VirtualKeyboardContent returns a composable function, invoked here with the current
        // composer; the wrapper passes the typed text to onResult.
        VirtualKeyboardContent(title, rows, isPassword, text, passwordVisible, focusRequester, { onResult(it) }, keyboardCase)
            .invoke(currentComposer, 0)
    }
    // Runs once while the dialog stays composed. runCatching drops the exception requestFocus
    // throws if the requester is not yet attached to a focusable.
    LaunchedEffect(Unit) {
        runCatching { focusRequester.requestFocus() }
    }
}
