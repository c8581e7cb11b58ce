/*
 * Continuation object for PermitGuard.acquire. On resume it records the result, sets the sign bit
 * of label, and re-enters acquire with itself. The sign bit tells acquire that it is resuming this
 * frame rather than starting a fresh call.
 */
package unnamed;

public final class SuspendStateMachine extends ContinuationImpl {
    public final PermitGuard owner;
    public Object value;
    public ScopeState state;
    public Object result;
    public int label;

    public SuspendStateMachine(PermitGuard mutex, Continuation completion) {
        super(completion);
        this.owner = mutex;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return this.owner.acquire(this);
    }
}
