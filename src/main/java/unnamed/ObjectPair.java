/*
 * Holds two nullable values with value equality: pairs are equal when both components match under
 * Objects.equals.
 */
package unnamed;

import java.util.Objects;

/** Tuple like class that holds two values together. */
public final class ObjectPair {
    public final Object first;
    public final Object second;

    public ObjectPair(Object obj, Object obj2) {
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof ObjectPair)) {
            return false;
        }
        ObjectPair other = (ObjectPair) obj;
        return Objects.equals(other.first, this.first) && Objects.equals(other.second, this.second);
    }

    @Override
    public final int hashCode() {
        Object obj = this.first;
        int iHashCode = obj == null ? 0 : obj.hashCode();
        Object obj2 = this.second;
        // Component hashes are XORed with null counted as 0, so a pair and its swapped twin hash
        // alike, and a pair of two equal values hashes to 0.
        return iHashCode ^ (obj2 != null ? obj2.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "Pair{" + this.first + " " + this.second + "}";
    }
}
