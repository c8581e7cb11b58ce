package unnamed;

public final class ResultContinuation extends Qi {
    public PressState pendingCaller;
    public Object result;
    public int resultFlags;
    public final PressState this$0;

    public ResultContinuation(PressState pressState, Pi continuation) {
        super(continuation);
        this.this$0 = pressState;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this as a resume, so awaitPress continues from the stored
        // result instead of starting fresh.
        this.resultFlags |= Integer.MIN_VALUE;
        return this.this$0.awaitPress(this);
    }
}
