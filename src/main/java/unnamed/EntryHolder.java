/*
 * Pairs a lazy-layout prefetch state with an item list that starts empty and is created fresh for
 * each holder.
 */
package unnamed;

import java.util.ArrayList;

public final class EntryHolder {

    public final androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState owner;
    public final ArrayList items;

    public EntryHolder(final androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState owner) {
        this.owner = owner;
        this.items = new ArrayList();
    }
}
