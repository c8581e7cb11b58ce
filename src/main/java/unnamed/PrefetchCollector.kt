/*
 * Adds each visited node's state to holder.states, creating the list when it is null, then skips
 * that node's subtree.
 */
package unnamed

import androidx.compose.ui.node.TraversableNode

class PrefetchCollector(
    private val holder: PrefetchHolder
) : LambdaBase(1),
    KeyEventHandler3<TraversableNode, TraversableNode.Companion.TraverseDescendantsAction> {

    override fun invoke(node: TraversableNode): TraversableNode.Companion.TraverseDescendantsAction {
        // Throws if a visited node is not a PrefetchStateNode.
        val state = (node as PrefetchStateNode).state

        holder.states?.add(state) ?: run {
            holder.states = mutableListOf(state)
        }

        return TraversableNode.Companion.TraverseDescendantsAction.SkipSubtreeAndContinueTraversal
    }
}
