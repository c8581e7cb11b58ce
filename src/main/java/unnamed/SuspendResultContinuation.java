package unnamed;

/**
 * Saves the state of a suspended awaitResult call so the call can be re-entered on resume.
 */
public final class SuspendResultContinuation extends ContinuationImpl {
    public ComposeNodeFactory owner;
    public Object result;
    public int label;

    public SuspendResultContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells the suspend function it is being resumed.
        this.label |= Integer.MIN_VALUE;
        // Re-enters awaitResult with this object as its continuation.
        return SharedHelpers.awaitResult(null, null, this);
    }
}
