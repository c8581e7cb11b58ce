/*
 * Iterates lazily in one of two modes fixed by the constructor. One mode maps each element of a
 * sequence through its transformer. The other walks a view hierarchy depth-first in pre-order,
 * yielding each view before its descendants; there, iterator is the level currently being read and
 * stack holds the parent levels to resume. Both modes are read-only.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Iterator;

public final class ViewTreeIterator implements Iterator, ClosableIterator {
    public final int kind;
    public Iterator iterator;
    // Holds the mapped sequence (kind 0) or the stack of parent iterators (kind 1).
    public final Object stack;

    public ViewTreeIterator(ViewGroupIterator viewGroupIterator) {
        this.kind = 1;
        this.stack = new ArrayList();
        this.iterator = viewGroupIterator;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        switch (this.kind) {
            case 0:
                return this.iterator.hasNext();
            default:
                return this.iterator.hasNext();
        }
    }

    @Override // java.util.Iterator
    public final Object next() {
        switch (this.kind) {
            case 0:
                return ((MappedSequence) this.stack).transformer.invoke(this.iterator.next());
            default:
                Iterator it = this.iterator;
                View view = (View) it.next();
                View view2 = view;
                ArrayList arrayList = (ArrayList) this.stack;
                // A group whose child iterator has at least one element becomes the current level,
                // and its parent level is pushed. Otherwise, exhausted levels are popped until one
                // has more views or the stack is empty. Example: with root children A (children
                // a1, a2) and B, next yields A, a1, a2, then pops back to the root and yields B.
                ViewGroupIterator viewGroupIterator = view2 instanceof ViewGroup ? new ViewGroupIterator((ViewGroup) view2, 8) : null;
                if (viewGroupIterator != null && viewGroupIterator.hasNext()) {
                    arrayList.add(this.iterator);
                    this.iterator = viewGroupIterator;
                } else {
                    while (!this.iterator.hasNext() && !arrayList.isEmpty()) {
                        this.iterator = (Iterator) CollectionsKt.last(arrayList);
                        ListRemovers.removeLast(arrayList);
                    }
                }
                return view;
        }
    }

    @Override // java.util.Iterator
    public final void remove() {
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }

    public ViewTreeIterator(MappedSequence mappedSequence) {
        this.kind = 0;
        this.stack = mappedSequence;
        this.iterator = mappedSequence.sequence.iterator();
    }
}
