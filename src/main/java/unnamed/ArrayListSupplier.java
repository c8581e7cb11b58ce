/*
 * Guava Supplier that hands out a new, empty ArrayList on each get(), pre-sized to
 * expectedValuesPerKey. A negative size fails with IllegalArgumentException at construction; zero
 * is allowed.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

public final class ArrayListSupplier implements com.google.common.base.Supplier, Serializable {
    public final int expectedValuesPerKey;

    public ArrayListSupplier(int expectedValuesPerKey) {
        com.google.common.base.Preconditions.checkArgument(expectedValuesPerKey >= 0, "%s cannot be negative but was: %s", "expectedValuesPerKey", expectedValuesPerKey);
        this.expectedValuesPerKey = expectedValuesPerKey;
    }

    @Override
    public final Object get() {
        return new ArrayList<>(this.expectedValuesPerKey);
    }
}
