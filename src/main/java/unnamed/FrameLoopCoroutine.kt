/*
 * Calls `withFrameNanos` with a new `FrameCallback` on every frame while the scope stays active.
 * The duration scale is read once from the coroutine context and reused for every frame.
 */
package unnamed

import androidx.compose.runtime.withFrameNanos
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

class FrameLoopCoroutine(
    private val controller: ActionJob,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val durationScale = FrameScale.of(scope.coroutineContext)
        while (scope.isActive) {
            val onFrame = FrameCallback(controller, durationScale)
            withFrameNanos(onFrame)
        }
    }
}
