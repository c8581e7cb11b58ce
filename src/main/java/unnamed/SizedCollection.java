/*
 * Collection base whose final size() forwards to getSize(), which subclasses implement.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Collection;

public abstract class SizedCollection extends AbstractCollection implements Collection, kotlin.jvm.internal.markers.KMappedMarker {
   @Override
   public final int size() {
      return getSize();
   }

   public abstract int getSize();
}
