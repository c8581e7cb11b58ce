/*
 * Draws one favourites row from its index: it looks up the entity, renders its card, and forwards
 * clicks only while the list is enabled.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;

import com.velvavex.smarters.data.local.FavoriteEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

/**
 * Item content of a favourites list (NavHostContent kind 2): the favourite's card; a click hands
 * the favourite to onItemClick.
 */
public final class FavoritesContentLambda implements Function4 {
    public final List channels;
    public final boolean isEnabled;
    public final Function1 onItemClick;

    /**
     * Only the list, the enabled flag and the click callback are kept; the other arguments are
     * accepted and dropped.
     */
    public FavoritesContentLambda(List channels, boolean isEnabled, List others, MutableState focusState, MutableState selected, Function1 onItemClick, State state) {
        this.channels = channels;
        this.isEnabled = isEnabled;
        this.onItemClick = onItemClick;
    }

    // Arguments: item scope, index, composer and changed flags.
    @Override
    public final Object invoke(Object scope, Object index, Object composer, Object changed) {
        // The index must be inside the list and the element must be a FavoriteEntity, or the
        // lookup or cast throws.
        FavoriteEntity entity = (FavoriteEntity) this.channels.get(((Number) index).intValue());
        FavoritesComponents.FavoriteCard(entity, true, () -> {
            // The flag is read at click time, so taps on a disabled list are swallowed.
            if (this.isEnabled) {
                this.onItemClick.invoke(entity);
            }
            return Unit.INSTANCE;
        }, Modifier.Companion, (Composer) composer, 0);
        return Unit.INSTANCE;
    }
}
