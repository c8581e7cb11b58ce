/*
 * Brings the software keyboard in line with visibleState: when false it hides the keyboard; when
 * true it focuses the field, waits 100 ms, then shows it.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.delay

private suspend fun showKeyboard(visibleState: MutableState<Boolean>, focusRequester: FocusRequester, keyboardController: SoftwareKeyboardController?) {
    if (!visibleState.value) {
        keyboardController?.hide()
        return
    }
    runCatching {
        focusRequester.requestFocus()
        delay(100)
        keyboardController?.show()
    }
}
