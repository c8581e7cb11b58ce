/*
 * One iterator class with three behaviours chosen by kind, which is fixed at construction. Kind 0
 * lazily discards the first index elements of the source on the first hasNext or next, then passes
 * the rest through. Kind 1 pairs every element with its zero-based position in an IndexedEntry.
 * Kind 2 yields at most index elements, counting index down to zero. Both ListWrapper constructors
 * take their source from wrapper.source and their count from wrapper.count; the byte marker only
 * selects kind 2. remove always throws.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class IndexedIterator implements Iterator, ClosableIterator {
   public final int kind;
   public final Iterator source;
   /**
    * Its meaning depends on kind: elements still to skip for 0, next position to report for 1, and
    * elements still allowed for 2.
    */
   public int index;

   public IndexedIterator(Iterator source) {
      this.kind = 1;
      this.source = source;
   }

   @Override
   public final boolean hasNext() {
      boolean hasMore;
      switch(this.kind) {
         case 0:
            // Skips the leading elements that are still to be dropped.
            while(this.index > 0 && this.source.hasNext()) {
               this.source.next();
               --this.index;
            }

            return this.source.hasNext();
         case 1:
            return this.source.hasNext();
         default:
            hasMore = false;
            // Once the allowance reaches zero, no more elements are reported even if the source
            // has some. For example, a count of 2 over five elements yields two.
            if (this.index > 0) {
               hasMore = this.source.hasNext();
            }
      }

      return hasMore;
   }

   @Override
   public final Object next() {
      Iterator iterator;
      Object value;
      int current;
      switch(this.kind) {
         case 0:
            // This is the same lazy skip as in hasNext, so next also works without a prior hasNext
            // call.
            while(this.index > 0 && this.source.hasNext()) {
               this.source.next();
               --this.index;
            }

            iterator = this.source;
            return iterator.next();
         case 1:
            current = this.index++;
            // Incrementing past Integer.MAX_VALUE wraps to a negative value, so a negative
            // position means the count overflowed. throw null ends the branch even if the helper
            // returns.
            if (current < 0) {
               CollectionChecks.throwIndexOverflow();
               throw null;
            } else {
               value = this.source.next();
               return new IndexedEntry(current, value);
            }
      }

      int remaining = this.index;
      // When the allowance is used up, this throws even though the source may still have elements.
      if (remaining == 0) {
         throw new NoSuchElementException();
      } else {
         this.index = remaining - 1;
         value = this.source.next();
         return value;
      }
   }

   @Override
   public final void remove() {
      int kind = this.kind;
      switch(kind) {
         case 0:
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
         case 1:
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
      }

      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   public IndexedIterator(ListWrapper wrapper, byte marker) {
      this.kind = 2;
      this.index = wrapper.count;
      this.source = wrapper.source.iterator();
   }

   public IndexedIterator(ListWrapper wrapper) {
      this.kind = 0;
      this.source = wrapper.source.iterator();
      this.index = wrapper.count;
   }
}
