/*
 * Sets `shown` from `requested`: it hides at once when no display is requested, otherwise waits
 * 800 ms and shows only if the request still stands.
 */
package unnamed

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class CursorBlinkCoroutine(
    private val requested: MutableState<Boolean>,
    private val shown: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (!(requested.value)) {
            shown.value = false
            return
        }
        // Re-checking after the delay keeps a request withdrawn during the wait from being shown.
        delay(800L)
        if (requested.value) {
            shown.value = true
        }
    }
}
