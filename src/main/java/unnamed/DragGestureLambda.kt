/*
 * Detects one horizontal drag: it waits for a press, then for the pointer to pass the horizontal
 * touch slop, reports the start position and the over-slop distance, and then reports each
 * horizontal step until the pointer lifts or the drag is cancelled.
 */
package unnamed

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.awaitHorizontalTouchSlopOrCancellation
import androidx.compose.foundation.gestures.horizontalDrag
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputChange

internal suspend fun AwaitPointerEventScope.awaitDragGesture(
    onDragStart: (Offset) -> Unit,
    onDrag: (PointerInputChange, Float) -> Unit,
    onDragEnd: () -> Unit,
    onDragCancel: () -> Unit,
) {
    val down = awaitFirstDown(requireUnconsumed = false)
    // Receives the distance travelled past the touch slop.
    var overSlop = 0f
    // Returns without calling any callback if the slop wait ends in cancellation.
    val change = awaitHorizontalTouchSlopOrCancellation(down.id) { c, over -> c.consume(); overSlop = over } ?: return
    onDragStart(change.position)
    onDrag(change, overSlop)
    if (horizontalDrag(change.id) { onDrag(it, it.positionChange().x); it.consume() }) {
        onDragEnd()
    } else {
        onDragCancel()
    }
}
