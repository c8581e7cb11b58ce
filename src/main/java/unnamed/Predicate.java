/*
 * Single-method test that accepts or rejects an object through apply.
 */
package unnamed;

public interface Predicate {
    boolean apply(Object value);
}
