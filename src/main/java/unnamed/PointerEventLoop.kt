/*
 * Reads pointer events in the Initial pass until cancelled, telling the callback whether each
 * event is still unconsumed.
 */
package unnamed

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass

class PointerEventLoop(private val onEvent: (Boolean) -> Unit) {
    suspend fun AwaitPointerEventScope.run() {
        while (true) {
            // The Initial pass delivers events here before child nodes can consume them.
            val pointerEvent = awaitPointerEvent(PointerEventPass.Initial)
            val isConsumed = PointerEventFilters.isConsumed(pointerEvent)
            onEvent(!isConsumed)
        }
    }
}
