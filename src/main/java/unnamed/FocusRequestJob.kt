/*
 * Does nothing unless the enabled flag is set. Otherwise it requests focus twice, 80 ms apart,
 * then after 120 ms more shows the soft keyboard. Each step swallows its own exception, so one
 * failure does not stop the rest.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.delay

suspend fun FocusRequestJob(enabledState: MutableState<Boolean>,
             focusRequester: FocusRequester,
             keyboardController: SoftwareKeyboardController?) {
    if (!enabledState.value) return
    try { focusRequester.requestFocus() } catch (_: Throwable) {}
    delay(80)
    try { focusRequester.requestFocus() } catch (_: Throwable) {}
    delay(120)
    keyboardController?.let { kc ->
        try { kc.show() } catch (_: Throwable) {}
    }
}
