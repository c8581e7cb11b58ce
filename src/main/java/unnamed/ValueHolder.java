/*
 * Contract for a value with a default and a caller-defined equality test.
 */
package unnamed;

public interface ValueHolder {
    Object getDefaultValue();

    Object getValue();

    boolean isEqual(Object a, Object b);
}
