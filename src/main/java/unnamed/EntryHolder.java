package unnamed;

import java.util.ArrayList;

/**
 * Pairs an owner state with a raw list that starts empty.
 */
public final class EntryHolder {

    public final PrefetchState owner;
    public final ArrayList items;

    public EntryHolder(final PrefetchState owner) {
        this.owner = owner;
        this.items = new ArrayList();
    }
}
