/*
 * Holds a lock-free linked list node and prints it as Removed[node] in toString.
 */
package unnamed;

public final class RemovedItem {
    public final kotlinx.coroutines.internal.LockFreeLinkedListNode item;

    public RemovedItem(kotlinx.coroutines.internal.LockFreeLinkedListNode item) {
        super();
        this.item = item;
    }

    @Override
    public final String toString() {
        return "Removed[" + this.item + ']';
    }
}
