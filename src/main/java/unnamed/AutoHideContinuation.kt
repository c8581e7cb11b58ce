/*
 * Sets a visible flag to false after a 140 ms delay, doing nothing if it is already false.
 */
package unnamed

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun autoHide(visible: MutableState<Boolean>) {
    if (visible.value) {
        delay(140)
        visible.value = false
    }
}
