/*
 * Orders two objects by the keys that a mapping function extracts from each, handing the key
 * comparison to another comparator. Equality and hashing depend on both the key function and the
 * ordering, so two instances built from equal parts compare alike.
 */
package unnamed;

import java.io.Serializable;
import java.util.Objects;

public final class KeyedComparator extends ComparatorBase implements Serializable {
    public final ValueMapper keyFunction;
    public final ComparatorBase comparator;

    public KeyedComparator(ValueMapper keyFn, ComparatorBase ordering) {
        this.keyFunction = keyFn;
        this.comparator = Objects.requireNonNull(ordering);
    }

    @Override // java.util.Comparator
    public final int compare(Object left, Object right) {
        // apply runs once for each argument on every comparison. Example: a key function returning
        // string length with natural ordering compares 2 with 3 for "ab" against "xyz" and returns
        // a negative value.
        return this.comparator.compare(this.keyFunction.apply(left), this.keyFunction.apply(right));
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof KeyedComparator) {
            KeyedComparator that = (KeyedComparator) object;
            return this.keyFunction.equals(that.keyFunction) && this.comparator.equals(that.comparator);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.keyFunction, this.comparator);
    }

    @Override
    public final String toString() {
        // Renders as the ordering's text, then ".onResultOf(", the key function's text and ")".
        return this.comparator + ".onResultOf(" + this.keyFunction + ")";
    }
}
