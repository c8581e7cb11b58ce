package unnamed;

public final class StoreContinuation extends Qi {
    public Object result;
    public final ProfileRepository owner;
    public int label;

    public StoreContinuation(ProfileRepository profileRepository, Pi continuation) {
        super(continuation);
        this.owner = profileRepository;
    }

    @Override
    public final Object invokeSuspend(Object p0) {
        Object obj;
        this.result = p0;
        // Setting the sign bit marks a resumption, so fetchServerInfo continues from this
        // continuation's saved label.
        this.label |= Integer.MIN_VALUE;

        obj = this.owner.fetchServerInfo(this);
        if (obj == Ij.COROUTINE_SUSPENDED) {
            return obj;
        }

        return new kZ(obj);
    }
}
