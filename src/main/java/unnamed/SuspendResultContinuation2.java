/*
 * Continuation for a suspending call to SuspendOwner.process. On resume it stores the result, sets
 * the sign bit of labelBits and calls process again with itself.
 */
package unnamed;

public final class SuspendResultContinuation2 extends ContinuationImpl {
    public final SuspendOwner owner;
    public Object resultValue;
    public int labelBits;
    public PendingResult pendingResult;

    public SuspendResultContinuation2(SuspendOwner suspendOwner, Continuation continuation) {
        super(continuation);
        this.owner = suspendOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.resultValue = obj;
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.process(null, this);
    }
}
