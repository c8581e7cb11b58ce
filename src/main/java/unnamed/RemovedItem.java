package unnamed;

public final class RemovedItem {
    public final ListItem item;

    public RemovedItem(ListItem item) {
        super();
        this.item = item;
    }

    @Override
    public final String toString() {
        // Renders as Removed[item] using the item's own toString.
        return "Removed[" + this.item + ']';
    }
}
