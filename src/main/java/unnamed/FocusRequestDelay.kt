/*
 * Waits 200 ms, then requests focus, discarding any exception the request throws.
 */
package unnamed

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay

suspend fun focusRequestDelay(requester: FocusRequester) {
    delay(200)
    try {
        requester.requestFocus()
    } catch (ignored: Throwable) {
    }
}
