/*
 * Requests focus after 160 ms when enabled was set and the value read from shown is false, and
 * always copies that shown value into enabled.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay

internal suspend fun requestFocusAfterDelay(
    enabled: MutableState<Boolean>,
    shown: MutableState<Boolean>,
    requester: FocusRequester,
) {
    // This is captured before enabled is overwritten.
    val shouldRequestFocus = enabled.value && !readBooleanState(shown)
    enabled.value = readBooleanState(shown)
    if (shouldRequestFocus) {
        delay(160L)
        // A failing focus request is swallowed.
        runCatching { requester.requestFocus() }
    }
}
