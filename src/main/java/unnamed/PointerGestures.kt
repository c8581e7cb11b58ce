package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.changedToDown
import androidx.compose.ui.input.pointer.changedToDownIgnoreConsumed
import androidx.compose.ui.input.pointer.changedToUp
import androidx.compose.ui.input.pointer.isOutOfBounds
import kotlinx.coroutines.coroutineScope

val DefaultConfig: SuspendHandler = SuspendHandler(3, 2, null)

/**
 * Consumes every pointer event until no pointer is pressed any more.
 */
suspend fun AwaitPointerEventScope.awaitAllPointersUp() {
    // The loop body runs at least once, so the event that releases the last pointer is consumed as
    // well.
    do {
        val event = awaitPointerEvent()
        event.changes.forEach { it.consume() }
    } while (event.changes.any { it.pressed })
}

/**
 * Waits until every change of an event went down and returns the first change.
 */
suspend fun AwaitPointerEventScope.awaitFirstDown(
    requireUnconsumed: Boolean = true,
    pass: PointerEventPass = PointerEventPass.Main
): PointerInputChange {
    var event: PointerEvent
    do {
        event = awaitPointerEvent(pass)
    } while (!event.changes.all {
            if (requireUnconsumed) it.changedToDown() else it.changedToDownIgnoreConsumed()
        })
    // Only the first change is returned, even when several pointers went down in the same event.
    return event.changes[0]
}

suspend fun PointerInputScope.runGestureScope(
    optionalHandler: GestureCallback? = null,
    block: (Offset) -> Unit
) {
    coroutineScope(GestureScopeBlock(this, DefaultConfig, optionalHandler, null, block, null))
}

/**
 * Returns the first change once all pointers are up, or null when the gesture
 * was consumed or left the bounds.
 */
suspend fun AwaitPointerEventScope.waitForUpOrCancellation(pass: PointerEventPass): PointerInputChange? {
    while (true) {
        val event = awaitPointerEvent(pass)
        // The release check comes before the consumed check, so a release whose up change is
        // already consumed still counts as completion.
        if (event.changes.all { it.changedToUp() }) {
            return event.changes[0]
        }
        // extendedTouchPadding lets a pointer move outside the measured size by that padding
        // before the gesture is dropped.
        if (event.changes.any { it.isConsumed || it.isOutOfBounds(size, extendedTouchPadding) }) {
            return null
        }
        // Someone else may consume the change in the final pass.
        val finalEvent = awaitPointerEvent(PointerEventPass.Final)
        if (finalEvent.changes.any { it.isConsumed }) {
            return null
        }
    }
}
