/*
 * Turns each drag event into a scroll along the fling state's orientation, with the other axis set
 * to zero. When the holder's state has a decay and its velocity tracker is active or pending, the
 * offset goes to that decay; otherwise it is applied as a scroll in the state's current mode.
 */
package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollSource

// Reenvía el arrastre: al decaimiento en curso si lo hay, si no como scroll directo
class NestedScrollDragHandler(
    val stateHolder: DragScope,
    val scrollState: FlingState
) : (DragEvent) -> Unit {
    override fun invoke(dragEvent: DragEvent) {
        val offset =
            if (scrollState.orientation == DragOrientation.Horizontal) {
                Offset(x = dragEvent.offset.x, y = 0f)
            } else {
                Offset(x = 0f, y = dragEvent.offset.y)
            }

        val source = NestedScrollSource.UserInput
        if (
            with(stateHolder.state) {
                // The source is stored on the state before either path runs, so both paths see
                // user input.
                this.source = source
                decay?.let { decay ->
                    if (velocityTracker.isActive() || velocityTracker.isPending()) {
                        decay.dispatch(offset, source, isLocalSwipe)
                        return@with true
                    }
                }
                false
            }
        ) {
            return
        }

        stateHolder.state.applyScroll(
            mode = stateHolder.state.scrollMode,
            offset = offset,
            source = source
        )
    }
}
