/*
 * Waits 150 ms, then requests focus, ignoring any exception it throws.
 */
package unnamed

import androidx.compose.ui.focus.FocusRequester

private suspend fun runFocusRequestJob2(
    requester: FocusRequester
) {
    kotlinx.coroutines.delay(150)
    runCatching { requester.requestFocus() }
}
