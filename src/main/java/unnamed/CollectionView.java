/*
 * Gives a live Collection view of an androidx ArrayMap's values. Lookups, removals and clear act
 * on the backing map by value index, so changes made through the view show up in the map. Adding
 * is refused because a value alone carries no key.
 */
package unnamed;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;
import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;

public final class CollectionView implements Collection {
    public final ArrayMap source;

    public CollectionView(ArrayMap indexedMap) {
        this.source = indexedMap;
    }

    @Override // java.util.Collection
    public final boolean add(Object obj) {
        // A value cannot be inserted without a key, so additions always fail.
        throw new UnsupportedOperationException();
    }

    @Override // java.util.Collection
    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.Collection
    public final void clear() {
        this.source.clear();
    }

    @Override // java.util.Collection
    public final boolean contains(Object obj) {
        // Linear scan by value: the index of the first match, or a negative number when the value
        // is absent.
        int i = this.source.__restricted$indexOfValue(obj);
        return i >= 0;
    }

    @Override // java.util.Collection
    public final boolean containsAll(Collection collection) {
        Object item;
        Iterator iterator = collection.iterator();
        while (iterator.hasNext()) {
            item = iterator.next();
            // Stops at the first element not found, so an empty argument collection yields true.
            boolean contained = contains(item);
            if (!contained) {
                return false;
            }
        }
        return true;
    }

    @Override // java.util.Collection
    public final boolean isEmpty() {
        boolean empty = this.source.isEmpty();
        return empty;
    }

    @Override // java.util.Collection, java.lang.Iterable
    public final Iterator iterator() {
        // Iteration goes through the map's own values view, so removals done through that iterator
        // also reach the map.
        return this.source.values().iterator();
    }

    @Override // java.util.Collection
    public final boolean remove(Object obj) {
        SimpleArrayMap indexedStore = this.source;
        // Only the first entry holding an equal value is removed, and its key goes with it.
        int index = indexedStore.__restricted$indexOfValue(obj);
        boolean removed = false;
        if (index >= 0) {
            indexedStore.removeAt(index);
            removed = true;
        }
        return removed;
    }

    @Override // java.util.Collection
    public final boolean removeAll(Collection collection) {
        boolean changed = false;
        SimpleArrayMap indexedStore = this.source;
        int i = indexedStore.size();
        // After removeAt, later entries shift down one slot, so i2-- revisits the same slot and
        // i-- shrinks the bound. For values [a,b,c] with a to remove, the map becomes [b,c], i2
        // returns to 0 and i drops to 2, so b is checked next.
        for (int i2 = 0; i2 < i; i2++) {
            boolean contains = collection.contains(indexedStore.valueAt(i2));
            if (contains) {
                indexedStore.removeAt(i2);
                i2--;
                i--;
                changed = true;
            }
        }
        return changed;
    }

    @Override // java.util.Collection
    public final boolean retainAll(Collection collection) {
        boolean changed = false;
        SimpleArrayMap indexedStore = this.source;
        int i = indexedStore.size();
        // Same shifting as removeAll, but removes the entries whose values the argument does not
        // contain.
        for (int i2 = 0; i2 < i; i2++) {
            boolean contains = collection.contains(indexedStore.valueAt(i2));
            if (!contains) {
                indexedStore.removeAt(i2);
                i2--;
                i--;
                changed = true;
            }
        }
        return changed;
    }

    @Override // java.util.Collection
    public final int size() {
        return this.source.size();
    }

    @Override // java.util.Collection
    public final Object[] toArray() {
        SimpleArrayMap indexedStore = this.source;
        int i = indexedStore.size();
        Object[] result = new Object[i];
        for (int i2 = 0; i2 < i; i2++) {
            Object valueAt = indexedStore.valueAt(i2);
            result[i2] = valueAt;
        }
        return result;
    }

    @Override // java.util.Collection
    public final Object[] toArray(Object[] array) {
        SimpleArrayMap indexedStore = this.source;
        int i = indexedStore.size();
        // When the given array is too short, a new array of the same component type is allocated.
        // For example, a String[0] with 3 values becomes a new String[3].
        Object[] result = array.length < i ? (Object[]) Array.newInstance(array.getClass().getComponentType(), i) : array;
        for (int i2 = 0; i2 < i; i2++) {
            Object valueAt = indexedStore.valueAt(i2);
            result[i2] = valueAt;
        }
        // Following the Collection contract, the slot just after the last value is set to null
        // when the array has room. A length-5 array holding 3 values gets result[3] = null.
        if (result.length > i) {
            result[i] = null;
        }
        return result;
    }
}
