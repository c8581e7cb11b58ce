/*
 * Answers true as soon as one change in the pointer event is already consumed.
 */
package unnamed

import androidx.compose.ui.input.pointer.PointerEvent

object PointerEventFilters {
    /**
     * True when any change of the event was consumed by a handler.
     */
    fun isConsumed(event: PointerEvent): Boolean = event.changes.any { it.isConsumed }
}
