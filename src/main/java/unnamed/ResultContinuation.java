/*
 * Continuation for PressGestureScopeImpl.tryAwaitRelease: each resumption stores the resumed value
 * in result, sets the sign bit of resultFlags by ORing in Integer.MIN_VALUE, and calls
 * tryAwaitRelease again with itself.
 */
package unnamed;

import androidx.compose.foundation.gestures.PressGestureScopeImpl;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultContinuation extends ContinuationImpl {
    public PressGestureScopeImpl pendingCaller;
    public Object result;
    public int resultFlags;
    public final PressGestureScopeImpl this$0;

    public ResultContinuation(PressGestureScopeImpl pressState, Continuation continuation) {
        super(continuation);
        this.this$0 = pressState;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultFlags |= Integer.MIN_VALUE;
        return this.this$0.tryAwaitRelease(this);
    }
}
