/*
 * Serves as the continuation frame for SuspendTransformer.transform. When resumed, it records the
 * result and re-enters transform with itself as the continuation.
 */
package unnamed;

public final class SuspendInvoker extends ContinuationImpl {
    // Locals kept across suspension points by SuspendTransformer.transform.
    public SuspendTransformer owner;
    public BlockFunction block;
    public ActionFunction action;
    public float floatValue;
    public Object result;
    public int label;
    public final SuspendTransformer transformer;

    public SuspendInvoker(SuspendTransformer suspendTransformer, Continuation continuation) {
        super(continuation);
        this.transformer = suspendTransformer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this entry as a resumption rather than a first call,
        // following the Kotlin coroutine state-machine convention.
        this.label |= Integer.MIN_VALUE;
        return this.transformer.transform(null, null, this);
    }
}
