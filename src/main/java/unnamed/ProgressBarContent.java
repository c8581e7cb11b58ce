/*
 * Restart lambda that re-calls ProgressBarComposables.Draw with the modifier, start and end
 * colors, stroke width, segment count and progress captured at construction. The Composer comes in
 * as the first argument, and the second is read as a Number.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class ProgressBarContent extends LambdaBase implements Function2 {
    public final ComposeNodeFactory content;
    public final Modifier modifier;
    public final long startColor;
    public final float strokeWidth;
    public final long endColor;
    public final int segments;
    public final float progress;
    public final int changedFlags;

    public ProgressBarContent(ComposeNodeFactory composeNodeFactory, Modifier modifier, long startColor, float strokeWidth, long endColor, int segments, float progress, int changedFlags) {
        super(2);
        this.content = composeNodeFactory;
        this.modifier = modifier;
        this.startColor = startColor;
        this.strokeWidth = strokeWidth;
        this.endColor = endColor;
        this.segments = segments;
        this.progress = progress;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ((Number)p2).intValue();
        // Forcing bit 0 of the saved mask makes the restarted Draw call run its body instead of
        // skipping, even when its arguments are unchanged.
        ProgressBarComposables.Draw(this.content, this.modifier, this.startColor, this.strokeWidth, this.endColor, this.segments, this.progress, ((Composer)p1), RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
