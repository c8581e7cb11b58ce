/*
 * Coroutine body that, when run, calls the focus callback if the current login state's
 * shouldNotify is true. create makes a fresh copy bound to the new continuation with the same
 * callback and state, and invoke builds that copy and runs its body directly, returning Unit.
 */
package unnamed;

import androidx.compose.runtime.State;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class LoginStateEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function0 callback;
    public final State state;

    public LoginStateEffect(FocusCallback focusCallback, State state, Continuation continuation) {
        super(2, continuation);
        this.callback = focusCallback;
        this.state = state;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        State state = this.state;
        return new LoginStateEffect((FocusCallback) this.callback, state, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        LoginStateEffect effect = (LoginStateEffect) create((CoroutineScope) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The state is read when the body runs, not when the effect was created, so only the
        // latest value decides.
        if (((LoginState) this.state.getValue()).shouldNotify) {
            this.callback.invoke();
        }
        return Unit.INSTANCE;
    }
}
