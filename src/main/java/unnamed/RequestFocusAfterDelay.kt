package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

suspend fun CoroutineScope.requestFocusAfterDelay(
    wasVisible: MutableState<Boolean>,
    isActive: MutableState<Boolean>,
    requester: FocusRequester
) {
    // Focus is requested only when the state switched from shown to not shown.
    var tmp = wasVisible.value
    tmp = tmp && !isActive.value
    // The current state is stored for the next call whether or not focus is requested.
    wasVisible.value = isActive.value
    if (tmp) {
        // delay suspends, so if the scope is cancelled first, no request is made.
        delay(160L)

        // A failing request is swallowed, and the function returns normally.
        try {
            requester.requestFocus()
        } catch (ignored: Throwable) {
        }
    }
}
