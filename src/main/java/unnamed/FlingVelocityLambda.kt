/*
 * Builds the block that runs when a drag stops: it negates the velocity for a reversed direction
 * and passes the drag-axis component to the node's onDragStopped callback.
 */
package unnamed

import androidx.compose.ui.unit.Velocity
import kotlinx.coroutines.CoroutineScope

internal fun dragStoppedBlock(node: DragStopNode, velocity: Velocity): suspend CoroutineScope.() -> Unit = {
    val onDragStopped = node.onDragStopped
    val adjusted = velocity * (if (node.reverseDirection) -1f else 1f)
    // Solo cuenta la componente del eje de arrastre
    val delta = if (node.orientation == DragAxis.Vertical) adjusted.y else adjusted.x
    onDragStopped.invoke(this, delta)
}
