/*
 * Continuation for FlowEmitAdapter.emit: on resume it saves the result, sets the sign bit of label
 * and calls emit(null, this) again with itself.
 */
package unnamed;

public final class EmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final FlowEmitAdapter flow;

    public EmitContinuation(FlowEmitAdapter flowEmitAdapter, Continuation completion) {
        super(completion);
        this.flow = flowEmitAdapter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}
