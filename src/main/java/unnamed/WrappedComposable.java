/*
 * Replays a login text field under a given Composer. It holds the field's texts, icon, focus
 * requester and three actions. When the runtime invokes it with a Composer, it calls
 * LoginScreenKt.LoginTextField again with the same captured arguments. The changed mask is updated
 * before the call, and the defaults mask is passed through unchanged.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class WrappedComposable implements Function2 {
    public final String firstText;
    public final String secondText;
    public final ImageVector icon;
    public final FocusRequester focusRequester;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final String thirdText;
    public final Function0 thirdAction;
    /**
     * Captured change mask from the original call; invoke adjusts a copy of it and never modifies
     * the field.
     */
    public final int changed;
    public final int defaults;

    public WrappedComposable(String firstText, String secondText, ImageVector imageVector, FocusRequester focusRequester, Function0 firstAction, Function0 secondAction, String thirdText, Function0 thirdAction, int changed, int defaults) {
        this.firstText = firstText;
        this.secondText = secondText;
        this.icon = imageVector;
        this.focusRequester = focusRequester;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdText = thirdText;
        this.thirdAction = thirdAction;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is only cast and dereferenced, which throws on null; its value is
        // otherwise unused.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Sets bit 0 of the captured mask, then lets updateChangedFlags adapt it for the replayed
        // call.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        Function0 action = this.thirdAction;
        int defaults = this.defaults;
        LoginScreenKt.LoginTextField(this.firstText, this.secondText, this.icon, this.focusRequester, this.firstAction, this.secondAction, this.thirdText, action, composer, updateChangedFlags, defaults);
        return Unit.INSTANCE;
    }
}
