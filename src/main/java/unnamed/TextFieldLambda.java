/*
 * Holds the arguments of one CategoryScreens.IconTextChip call plus a changed-flag int. When
 * invoked with a Composer, it repeats that call with the same text, flags, modifier and Function0
 * and returns Unit. Unlike BasicTextFieldLambda, it implements Function2 directly rather than
 * extending Lambda.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TextFieldLambda implements Function2 {
    public final String text;
    public final boolean enabled;
    public final boolean readOnly;
    public final Modifier modifier;
    public final Function0 interactionSource;
    public final int changedFlags;

    public TextFieldLambda(String text, boolean enabled, boolean readOnly, Modifier modifier, Function0 interactionSource, int changedFlags) {
        this.text = text;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.modifier = modifier;
        this.interactionSource = interactionSource;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        // The lowest bit is set before updateChangedFlags, so changedFlags 6 becomes 7.
        int parametersTransitionInfo = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        Modifier modifier = this.modifier;
        Function0 interactionSource = this.interactionSource;
        // The second invoke argument is ignored; only the composer is passed along.
        CategoryScreens.IconTextChip(this.text, this.enabled, this.readOnly, modifier, interactionSource, composer, parametersTransitionInfo);
        return Unit.INSTANCE;
    }
}
