package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class DecisionContinuation extends ContinuationBase {
    // 0 = undecided, 1 = suspended, 2 = resumed
    private volatile int _decision$volatile;
    public static final AtomicIntegerFieldUpdater DECISION_UPDATER = AtomicIntegerFieldUpdater.newUpdater(DecisionContinuation.class, "_decision$volatile");

    public DecisionContinuation(PointerGate pointerGate, Pi continuation) {
        super(pointerGate, continuation);
    }

    @Override
    public final void resumeWith(Object result) {
        resume(result);
    }

    @Override
    public final void resume(Object result) {
        int i;
        // Undecided: switch to resumed by CAS, retrying if another thread changes the state first.
        // Suspended: resume the intercepted continuation. Already resumed: throw, so a second
        // resume always fails.
        do {
            i = DECISION_UPDATER.get(this);
            if (i != 0) {
                if (i != 1) {
                    throw new IllegalStateException("Already resumed".toString());
                }
                CommonUtils.resumeCancellableWith(CategoryHeader.intercepted(this.continuation), DbCoroutines.toResult(result), null);
                return;
            }
        } while (!DECISION_UPDATER.compareAndSet(this, 0, 2));
    }
}
