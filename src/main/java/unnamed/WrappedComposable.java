package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.graphics.vector.ImageVector;

/**
 * Re-invokes LoginTextField with the captured arguments, so the same call can run again on
 * recomposition.
 */
public final class WrappedComposable implements TwoArgAction {
    public final String firstText;
    public final String secondText;
    public final ImageVector icon;
    public final FocusRequester focusRequester;
    public final ComposeNodeFactory firstAction;
    public final ComposeNodeFactory secondAction;
    public final String thirdText;
    public final ComposeNodeFactory thirdAction;
    public final int changed;
    public final int defaults;

    public WrappedComposable(String firstText, String secondText, ImageVector imageVector, FocusRequester focusRequester, ComposeNodeFactory firstAction, ComposeNodeFactory secondAction, String thirdText, ComposeNodeFactory thirdAction, int changed, int defaults) {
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
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The low bit is always set before the flags are adjusted; defaults are passed on
        // unchanged.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ComposeNodeFactory action = this.thirdAction;
        int defaults = this.defaults;
        LoginScreenKt.LoginTextField(this.firstText, this.secondText, this.icon, this.focusRequester, this.firstAction, this.secondAction, this.thirdText, action, composer, updateChangedFlags, defaults);
        return NoResult.INSTANCE;
    }
}
