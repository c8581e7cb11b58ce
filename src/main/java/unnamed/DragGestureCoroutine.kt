/*
 * Runs a single-pointer drag detector once per gesture. It first sees the down in the Initial
 * pass, then picks the change that opens the drag, either through a touch-slop phase or at once.
 * onDragStart and a first onDragMove receive the over-slop offset. A tracking loop then reports
 * and consumes each later move, and onDragEnd or onCancel closes a drag that started. overSlop
 * carries the offset from the slop phase to the start callbacks.
 */
package unnamed

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.changedToUpIgnoreConsumed
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.input.pointer.positionChangeIgnoreConsumed
import androidx.compose.ui.util.fastFirstOrNull

/**
 * Gesto de arrastre de un dedo. Si [enabled] devuelve false, el primer down se consume
 * y el arrastre arranca enseguida, sin esperar a que se supere el touch slop.
 */
suspend fun PointerInputScope.detectVerticalDragTracking(
    enabled: () -> Boolean,
    orientationLock: DragOrientation?,
    onDragStart: (down: PointerInputChange, change: PointerInputChange, overSlopOffset: Offset) -> Unit,
    onDragMove: (change: PointerInputChange, dragAmount: Offset) -> Unit,
    onCancel: () -> Unit,
    onDragEnd: (PointerInputChange) -> Unit,
) {
    // This is reset to zero at each down. It takes the offset past the slop in the slop phase, and
    // stays zero when the drag starts without waiting for slop.
    var overSlop: Offset
    awaitEachGesture {
        // Seeing the down in the Initial pass lets it be consumed before child handlers receive it
        // in the Main pass.
        val initialDown = awaitFirstDown(requireUnconsumed = false, pass = PointerEventPass.Initial)
        // This is read once per gesture, and its value decides for the whole gesture whether to
        // wait for slop.
        val awaitSlop = enabled()
        if (!awaitSlop) initialDown.consume()

        // This waits for a down in the Main pass; requireUnconsumed = false keeps a down consumed
        // just above from being skipped.
        val down = awaitFirstDown(requireUnconsumed = false)
        overSlop = Offset.Zero

        var drag: PointerInputChange?
        if (awaitSlop) {
            // Espera a que el movimiento supere el slop; se repite mientras el cambio
            // obtenido no haya quedado consumido.
            do {
                drag = null
                // If the pointer is already up, drag stays null and the gesture ends without
                // callbacks.
                if (!currentEvent.isPointerUp(down.id)) {
                    val touchSlop = viewConfiguration.pointerSlop(down.type)
                    var slopPointer = down.id
                    // Each attempt gets a new tracker, so offsets from an earlier attempt are not
                    // carried over.
                    val slopTracker = TouchSlopTracker(orientationLock)
                    while (true) {
                        val event = awaitPointerEvent()
                        val dragEvent = event.changes.fastFirstOrNull { it.id == slopPointer }
                        // If another handler consumes the tracked change, or the pointer
                        // disappears, the slop phase ends with drag still null.
                        if (dragEvent == null || dragEvent.isConsumed) break
                        if (dragEvent.changedToUpIgnoreConsumed()) {
                            // Si se levanta el dedo seguido, se sigue con otro que siga apretado.
                            val otherDown = event.changes.fastFirstOrNull { it.pressed } ?: break
                            slopPointer = otherDown.id
                        } else {
                            val postSlopOffset = slopTracker.track(dragEvent, touchSlop)
                            if (postSlopOffset == null) {
                                // While below slop, waiting for the Final pass of the same event
                                // gives other handlers a chance to consume it; if one does, this
                                // detector backs off.
                                awaitPointerEvent(PointerEventPass.Final)
                                if (dragEvent.isConsumed) break
                            } else {
                                // Once past slop, consuming claims the gesture, and the offset
                                // returned by the tracker becomes the over-slop amount.
                                dragEvent.consume()
                                overSlop = postSlopOffset
                                if (dragEvent.isConsumed) {
                                    drag = dragEvent
                                    break
                                }
                                slopTracker.totalOffset = Offset.Zero
                            }
                        }
                    }
                }
            } while (drag != null && !drag.isConsumed)
        } else {
            // Without slop, the consumed initial down opens the drag, and overSlop stays at zero.
            drag = initialDown
        }

        // When no drag was chosen, the gesture ends with no callback, not even onCancel.
        if (drag == null) return@awaitEachGesture

        onDragStart(down, drag, overSlop)
        // The over-slop offset is sent as the first move, so the distance covered past the slop is
        // still reported.
        onDragMove(drag, overSlop)

        var pointer = drag.id
        var result: PointerInputChange? = null
        // If the pointer is already up here, result stays null and onCancel runs instead of
        // onDragEnd.
        if (!currentEvent.isPointerUp(pointer)) {
            // Loop manual: cada iteracion espera un movimiento, lo reporta y lo consume.
            while (true) {
                var trackedPointer = pointer
                var change: PointerInputChange? = null
                // This waits for a change of the tracked pointer that has motion along the locked
                // axis. If that pointer lifts while another is still pressed, tracking moves to
                // the other pointer.
                while (true) {
                    val event = awaitPointerEvent()
                    change = event.changes.fastFirstOrNull { it.id == trackedPointer }
                    if (change == null) break
                    if (change.changedToUpIgnoreConsumed()) {
                        val otherDown = event.changes.fastFirstOrNull { it.pressed }
                        if (otherDown == null) break
                        trackedPointer = otherDown.id
                    } else {
                        val positionChange = change.positionChangeIgnoreConsumed()
                        // With a Vertical lock, a change of (3, 2) gives motion 2 and ends the
                        // wait, while (3, 0) gives 0 and keeps waiting. With no lock, only (0, 0)
                        // keeps waiting.
                        val motion = if (orientationLock == null) {
                            positionChange.getDistance()
                        } else if (orientationLock == DragOrientation.Vertical) {
                            positionChange.y
                        } else {
                            positionChange.x
                        }
                        if (motion != 0f) break
                    }
                }
                // A missing or already consumed change cancels the drag; a lift with no other
                // pointer pressed ends it with that change.
                if (change == null || change.isConsumed) break
                if (change.changedToUpIgnoreConsumed()) {
                    result = change
                    break
                }
                // The full position change on both axes is reported, even when the lock only
                // checked one axis. Consuming it afterwards keeps other handlers from acting on
                // it.
                onDragMove(change, change.positionChange())
                change.consume()
                // This keeps following whichever pointer the inner loop switched to.
                pointer = change.id
            }
        }
        // result es null cuando el gesto se cancela
        if (result == null) onCancel() else onDragEnd(result)
    }
}
