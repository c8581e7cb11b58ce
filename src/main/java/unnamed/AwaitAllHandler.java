/*
 * Listens for completion of one of several awaited async values that all share one AwaitAllState
 * and one continuation. A failure tries to fail the continuation; only the caller that gets a
 * token completes it and runs the shared dispose group. Each success decrements the shared pending
 * counter, and the call that brings it to zero resumes the continuation with every value's result
 * in array order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class AwaitAllHandler extends CompletionListener {
    /**
     * Read through disposerUpdater; holds the DisposeGroup used to dispose the other handlers
     * after a failure.
     */
    private volatile Object _disposer$volatile;
    public DisposeHandle handle;
    public final AwaitAllState state;
    public final PendingContinuation continuation;

    public static final AtomicReferenceFieldUpdater disposerUpdater = AtomicReferenceFieldUpdater.newUpdater(AwaitAllHandler.class, Object.class, "_disposer$volatile");

    public AwaitAllHandler(AwaitAllState awaitAllState, PendingContinuation continuation) {
        super();
        this.state = awaitAllState;
        this.continuation = continuation;
    }

    @Override
    public final void accept(Throwable cause) {
        if (cause != null) {
            // tryFail returns null when the continuation is already finished, so a later failure
            // neither completes it again nor repeats disposal.
            Cause token = this.continuation.tryFail(cause);
            if (token != null) {
                this.continuation.completeFailure(token);
                DisposeGroup disposer = (DisposeGroup) disposerUpdater.get(this);
                if (disposer != null) {
                    disposer.disposeAll();
                    return;
                }
                return;
            }
            return;
        }
        // The last finished value resumes the continuation with all results in order.
        if (AwaitAllState.pendingCount.decrementAndGet(this.state) == 0) {
            AsyncValue[] deferreds = this.state.deferreds;
            ArrayList arrayList = new ArrayList(deferreds.length);
            for (AsyncValue deferred : deferreds) {
                arrayList.add(deferred.getCompleted());
            }
            this.continuation.resumeWith(arrayList);
        }
    }
}
