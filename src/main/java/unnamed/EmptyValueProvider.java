package unnamed;

/**
 * Always yields ValueHolder2.EMPTY, whatever continuation is passed, without suspending.
 */
public final class EmptyValueProvider implements ValueProvider {
    public final ValueHolder2 value = ValueHolder2.EMPTY;

    @Override
    public final Object resolve(BitmapLoadContinuation continuation) {
        return value;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj instanceof EmptyValueProvider) {
            // Every instance holds the same constant, so any two instances compare equal.
            return Equality.areEqual(value, ((EmptyValueProvider) obj).value);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }
}
