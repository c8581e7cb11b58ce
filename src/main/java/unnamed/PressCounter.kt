/*
 * Counts pointer presses into a Compose int state. It reads events in the initial pass, so
 * ancestors see each press before descendants handle it.
 */
package unnamed

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerEventType

internal class PressCounter(
    private val clickCount: MutableIntState
) {
    suspend fun AwaitPointerEventScope.countPresses() {
        // Loops until the awaiting coroutine is cancelled, ignoring non-press events.
        while (true) {
            val event = awaitPointerEvent(PointerEventPass.Initial)
            if (event.type == PointerEventType.Press) { clickCount.intValue += 1 }
        }
    }
}
