/*
 * Adapts a season number into the three-argument item lambda a lazy list calls, drawing the season
 * header row through the supplied composer and ignoring the item scope.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/** Item content of one season's header in a downloaded series' episode list (ListLambdasKt.SeasonHeaderRow). */
public final class SeasonHeader implements Function3 {
    public final int season;

    /**
     * A null season throws on unboxing into the int field.
     */
    public SeasonHeader(Integer season) {
        this.season = season;
    }

    // Arguments: item scope, composer and changed flags.
    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        ListLambdasKt.SeasonHeaderRow(this.season, (Composer) composer, 0);
        return Unit.INSTANCE;
    }
}
