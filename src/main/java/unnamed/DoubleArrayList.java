/*
 * Growable store of doubles for a serialization builder: content grows on demand, size counts
 * filled slots, and build returns a copy cut to size.
 */
package unnamed;

import java.util.Arrays;

public final class DoubleArrayList extends kotlinx.serialization.internal.PrimitiveArrayBuilder {
   public double[] content;
   public int size;

   @Override
   public final Object build$org_jetbrains_kotlinx_kotlinx_serialization_core() {
      return Arrays.copyOf(this.content, this.size);
   }

   @Override
   public final void ensureCapacity$org_jetbrains_kotlinx_kotlinx_serialization_core(int required) {
      double[] current = this.content;
      // Grows only when too small, to twice the length or to required if larger: length 4 with
      // required 5 gives 8, with required 10 gives 10, and an empty array takes required directly;
      // size is left unchanged.
      if (current.length < required) {
         int length = current.length;
         int newCapacity = length * 2;
         if (required >= newCapacity) {
            newCapacity = required;
         }

         this.content = Arrays.copyOf(current, newCapacity);
      }

   }

   @Override
   public final int getPosition$org_jetbrains_kotlinx_kotlinx_serialization_core() {
      return this.size;
   }
}
