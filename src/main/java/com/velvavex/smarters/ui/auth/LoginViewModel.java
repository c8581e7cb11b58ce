/*
 * Holds the login form state and starts the sign-in. The three text handlers each write one field
 * into a MutableStateFlow of LoginState, which the screen reads through the read-only state view.
 * login validates the current snapshot, sets the loading flag and hands that snapshot to
 * LoginSuspendLambda on the ViewModel's coroutine scope. Every write uses the same compare-and-set
 * loop, so a concurrent update makes the loop retry on the fresh value instead of being
 * overwritten.
 */
package com.velvavex.smarters.ui.auth;

import androidx.compose.runtime.internal.StabilityInferred;

import com.velvavex.smarters.VelvaVexApp;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import unnamed.ContentRepository;
import unnamed.LoginState;
import unnamed.LoginSuspendLambda;
import unnamed.LoginViewModelCompanion;

@StabilityInferred(parameters = 0)
public final class LoginViewModel extends ViewModel {
    public static final LoginViewModelCompanion Companion = new LoginViewModelCompanion();
    public static final String SERVER_URL = "http://iptv-server.example:2082";

    public final ContentRepository repo;
    public final MutableStateFlow<LoginState> _state;
    private final StateFlow<LoginState> state;

    /**
     * Passing 1 sets the default bit, so this constructor always takes the repository from the
     * app's settings.
     */
    public LoginViewModel() {
        this(null, 1, null);
    }

    public LoginViewModel(ContentRepository repo) {
        this.repo = repo;
        _state = StateFlowKt.MutableStateFlow(new LoginState("", "", "", false, null, false));
        state = FlowKt.asStateFlow(_state);
    }

    /**
     * When bit 1 of i is set, the app-wide settings object is used and the given repository is
     * ignored.
     */
    public /* synthetic */ LoginViewModel(ContentRepository profileRepository, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? VelvaVexApp.instance.getSettings() : profileRepository);
    }

    public final StateFlow<LoginState> getState() {
        return state;
    }

    /**
     * Replaces the name with v and passes null for the error slot, which mask 46 also marks for
     * replacement. As a result, editing the name clears any error message shown before.
     */
    public final void onName(String v) {
        // compare-and-set until the new value sticks
        MutableStateFlow<LoginState> flow;
        Object current;
        do {
            flow = _state;
            current = flow.getValue();
        } while (!flow.compareAndSet((LoginState) current, LoginState.copy((LoginState) current, v, null, null, false, null, false, 46)));
    }

    /**
     * Same pattern for the user field, using mask 45, which also clears the error.
     */
    public final void onUser(String v) {
        MutableStateFlow<LoginState> flow;
        Object current;
        do {
            flow = _state;
            current = flow.getValue();
        } while (!flow.compareAndSet((LoginState) current, LoginState.copy((LoginState) current, null, v, null, false, null, false, 45)));
    }

    /**
     * Same pattern for the password, using mask 43, which also clears the error.
     */
    public final void onPass(String v) {
        MutableStateFlow<LoginState> flow;
        Object current;
        do {
            flow = _state;
            current = flow.getValue();
        } while (!flow.compareAndSet((LoginState) current, LoginState.copy((LoginState) current, null, null, v, false, null, false, 43)));
    }

    /**
     * Whitespace-only input counts as blank, so a user of "  " sets the validation message and
     * launches nothing. Otherwise the loading flag is set and the coroutine receives s, the
     * snapshot read before that flag changed. The coroutine runs in viewModelScope and is
     * cancelled when the ViewModel is cleared.
     */
    public final void login() {
        LoginState s = (LoginState) _state.getValue();
        if (StringsKt.isBlank(s.user) || StringsKt.isBlank(s.pass)) {
            MutableStateFlow<LoginState> flow;
            Object current;
            do {
                flow = _state;
                current = flow.getValue();
            } while (!flow.compareAndSet((LoginState) current, LoginState.copy((LoginState) current, null, null, null, false, "Completa usuario y contrase\u00f1a", false, 47)));
            return;
        }
        MutableStateFlow<LoginState> flow;
        Object current;
        do {
            flow = _state;
            current = flow.getValue();
        } while (!flow.compareAndSet((LoginState) current, LoginState.copy((LoginState) current, null, null, null, true, null, false, 39)));
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoginSuspendLambda(this, s, null));
    }
}
