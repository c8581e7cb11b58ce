/*
 * Single-method object mapping; equals is redeclared so its argument is marked @CheckForNull.
 */
package unnamed;

import javax.annotation.CheckForNull;

public interface ValueMapper {
   Object apply(Object input);

   @Override
   boolean equals(@CheckForNull Object other);
}
