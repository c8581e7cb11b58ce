package unnamed;

import androidx.compose.runtime.State;

/**
 * Coroutine body that calls the callback once, and only when the current LoginContent has
 * shouldNotify set.
 */
public final class LoginStateEffect extends SuspendLambdaBase implements TwoArgFunction {
    public final NoArgFunction callback;
    public final State state;

    public LoginStateEffect(FocusCallback focusCallback, State state, ContinuationHandle continuation) {
        super(2, continuation);
        this.callback = focusCallback;
        this.state = state;
    }

    @Override
    public final ContinuationHandle create(Object obj, ContinuationHandle continuation) {
        State state = this.state;
        return new LoginStateEffect((FocusCallback) this.callback, state, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Builds a fresh instance for each run, so every launch gets its own continuation, then
        // runs the body directly.
        LoginStateEffect effect = (LoginStateEffect) create((CoroutineScopeHandle) obj, (ContinuationHandle) continuation);
        UnitValue unit = UnitValue.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failure carried by the resumed value is rethrown before the state is read.
        ResultUtils.throwOnFailure(obj);
        if (((LoginContent) this.state.getValue()).shouldNotify) {
            this.callback.invoke();
        }
        return UnitValue.INSTANCE;
    }
}
