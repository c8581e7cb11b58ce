/*
 * Restart lambda that re-calls ChipComposables.Chip with the id, content factory and enabled flag
 * captured at construction, taking the Composer from the first argument.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ContentLambda2 extends LambdaBase implements Function2 {
    public final long id;
    public final ComposeNodeFactory content;
    public final boolean isEnabled;
    public final int changedFlags;

    public ContentLambda2(long id, ComposeNodeFactory composeNodeFactory, boolean isEnabled, int changedFlags) {
        super(2);
        this.id = id;
        this.content = composeNodeFactory;
        this.isEnabled = isEnabled;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ((Number)p2).intValue();
        // Setting bit 0 of the saved mask keeps the restarted Chip call from skipping even when
        // its arguments are unchanged.
        ChipComposables.Chip(this.id, this.content, this.isEnabled, ((Composer)p1), RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
