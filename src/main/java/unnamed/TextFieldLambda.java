package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

/**
 * Replays PosterCard.IconTextChip with the captured arguments whenever the composer invokes it.
 */
public final class TextFieldLambda implements xv {
    public final String text;
    public final boolean enabled;
    public final boolean readOnly;
    public final Modifier modifier;
    public final sv interactionSource;
    public final int changedFlags;

    public TextFieldLambda(String text, boolean enabled, boolean readOnly, Modifier modifier, sv interactionSource, int changedFlags) {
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
        // The low bit of the changed mask forces recomposition, so the replayed call is not
        // skipped as unchanged.
        int parametersTransitionInfo = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        Modifier modifier = this.modifier;
        sv interactionSource = this.interactionSource;
        PosterCard.IconTextChip(this.text, this.enabled, this.readOnly, modifier, interactionSource, composer, parametersTransitionInfo);
        return Ne0.a;
    }
}
