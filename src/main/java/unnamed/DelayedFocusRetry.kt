/*
 * Waits 150 ms, then requests focus on the target, and swallows any throwable, including
 * cancellation during the delay.
 */
package unnamed

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay

class DelayedFocusRetry(private val target: FocusRequester) {
    public suspend fun run() {
        try {
            delay(150L)
            target.requestFocus()
        } catch (_: Throwable) {
            // best-effort
        }
    }
}
