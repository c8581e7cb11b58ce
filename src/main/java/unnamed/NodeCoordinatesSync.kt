/*
 * Asks the nearest matching ancestor to reveal this node's layout area, passing the callback
 * along.
 */
package unnamed

import androidx.compose.ui.node.findNearestAncestor
import androidx.compose.ui.node.requireLayoutCoordinates
import kotlinx.coroutines.CoroutineScope

class NodeCoordinatesSync(private val node: RevealRequestNode, private val callback: ExpandAction) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A detached node has no coordinates, so it does nothing.
        if (!node.isAttached) return
        // Falls back to a default listener when no ancestor handles the request.
        val nearestAncestor = if (node.node.isAttached) {
            node.findNearestAncestor(RevealRequestNode.key) as SyncListener?
                ?: FallbackSync(node)
        } else {
            null
        }
        if (nearestAncestor != null) {
            // Coordinates are read here, after both attachment checks.
            nearestAncestor.revealChild(node.requireLayoutCoordinates(), callback)
        }
    }
}
