/*
 * Requests focus with retries after the counter becomes non-zero, giving up quietly after a
 * bounded number of tries.
 */
package unnamed

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class FocusRetryRunner(private val state: MutableIntState, private val requester: FocusRequester) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A zero counter means there is nothing to focus yet.
        if (state.intValue == 0) return
        var i = 0
        val maxAttempts = 10
        // Retries until focus is requested without an error.
        while (i < maxAttempts) {
            delay(60)
            val result = runCatching {
                requester.requestFocus()
            }
            // Stops at the first success. After 10 failures, about 600 ms in total, it stops
            // without reporting anything.
            if (result.isSuccess) return
            i++
        }
    }
}
