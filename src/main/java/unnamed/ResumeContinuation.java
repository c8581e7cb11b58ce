/*
 * Continuation state object for NetworkMonitor.monitorConnectivity, holding the last resumed
 * result and the label that records where that method is suspended.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeContinuation extends ContinuationImpl {
    public NetworkMonitor source;
    public long delayMs;
    public Object result;
    public int label;
    public final NetworkMonitor flow;

    public ResumeContinuation(NetworkMonitor networkMonitor, Continuation continuation) {
        super(continuation);
        this.flow = networkMonitor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this frame as being resumed, so monitorConnectivity
        // can pick it up and continue from its saved label.
        this.label |= Integer.MIN_VALUE;
        return this.flow.monitorConnectivity(0L, this);
    }
}
