/*
 * Continuation for ContentRepository.fetchServerInfo. invokeSuspend stores the result, sets the
 * sign bit of label and calls fetchServerInfo again with this object.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StoreContinuation extends ContinuationImpl {
    public Object result;
    public final ContentRepository owner;
    public int label;

    public StoreContinuation(ContentRepository profileRepository, Continuation continuation) {
        super(continuation);
        this.owner = profileRepository;
    }

    @Override
    public final Object invokeSuspend(Object p0) {
        Object obj;
        this.result = p0;
        this.label |= Integer.MIN_VALUE;

        obj = this.owner.fetchServerInfo(this);
        // Both branches return obj, so a suspension marker and a completed value are passed back
        // the same way.
        if (obj == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return obj;
        }

        return obj;
    }
}
