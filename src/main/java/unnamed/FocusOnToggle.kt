/*
 * Keeps enabled in step with shown and requests focus after a short delay when a shown state is
 * hidden.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class FocusOnToggle(
    private val enabled: MutableState<Boolean>,
    private val shown: MutableState<Boolean>,
    private val requester: FocusRequester,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val wasEnabled = enabled.value
        // Focus is wanted only on the change from enabled to not shown. Enabled true and shown
        // false gives focus; shown true does not.
        val shouldFocus = wasEnabled && !shown.value
        enabled.value = shown.value
        if (!shouldFocus) return
        // The 160 ms pause comes before the request. Any failure from requestFocus is swallowed.
        delay(160)
        runCatching { requester.requestFocus() }
    }
}
