/*
 * Cancels a child task when its parent job is cancelled, using a cause derived from that parent.
 * For a reusable child it first races on the dispatched wrapper's reusable state: a claimed
 * continuation receives the cause, and the task is not cancelled directly.
 */
package unnamed

internal class ContinuationCancelHandler(private val child: CancellableTask<*>) : CancellingJobNode() {
    override fun invoke(cause: Throwable?) {
        val parentJob = job
        val obtainCompletingState = child.getCancellationCause(parentJob)
        if (child.isReusable()) {
            val cas = child.delegate as DispatchedWrapper<*>
            while (true) {
                val top = DispatchedWrapper.reusableStateUpdater.get(cas)
                if (top == CoroutineSymbols.REUSABLE_CLAIMED) {
                    // A claimed state is swapped for the cause and left to its claimer; a failed
                    // swap rereads the state.
                    if (DispatchedWrapper.reusableStateUpdater.compareAndSet(cas, CoroutineSymbols.REUSABLE_CLAIMED, obtainCompletingState)) return
                    continue
                }
                if (top is Throwable) { return } // was already cancelled
                if (DispatchedWrapper.reusableStateUpdater.compareAndSet(cas, top, null)) break // successful cas -> cancel
            }
        }
        child.cancel(obtainCompletingState)
        if (!child.isReusable()) { child.detachChild() }
    }
}
