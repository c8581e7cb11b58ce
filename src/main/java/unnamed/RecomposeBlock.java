/*
 * Restart callback that re-runs one composable with the stored flag: FavoritesUiKt.FavoriteHint
 * when kind is 0 and DownloadsUiKt.EmptyDownloads for any other kind. The Composer arrives as the
 * first argument, and the second is an Integer that is read but not used.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class RecomposeBlock implements Function2 {
    public final int kind;
    public final boolean flag;
    public final int changed;

    public RecomposeBlock(boolean flag, int changed, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                ((Integer) obj2).intValue();
                // OR-ing 1 into the saved changed flags before updateChangedFlags sets the bit
                // Compose treats as a forced recompose, so the call cannot be skipped.
                FavoritesUiKt.FavoriteHint(this.flag, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                ((Integer) obj2).getClass();
                DownloadsUiKt.EmptyDownloads(this.flag, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
