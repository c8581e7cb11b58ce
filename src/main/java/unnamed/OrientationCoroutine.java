/*
 * A suspend lambda that, when run, calls $f with Orientation.LANDSCAPE and then $t with
 * Boolean.TRUE, without ever suspending.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class OrientationCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 $f;
    public final Function1 $t;

    public OrientationCoroutine(Function1 function1, Function1 function12, Continuation continuation) {
        super(2, continuation);
        this.$f = function1;
        this.$t = function12;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new OrientationCoroutine(this.$f, this.$t, continuation);
    }

    /**
     * Each invocation builds a fresh copy bound to the given continuation, runs its body directly
     * with Unit as the resumed value, and returns Unit.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        OrientationCoroutine coroutine = (OrientationCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed result passed in is rethrown here, before either callback runs.
        ResultKt.throwOnFailure(obj);
        this.$f.invoke(Orientation.LANDSCAPE);
        this.$t.invoke(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
