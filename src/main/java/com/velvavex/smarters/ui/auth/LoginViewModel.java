package com.velvavex.smarters.ui.auth;

import androidx.compose.runtime.internal.StabilityInferred;

import com.velvavex.smarters.VelvaVexApp;

import unnamed.D70;
import unnamed.Eg0;
import unnamed.F70;
import unnamed.La;
import unnamed.LoginState;
import unnamed.LoginSuspendLambda;
import unnamed.LoginViewModelCompanion;
import unnamed.OW;
import unnamed.ProfileRepository;
import unnamed.WM;
import unnamed.Yi0;
import unnamed.a80;
import unnamed.aJ;
import unnamed.il;

@StabilityInferred(parameters = 0)
public final class LoginViewModel extends Eg0 {
    public static final LoginViewModelCompanion Companion = new LoginViewModelCompanion();
    public static final String SERVER_URL = "http://iptv-server.example:2082";

    public final ProfileRepository repo;
    public final WM _state;
    private final D70 state;

    public LoginViewModel() {
        this(null, 1, null);
    }

    public LoginViewModel(ProfileRepository repo) {
        this.repo = repo;
        _state = Yi0.c(new LoginState("", "", "", false, null, false));
        state = new OW((F70) _state);
    }

    public /* synthetic */ LoginViewModel(ProfileRepository profileRepository, int i, il defaultConstructorMarker) {
        this((i & 1) != 0 ? VelvaVexApp.instance.getSettings() : profileRepository);
    }

    public final D70 getState() {
        return state;
    }

    public final void onName(String v) {
        // compare-and-set until the new value sticks
        F70 flow;
        Object current;
        do {
            flow = (F70) _state;
            current = flow.getValue();
        } while (!flow.i(current, LoginState.copy((LoginState) current, v, null, null, false, null, false, 46)));
    }

    public final void onUser(String v) {
        F70 flow;
        Object current;
        do {
            flow = (F70) _state;
            current = flow.getValue();
        } while (!flow.i(current, LoginState.copy((LoginState) current, null, v, null, false, null, false, 45)));
    }

    public final void onPass(String v) {
        F70 flow;
        Object current;
        do {
            flow = (F70) _state;
            current = flow.getValue();
        } while (!flow.i(current, LoginState.copy((LoginState) current, null, null, v, false, null, false, 43)));
    }

    public final void login() {
        LoginState s = (LoginState) ((F70) _state).getValue();
        if (a80.j0(s.user) || a80.j0(s.pass)) {
            F70 flow;
            Object current;
            do {
                flow = (F70) _state;
                current = flow.getValue();
            } while (!flow.i(current, LoginState.copy((LoginState) current, null, null, null, false, "Completa usuario y contrase\u00f1a", false, 47)));
            return;
        }
        F70 flow;
        Object current;
        do {
            flow = (F70) _state;
            current = flow.getValue();
        } while (!flow.i(current, LoginState.copy((LoginState) current, null, null, null, true, null, false, 39)));
        aJ.D(La.s(this), null, 0, new LoginSuspendLambda(this, s, null), 3);
    }
}
