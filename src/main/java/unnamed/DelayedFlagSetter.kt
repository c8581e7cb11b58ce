/*
 * Sets the flag to true after 200 ms, unless it is disabled or already set.
 */
package unnamed

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun setFlagAfterDelay(enabled: Boolean, state: MutableState<Boolean>) {
    if (!enabled) return
    if (state.value) return
    delay(200L)
    state.value = true
}
