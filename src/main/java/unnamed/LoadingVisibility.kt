/*
 * When pendingCount is positive, sets visible for 3000 ms, then clears it without rechecking the
 * count; otherwise changes nothing.
 */
package unnamed

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun loadingVisibility(
    pendingCount: MutableIntState,
    visible: MutableState<Boolean>
) {
    if (pendingCount.intValue > 0) {
        visible.value = true
        delay(3000)
        visible.value = false
    }
}
