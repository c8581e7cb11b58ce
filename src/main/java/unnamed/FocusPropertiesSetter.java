/*
 * Acts as a Kotlin one-argument function on a FocusProperties object. It always sets the up
 * target, picks the right target from two candidates, and returns Unit.
 */
package unnamed;

import androidx.compose.ui.focus.FocusProperties;
import androidx.compose.ui.focus.FocusRequester;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FocusPropertiesSetter implements Function1 {
    public final FocusRequester altRightRequester;
    public final FocusRequester rightRequester;
    public final FocusRequester up;
    public final boolean hasRight;
    public final boolean hasAltRight;

    public FocusPropertiesSetter(FocusRequester up, boolean hasRight, FocusRequester rightRequester, boolean hasAltRight, FocusRequester altRightRequester) {
        this.up = up;
        this.hasRight = hasRight;
        this.rightRequester = rightRequester;
        this.hasAltRight = hasAltRight;
        this.altRightRequester = altRightRequester;
    }

    @Override // unnamed.Function1
    public final Object invoke(Object obj) {
        FocusProperties focusProperties = (FocusProperties) obj;
        focusProperties.setUp(this.up);
        // rightRequester wins when both flags are set. When neither flag is set, the right target
        // is left as it was before this call.
        if (this.hasRight) {
            focusProperties.setRight(this.rightRequester);
        } else if (this.hasAltRight) {
            focusProperties.setRight(this.altRightRequester);
        }
        return Unit.INSTANCE;
    }
}
