/*
 * Waits 140 ms, then asks the requester for focus and discards any exception the request throws.
 */
package unnamed

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay

class DelayedFocusRequest(private val requester: FocusRequester) {
    public suspend fun run() {
        delay(140L)
        runCatching {
            requester.requestFocus()
        }
    }
}
