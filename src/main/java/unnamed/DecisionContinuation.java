/*
 * Uses one atomic int to decide how a scope coroutine's result is delivered. Both completion hooks
 * go through afterResume. While the field is 0 it is switched to 2 and nothing is dispatched. When
 * it holds 1, the result goes to the wrapped continuation through its interceptor. Any other value
 * throws.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.internal.ScopeCoroutine;

public final class DecisionContinuation extends ScopeCoroutine {
    // 0 = undecided, 1 = suspended, 2 = resumed
    private volatile int _decision$volatile;
    /**
     * The field updater gives every instance compare-and-set on the volatile int without a
     * separate atomic object; the name string must match the declared field or newUpdater throws.
     */
    public static final AtomicIntegerFieldUpdater DECISION_UPDATER = AtomicIntegerFieldUpdater.newUpdater(DecisionContinuation.class, "_decision$volatile");

    public DecisionContinuation(CoroutineContext pointerGate, Continuation continuation) {
        super(pointerGate, continuation);
    }

    @Override
    public final void afterCompletion(Object result) {
        afterResume(result);
    }

    @Override
    public final void afterResume(Object result) {
        int i;
        // The loop retries when the value changes between the read and the compare-and-set, so
        // only one caller can move the field from 0 to 2.
        do {
            i = DECISION_UPDATER.get(this);
            if (i != 0) {
                if (i != 1) {
                    throw new IllegalStateException("Already resumed".toString());
                }
                // The result is recovered against uCont, then dispatched with cancellable
                // semantics on the intercepted continuation; this path returns without touching
                // the field.
                kotlinx.coroutines.internal.DispatchedContinuationKt.resumeCancellableWith(kotlin.coroutines.intrinsics.IntrinsicsKt.intercepted(this.uCont), kotlinx.coroutines.CompletionStateKt.recoverResult(result, this.uCont));
                return;
            }
        } while (!DECISION_UPDATER.compareAndSet(this, 0, 2));
    }
}
