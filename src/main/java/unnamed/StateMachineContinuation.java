/*
 * Continuation for SwipeAnchorState.settle: on each resumption it keeps the resumed value in
 * result, ORs Integer.MIN_VALUE into resultFlags, and re-enters settle with itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateMachineContinuation extends ContinuationImpl {
    public SwipeAnchorState pendingCaller;
    public Object result;
    public int resultFlags;
    public final SwipeAnchorState this$0;

    public StateMachineContinuation(SwipeAnchorState swipeAnchorState, Continuation continuation) {
        super(continuation);
        this.this$0 = swipeAnchorState;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultFlags |= Integer.MIN_VALUE;
        return this.this$0.settle(this);
    }
}
