package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.channels.ProduceKt;

/**
 * Saves the state of a suspended awaitClose call so the call can be re-entered on resume.
 */
public final class SuspendResultContinuation extends ContinuationImpl {
    public Function0 owner;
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
        // Re-enters awaitClose with this object as its continuation.
        return ProduceKt.awaitClose(null, null, this);
    }
}
