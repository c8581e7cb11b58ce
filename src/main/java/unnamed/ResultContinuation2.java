/*
 * Continuation for Hb.D. On resume it stores the result, sets the top bit of label, and calls Hb.D
 * again with itself. Any value that is not the suspension marker is wrapped in Nd.
 */
package unnamed;

public final class ResultContinuation2 extends Qi {
    public Object result;
    public int label;
    public final Hb channel;

    public ResultContinuation2(Hb hb, Pi continuation) {
        super(continuation);
        this.channel = hb;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object value = Hb.D(this.channel, this);
        return value == Ij.COROUTINE_SUSPENDED ? value : new Nd(value);
    }
}
