/*
 * Image size resolver that returns the original size immediately, without suspending.
 */
package unnamed;

import coil.size.Size;
import coil.size.SizeResolver;
import kotlin.coroutines.Continuation;

public final class EmptyValueProvider implements SizeResolver {
    public final Size value = Size.ORIGINAL;

    /**
     * The continuation is never used because the result is already available.
     */
    @Override
    public final Object size(Continuation continuation) {
        return value;
    }

    /**
     * Every instance holds Size.ORIGINAL, so any two instances are equal and share one hash code.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj instanceof EmptyValueProvider) {
            return kotlin.jvm.internal.Intrinsics.areEqual(value, ((EmptyValueProvider) obj).value);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }
}
