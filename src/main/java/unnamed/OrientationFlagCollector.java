/*
 * A suspending lambda that, when run, calls the orientation callback with LANDSCAPE and then the
 * flag callback with TRUE. create builds a fresh instance with the same two callbacks, bound to
 * the given continuation. invoke creates that instance and runs it at once.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class OrientationFlagCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 $onOrientation;
    public final Function1 $onFlag;

    public OrientationFlagCollector(Function1 function1, Function1 function12, Continuation continuation) {
        super(2, continuation);
        this.$onOrientation = function1;
        this.$onFlag = function12;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        OrientationFlagCollector collector = (OrientationFlagCollector) create((CoroutineScope) coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // The body has no suspension point, so it finishes within this call and Unit can be
        // returned directly.
        collector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new OrientationFlagCollector(this.$onOrientation, this.$onFlag, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failure result passed in is rethrown here, before either callback runs.
        ResultKt.throwOnFailure(obj);
        this.$onOrientation.invoke(Orientation.LANDSCAPE);
        this.$onFlag.invoke(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
