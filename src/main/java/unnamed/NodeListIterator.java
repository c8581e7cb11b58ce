package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks owner.o slot by slot. An index of -1 means positioned before the first slot.
 */
public final class NodeListIterator implements Iterator, cC {
    public int index;
    public boolean nextCalled;
    public final EN owner;

    public NodeListIterator(EN nodeList) {
        this.owner = nodeList;
        this.index = -1;
    }

    @Override
    public final boolean hasNext() {
        return this.index + 1 < this.owner.o.f();
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        this.nextCalled = true;
        int i = this.index + 1;
        this.index = i;
        return (BN) this.owner.o.g(i);
    }

    @Override
    public final void remove() {
        if (!this.nextCalled) {
            throw new IllegalStateException("You must call next() before you can remove an element".toString());
        }
        // Clears the entry's f before marking its slot in the backing array.
        Y60 sparseEntries = this.owner.o;
        ((BN) sparseEntries.g(this.index)).f = null;
        int i = this.index;
        Object[] values = sparseEntries.g;
        Object value = values[i];
        Object deleted = Yd0.g;
        // mark the slot as deleted
        if (value != deleted) {
            values[i] = deleted;
            sparseEntries.e = true;
        }
        this.index--;
        // Resetting the flag makes a second remove without an intervening next throw.
        this.nextCalled = false;
    }
}
