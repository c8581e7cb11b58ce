/*
 * Reads the SendQueue's current state once and passes each SendNode payload it finds to the
 * PayloadHandler receiver.
 */
package unnamed

class ChannelDrainer(private val sendQueue: SendQueue) {
    // Hands the payload of every SendNode in the current state to the handler.
    public suspend fun PayloadHandler.drain() {
        val nextEntry = sendQueue.currentState()
        when (nextEntry) {
            is SendNode ->
                handle(nextEntry.payload)

            is ListCursor -> {
                // A null node list ends the drain without handling anything.
                val list = nextEntry.nodes() ?: return
                // The list head acts as a sentinel, so traversal stops on returning to it and
                // skips non-SendNode nodes.
                var current = list.next() as ListNode
                while (current != list) {
                    if (current is SendNode) {
                        handle(current.payload)
                    }
                    current = current.nextNode()
                }
            }

            else -> return
        }
    }
}
