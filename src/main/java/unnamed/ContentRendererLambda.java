/*
 * Restart callback that draws a poster card again from the captured primary text, secondary text,
 * progress value and click handler, using the composer it is given.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContentRendererLambda implements Function2 {
    public final String $primaryText;
    public final String $secondaryText;
    public final double $progress;
    public final Function0 $onClick;
    public final int $$changed;

    public ContentRendererLambda(String primaryText, String secondaryText, double progress, Function0 onClick, int changed) {
        this.$primaryText = primaryText;
        this.$secondaryText = secondaryText;
        this.$progress = progress;
        this.$onClick = onClick;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // The saved flags get their low bit set and are normalized by updateChangedFlags; the
        // Integer second argument is unboxed, but its value never reaches the card.
        int intValue = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        SearchScreens.PosterCard(this.$primaryText, this.$secondaryText, this.$progress, this.$onClick, composer, intValue);
        return Unit.INSTANCE;
    }
}
