/*
 * A collection that also exposes its distinct elements as a Set.
 */
package unnamed;

import java.util.Collection;
import java.util.Set;

public interface MultiSetView<E> extends Collection<E> {
    Set<E> elementSet();
}
