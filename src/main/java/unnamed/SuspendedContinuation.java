/*
 * Continuation frame that records the result when resumed, sets the top bit of resumeState, and
 * then calls host.c with 0L, null and itself, returning whatever that call returns.
 */
package unnamed;

public final class SuspendedContinuation extends Qi {
    public final g4 host;
    public g4 savedOwner;
    public long savedTime;
    public Object savedResult;
    public int resumeState;

    public SuspendedContinuation(g4 owner, Pi continuation) {
        super(continuation);
        this.host = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.savedResult = result;
        // OR-ing with Integer.MIN_VALUE sets only the sign bit and leaves the lower bits of
        // resumeState unchanged.
        this.resumeState |= Integer.MIN_VALUE;
        return this.host.c(0L, null, this);
    }
}
