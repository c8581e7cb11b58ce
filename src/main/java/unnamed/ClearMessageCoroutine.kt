/*
 * Clears the shown message after a three-second wait; if the message is already null, it returns
 * at once without waiting.
 */
package unnamed

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class ClearMessageCoroutine(
    private val messageState: MutableState<String?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        if (messageState.value != null) {
            delay(3000L)
            messageState.value = null
        }
    }
}
