/*
 * Runs as a coroutine block that reports landscape to one callback and true to another. It then
 * clears the shared pin flow value and starts a ProfileRefreshJob on the application-wide scope.
 * The body has no suspension points, so it finishes during its first invokeSuspend call.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import com.velvavex.smarters.VelvaVexApp;

public final class OrientationInitAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 orientationCallback;
    public final Function1 flagCallback;

    public OrientationInitAction(Function1 orientationCallback, Function1 flagCallback, Continuation continuation) {
        super(2, continuation);
        this.orientationCallback = orientationCallback;
        this.flagCallback = flagCallback;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new OrientationInitAction(this.orientationCallback, this.flagCallback, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invocation builds a fresh instance bound to the given continuation, so this
        // instance's captured callbacks are reused without sharing state between runs.
        OrientationInitAction orientationInit = (OrientationInitAction) create((CoroutineScope) obj, (Continuation) obj2);
        Unit result = Unit.INSTANCE;
        orientationInit.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure result, before any callback runs.
        ResultKt.throwOnFailure(obj);
        this.orientationCallback.invoke(Orientation.LANDSCAPE);
        this.flagCallback.invoke(Boolean.TRUE);
        AdultFilter.pinFlow.setValue(null);
        // The job goes to the application scope, so it is not cancelled with the caller's scope,
        // and launch returns without waiting for it.
        BuildersKt.launch(VelvaVexApp.instance.applicationScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ProfileRefreshJob(2, null));
        return Unit.INSTANCE;
    }
}
