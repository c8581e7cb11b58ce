/*
 * Presents an Object array (kind 0), an Iterable (kind 1) or an existing Iterator (any other kind)
 * as a Kotlin Sequence.
 */
package unnamed;

import java.util.Iterator;

public final class IterableAdapter implements kotlin.sequences.Sequence {
    public final Object source;
    public final int kind;

    public IterableAdapter(Object source, int sourceType) {
        kind = sourceType;
        this.source = source;
    }

    @Override
    public final Iterator iterator() {
        switch (kind) {
            case 0:
                return kotlin.jvm.internal.ArrayIteratorKt.iterator((Object[]) source);
            case 1:
                return ((Iterable) source).iterator();
            default:
                // This returns the stored iterator itself, so a later pass resumes where an
                // earlier one stopped.
                return (Iterator) source;
        }
    }
}
