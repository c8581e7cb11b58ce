/*
 * Feeds vertical drag gestures into a BaseFeature. Each move updates the state and records a
 * position in a VelocityTracker. The gesture ends with finishDrag given the measured velocity, or
 * 0 if it is cancelled.
 */
package unnamed

import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.util.VelocityTracker
import kotlinx.coroutines.coroutineScope

private suspend fun PointerInputScope.collectVelocityDrag(state: BaseFeature) {
    val velocityTracker = VelocityTracker()

    coroutineScope {
        detectVerticalDragGestures(
            onDragStart = { startOffset ->
                state.isDragging = true
                velocityTracker.resetTracking()
                velocityTracker.addPosition(0, startOffset)
            },
            onVerticalDrag = { change, dragAmount ->
                state.update(dragAmount)
                velocityTracker.addPosition(
                    change.uptimeMillis, change.position
                )
                if (state isAnimating false) {
                    // Move events are consumed only when state isAnimating false holds; otherwise
                    // they remain available to other handlers.
                    change.consume()
                }
            },
            onDragEnd = { state.finishDrag(velocityTracker.calculateVelocity()) },
            onDragCancel = {
                state.finishDrag(0F)
            },
        )
    }
}
