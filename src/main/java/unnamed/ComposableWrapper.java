/*
 * Restart lambda for two login composables. The kind chosen at construction decides the call: kind
 * 0 re-calls CredentialsForm and any other kind re-calls LoginContent. Both get the scope, state,
 * view model, enabled flag and action captured here. The Composer arrives as the first argument
 * and the second must be an Integer.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.velvavex.smarters.ui.auth.LoginViewModel;

import androidx.compose.foundation.layout.BoxScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Helper composable wrappers
public final class ComposableWrapper implements Function2 {
    public final int kind;
    public final LoginState content;
    public final BoxScope scope;
    public final LoginViewModel viewModel;
    public final boolean isEnabled;
    public final Function0 onAction;
    public final int changedFlags;

    public ComposableWrapper(BoxScope scope, LoginState loginContent, LoginViewModel loginViewModel, boolean isEnabled, Function0 composeNodeFactory, int changedFlags, int kind) {
        this.scope = scope;
        this.kind = kind;
        this.content = loginContent;
        this.viewModel = loginViewModel;
        this.isEnabled = isEnabled;
        this.onAction = composeNodeFactory;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Unit result;
        // kind never changes after construction, so each instance always re-calls the same
        // composable.
        switch(this.kind) {
            case 0: {
                ((Integer)p2).getClass();
                boolean areResolvedForms = this.isEnabled;
                // Bit 0 is forced on in the saved changed mask before updateChangedFlags rewrites
                // it. In Compose's changed-mask convention that bit stops the callee from
                // skipping, so a restart always re-runs its body.
                LoginScreenKt.CredentialsForm(this.scope, this.content, this.viewModel, areResolvedForms, this.onAction, ((Composer)p1), RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                result = Unit.INSTANCE;
                break;
            }
            default: {
                ((Integer)p2).getClass();
                boolean areResolvedForms2 = this.isEnabled;
                LoginScreenKt.LoginContent(this.scope, this.content, this.viewModel, areResolvedForms2, this.onAction, ((Composer)p1), RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                result = Unit.INSTANCE;
                break;
            }
        }
        return result;
    }
}
