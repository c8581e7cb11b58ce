/*
 * Base comparator whose descending() wraps this comparator in a Guava Ordering and returns it
 * reversed.
 */
package unnamed;

import java.util.Comparator;

public abstract class ComparatorBase implements Comparator {
    public ComparatorBase() {
        super();
    }

    public Comparator descending() {
        return com.google.common.collect.Ordering.from(this).reverse();
    }
}
