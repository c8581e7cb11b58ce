/*
 * Restarts an IconLabelButton composition with the arguments captured at construction, forwarding
 * the icon, colour supplier, description, enabled and focused flags, and focus requester
 * unchanged.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.graphics.vector.ImageVector;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class IconContentLambda implements Function2 {
    public final String $contentDescription;
    public final boolean $enabled;
    public final boolean $focused;
    public final FocusRequester $focusRequester;
    public final Function0 $iconColors;
    public final ImageVector $imageVector;
    /**
     * These are the change flags from the original call, reused on every restart.
     */
    public final int $$changed;
    public final int $$default;

    public IconContentLambda(ImageVector imageVector, Function0 iconColors, String contentDescription, boolean z, boolean z2, FocusRequester focusRequester, int changed, int i) {
        this.$imageVector = imageVector;
        this.$iconColors = iconColors;
        this.$contentDescription = contentDescription;
        this.$enabled = z;
        this.$focused = z2;
        this.$focusRequester = focusRequester;
        this.$$changed = changed;
        this.$$default = i;
    }

    /**
     * The second argument is unboxed only as a type check, and its value is ignored. The captured
     * change flags get bit 1 ORed in before RecomposeScopeImplKt.updateChangedFlags rewrites them,
     * and $$default passes through untouched.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        ActionButtons.IconLabelButton(this.$imageVector, this.$iconColors, this.$contentDescription, this.$enabled, this.$focused, this.$focusRequester, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
        return Unit.INSTANCE;
    }
}
