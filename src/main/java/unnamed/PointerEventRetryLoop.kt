/*
 * Runs a pointer-input block again and again while the gate stays open, and resets the pointer
 * scope after each pass.
 */
package unnamed

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import java.util.concurrent.CancellationException

class PointerEventRetryLoop(
    private val gate: PointerGate,
    private val block: suspend AwaitPointerEventScope.() -> Unit,
) {
    suspend fun AwaitPointerEventScope.run() {
        while (gate.isOpen) {
            try {
                block()
                resetPointerScope()
            } catch (e: CancellationException) {
                // Cancellation is only propagated once the gate is closed.
                if (!gate.isOpen) throw e
                // A cancellation while the gate is open is absorbed, and the loop restarts.
                resetPointerScope()
            }
        }
    }
}
