/*
 * Runs the handler's gesture detection repeatedly inside the given pointer input scope.
 */
package unnamed

import androidx.compose.ui.input.pointer.PointerInputScope

internal class PointerInputTask(private val handler: PointerHandler) {
    suspend fun run(scope: PointerInputScope) { scope.repeatGestures(PointerHandlerGesture(handler, null)) }
}
