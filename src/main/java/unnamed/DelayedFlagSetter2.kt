/*
 * Waits 600 ms, then sets loading to true, calls the callback and sets flag to true, in that
 * order.
 */
package unnamed

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedFlagSetter2(
    private val keyboardVisible: () -> Unit,
    private val loading: MutableState<Boolean>,
    private val flag: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        delay(600L)
        loading.value = true
        keyboardVisible()
        flag.value = true
    }
}
