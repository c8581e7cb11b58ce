/*
 * Walks the nodes of a NavGraph by position in its SparseArrayCompat and can remove the node last
 * returned, detaching it from its parent first. The index starts at -1, so the first next() reads
 * position 0. nextCalled allows one removal for each call to next().
 */
package unnamed;

import androidx.collection.SparseArrayCompat;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class NodeListIterator implements Iterator, kotlin.jvm.internal.markers.KMutableIterator {
    public int index;
    public boolean nextCalled;
    public final NavGraph owner;

    public NodeListIterator(NavGraph nodeList) {
        this.owner = nodeList;
        this.index = -1;
    }

    @Override
    public final boolean hasNext() {
        // The size is read afresh on every call, so removals made through this iterator are
        // reflected.
        return this.index + 1 < this.owner.getNodes().size();
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        this.nextCalled = true;
        int i = this.index + 1;
        this.index = i;
        return (NavDestination) this.owner.getNodes().valueAt(i);
    }

    @Override
    public final void remove() {
        if (!this.nextCalled) {
            throw new IllegalStateException("You must call next() before you can remove an element".toString());
        }
        SparseArrayCompat sparseEntries = this.owner.getNodes();
        ((NavDestination) sparseEntries.valueAt(this.index)).setParent(null);
        int i = this.index;
        // After the removal, the value that followed moves down into this position, so the index
        // steps back and the next call returns that value.
        sparseEntries.removeAt(i);
        // mark the slot as deleted
        this.index--;
        this.nextCalled = false;
    }
}
