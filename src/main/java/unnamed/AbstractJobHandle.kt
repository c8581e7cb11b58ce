/*
 * A node for a job's completion handlers that can sit in a job's state directly or in a list of
 * nodes. It also accepts throwables and can be disposed. `dispose` re-reads the state of `job` in
 * a loop. If the state is this node, it compare-and-sets the state to the shared empty active
 * marker. If the state holds a list, it marks this node's next link as removed. Any other state
 * means there is nothing to detach.
 */
package unnamed

abstract class AbstractJobHandle : ListItem(), ThrowableConsumer, DisposableHandle, ListCursor {
    /**
     * Must be assigned before `dispose` runs; `dispose` reads it with `!!` and throws if it is
     * still null.
     */
    @JvmField
    var job: SendQueue? = null

    final override fun nodeList(): ListHead? = null

    final override fun isActive(): Boolean = true

    // Detaches this node either from the job's state or from the list that holds it
    final override fun dispose() {
        val node1: SendQueue = job!!
        while (true) {
            // Each pass re-reads the state, so a lost compare-and-set is retried against the
            // current state.
            val node2: Any? = node1.state()
            when {
                node2 !is AbstractJobHandle -> {
                    if (node2 is ListCursor && node2.nodeList() != null) {
                        while (true) {
                            val node3: Any? = next()
                            // A `RemovedItem` next link means this node is already removed; a next
                            // link pointing back to itself ends the walk as well.
                            if (node3 is RemovedItem) return
                            if (node3 === this@AbstractJobHandle) return
                            val node4 = node3 as ListItem
                            // One `RemovedItem` per successor is cached through
                            // `removedRefUpdater`, so later removals that race on the same
                            // successor share one wrapper.
                            var removed = ListItem.removedRefUpdater.get(node4) as RemovedItem?
                            if (removed == null) {
                                removed = RemovedItem(node4)
                                ListItem.removedRefUpdater.set(node4, removed)
                            }
                            do {
                                // If the next link changes under us, the inner loop stops and the
                                // outer loop reads `next()` again.
                                if (ListItem.nextUpdater.compareAndSet(this@AbstractJobHandle, node3, removed)) {
                                    node4.finishRemove()
                                    return
                                }
                            } while (ListItem.nextUpdater.get(this@AbstractJobHandle) === node3)
                        }
                    }
                    return
                }
                node2 === this@AbstractJobHandle -> {
                    val markerQueue = JobStates.emptyActive
                    do {
                        // If the state has moved on from this node, the outer loop classifies the
                        // new state again.
                        if (SendQueue.stateUpdater.compareAndSet(node1, node2, markerQueue)) return
                    } while (SendQueue.stateUpdater.get(node1) === node2)
                }
                else -> return
            }
        }
    }

    final override fun toString(): String =
        "${javaClass.simpleName}@${DebugStrings.hexAddress(this)}[job@${DebugStrings.hexAddress(job)}]"
}
