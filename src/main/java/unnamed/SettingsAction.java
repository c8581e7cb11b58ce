/*
 * A no-argument action whose behavior is picked by mode. Mode 0 records in preferences that a
 * what's-new notice was seen and hides it, mode 1 flips a Boolean state and saves the new value,
 * and any other mode opens the string held in the state as a URI in a new task. The two-argument
 * constructor always selects mode 2.
 */
package unnamed;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.compose.runtime.MutableState;

public final class SettingsAction implements Function0 {
    public final int mode;
    public final Context context;
    public final MutableState state;

    public SettingsAction(Context context, MutableState state, int mode) {
        this.mode = mode;
        this.context = context;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                MutableState state = this.state;
                // apply saves in the background, so the notice is hidden without waiting for the
                // write.
                this.context.getSharedPreferences("velvavex_whats_new", 0).edit().putBoolean("seen_v5", true).apply();
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 1: {
                MutableState state2 = this.state;
                // The new value is read back after the flip so that the saved value matches the
                // state.
                state2.setValue(!((Boolean) state2.getValue()));
                boolean z = (Boolean) state2.getValue();
                this.context.getSharedPreferences("alfa_settings", 0).edit().putBoolean("prefer_hevc_over_dv", z).apply();
                return Unit.INSTANCE;
            }
            default: {
                Context context = this.context;
                MutableState state3 = this.state;
                String str = (String) state3.getValue();
                Unit unit = Unit.INSTANCE;
                if (str != null) {
                    Object result;
                    // Parsing and launching failures, such as no activity for the intent, are
                    // captured as a failure result and only logged, so the action returns
                    // normally.
                    try {
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(str));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                        result = unit;
                    } catch (Throwable e) {
                        result = ResultKt.createFailure(e);
                    }
                    Throwable error = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
                    if (error != null) {
                        Log.w("AlfaTrailer", "No se pudo abrir el trailer: " + error.getMessage());
                    }
                }
                return unit;
            }
        }
    }

    public SettingsAction(MutableState messageState, Context context) {
        this.mode = 2;
        this.state = messageState;
        this.context = context;
    }
}
