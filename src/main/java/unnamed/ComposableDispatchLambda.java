/*
 * Restart callback that calls a captured composable again with its saved change flags, with kind
 * choosing the target. Kind 0 calls the captured ComposableLambda; any other kind treats the
 * captured value as a StreamType and draws the empty-favorites state for it. The second argument
 * is only unboxed, and its value does not affect either call.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;

import com.velvavex.smarters.data.model.StreamType;

public final class ComposableDispatchLambda implements Function2 {
    public final int kind;
    public final Object $content;
    public final int $$changed;

    public ComposableDispatchLambda(Object content, int changed, int kind) {
        this.kind = kind;
        this.$content = content;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int i;
        switch (this.kind) {
            case 0:
                ((Integer) p2).intValue();
                Composer composer = (Composer) p1;
                // The saved flags get their low bit set and pass through updateChangedFlags before
                // reaching the target; the default branch does the same.
                i = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                ((ComposableLambda) this.$content).invoke(composer, Integer.valueOf(i));
                return Unit.INSTANCE;
            default:
                ((Integer) p2).intValue();
                Composer composer2 = (Composer) p1;
                i = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                FavoritesComponents.EmptyFavoritesState((StreamType) this.$content, composer2, i);
                return Unit.INSTANCE;
        }
    }
}
