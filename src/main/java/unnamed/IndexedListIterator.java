/*
 * Read-only ListIterator over positions 0..size; subclasses supply only get. The cursor sits
 * between elements: next returns get(index) and then advances, while previous steps back and then
 * returns get at the new index. add and set always throw.
 */
package unnamed;

import java.util.ListIterator;
import java.util.NoSuchElementException;

public abstract class IndexedListIterator extends com.google.common.collect.UnmodifiableIterator implements ListIterator {
    public int index;
    public final int size;

    public IndexedListIterator(int i, int i2) {
        // The start position must satisfy 0 <= start <= size, or Guava throws
        // IndexOutOfBoundsException; start equal to size begins at the end.
        com.google.common.base.Preconditions.checkPositionIndex(i2, i);
        this.size = i;
        this.index = i2;
    }

    /**
     * The hasNext and hasPrevious guards mean get only receives indexes from 0 to size - 1.
     */
    public abstract Object get(int i);

    @Override // java.util.ListIterator
    public final void add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.ListIterator, java.util.Iterator
    public final boolean hasNext() {
        return this.index < this.size;
    }

    @Override // java.util.ListIterator
    public final boolean hasPrevious() {
        return this.index > 0;
    }

    @Override // java.util.ListIterator, java.util.Iterator
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        int i = this.index;
        this.index = i + 1;
        return get(i);
    }

    @Override // java.util.ListIterator
    public final int nextIndex() {
        return this.index;
    }

    @Override // java.util.ListIterator
    public final Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        int i = this.index - 1;
        this.index = i;
        return get(i);
    }

    @Override // java.util.ListIterator
    public final int previousIndex() {
        // Returns -1 at the start, as ListIterator requires.
        return this.index - 1;
    }

    @Override // java.util.ListIterator
    public final void set(Object obj) {
        throw new UnsupportedOperationException();
    }
}
