package unnamed

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputChange

internal suspend fun AwaitPointerEventScope.awaitDragGesture(
    onDragStart: (Offset) -> Unit,
    onDrag: (PointerInputChange, Float) -> Unit,
    onDragEnd: () -> Unit,
    onDragCancel: () -> Unit,
) {
    // requireUnconsumed = false lets the drag begin even if a child already consumed the down
    // event.
    val down = awaitFirstDown(requireUnconsumed = false)
    // Receives the distance travelled past the touch slop.
    val overSlop = UX()
    // If no slop crossing is reported, no drag callback runs at all.
    val change = Ho.b(this, down.id, down.type, CollapseCallback(overSlop, 1)) ?: return
    onDragStart(change.position)
    // The first delta is the overshoot past slop, so that distance is not lost.
    onDrag(change, overSlop.e)
    if (Ho.e(this, change.id, DispatchLambda(onDrag, 6))) {
        onDragEnd()
    } else {
        onDragCancel()
    }
}
