/*
 * Immutable multimap-style base whose only constructor sets an empty map and a size of 0. Every
 * mutator throws UnsupportedOperationException. get falls back to an empty immutable collection
 * when the map has no entry. Entry and value views are created on first request and cached in the
 * inherited e and g fields.
 */
package unnamed;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;

public abstract class bz extends R9 implements QF, Serializable {
    /**
     * Both fields are transient and final, so they are skipped by default serialization and fixed
     * at construction.
     */
    public final transient ez i;
    public final transient int j;

    public bz() {
        super();
        EmptyMap emptyMap = EmptyMap.EMPTY;
        this.i = emptyMap;
        this.j = 0;
    }

    public final Collection h() {
        return new EntriesView(this);
    }

    @Override
    public final Collection a() {
        // Builds the entries view on first call and caches it in e for later calls.
        Collection collection = this.e;
        if (collection == null) {
            Collection entries = h();
            this.e = entries;
            return entries;
        }
        // Later calls cast the cached object, so anything stored in e must be an
        // ImmutableCollectionView.
        return (ImmutableCollectionView) collection;
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean d(Object obj) {
        // Rejects null before consulting the superclass check.
        return obj != null && super.d(obj);
    }

    @Override
    public final Iterator e() {
        return new EntryIterator(this);
    }

    @Override
    public final az get(Object obj) {
        // A key with no mapping yields EmptyImmutableCollection, so callers never get null.
        az collection = (az) this.i.get(obj);
        if (collection == null) {
            Yy ordering = az.f;
            collection = EmptyImmutableCollection.EMPTY;
        }
        return collection;
    }

    @Override
    public final boolean put(Object obj, Object obj2) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean remove(Object obj, Object obj2) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final int size() {
        // Returns j, which the constructor sets to 0.
        return this.j;
    }

    @Override
    public final Collection values() {
        // Same lazy caching as a, using g and the values view.
        Collection collection = this.g;
        if (collection == null) {
            Collection values = i();
            this.g = values;
            return values;
        }
        return (ImmutableCollectionView) collection;
    }

    @Override
    public final Iterator g() {
        return new ValueIterator(this);
    }

    public final Collection i() {
        return new ValuesView(this);
    }
}
