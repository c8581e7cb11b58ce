/*
 * Compares objects by their own compareTo, with the same text and reverse as Guava's natural
 * ordering, through a single shared instance.
 */
package unnamed;

import java.io.Serializable;
import com.google.common.collect.Ordering;

/**
 * Orders by compareTo. Null arguments throw NullPointerException before any comparison.
 */
public final class NaturalOrdering extends Ordering implements Serializable {
    public static final NaturalOrdering INSTANCE = new NaturalOrdering();

    /**
     * Returns Guava's own reversed natural ordering, not a wrapper around this instance.
     */
    @Override
    public final Ordering reverse() {
        return Ordering.natural().reverse();
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        // An argument that is not Comparable throws ClassCastException at these casts.
        Comparable comparable = (Comparable) obj;
        Comparable comparable2 = (Comparable) obj2;
        comparable.getClass();
        comparable2.getClass();
        return comparable.compareTo(comparable2);
    }

    @Override
    public final String toString() {
        return "Ordering.natural()";
    }
}
