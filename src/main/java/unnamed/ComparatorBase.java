package unnamed;

import java.util.Comparator;

public abstract class ComparatorBase implements Comparator {
    public ComparatorBase() {
        super();
    }

    /**
     * Wraps this comparator in ReversedComparator; this one is not changed.
     */
    public ComparatorBase descending() {
        return new ReversedComparator(this);
    }
}
