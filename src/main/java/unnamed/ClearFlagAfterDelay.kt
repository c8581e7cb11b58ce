/*
 * Waits 140 ms, then clears a Boolean state only if it was true.
 */
package unnamed

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

private suspend fun clearFlagAfterDelay(visibleState: MutableState<Boolean>) {
    if (visibleState.value) {
        delay(140)
        visibleState.value = false
    }
}
