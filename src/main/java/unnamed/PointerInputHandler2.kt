/*
 * Runs pointer gesture detection in the given pointer input scope and routes events to the target
 * through a PointerCallback built with 1.
 */
package unnamed

import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope

class PointerInputHandler2(
    private val scope: PointerInputScope,
    private val manager: PointerTarget,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        scope.detectPointerGestures(null, PointerCallback(manager, 1))
    }
}
