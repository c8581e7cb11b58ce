/*
 * Runs a repeating gesture loop over the pointer input scope. It hands the loop one press state
 * created per run, along with the coroutine scope and the press, release and drag callbacks.
 */
package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope

internal class PointerGestureHandler(
    private val inputScope: PointerInputScope,
    private val callback: CoroutineScope.(PressState, Any?) -> Unit,
    private val onPress: (Offset) -> Unit,
    private val onRelease: (Offset) -> Unit,
    private val onDrag: (Offset) -> Unit
) {
    suspend fun run(scope: CoroutineScope) {
        val pressState = PressState(inputScope)
        inputScope.repeatGestures(GestureDetectionLoop(scope, callback, onPress, onRelease, onDrag, pressState, null))
    }
}
