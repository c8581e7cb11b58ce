/*
 * Exposes a collection's info, item count, maximum scroll index and scroll fractions, and fetches
 * an item by index as a suspending call.
 */
package unnamed;

import androidx.compose.ui.semantics.CollectionInfo;
import kotlin.coroutines.Continuation;

public interface CollectionSemanticsSource {
    CollectionInfo getCollectionInfo();

    Object getItemAt(int index, Continuation continuation);

    int getItemCount();

    int getMaxScrollIndex();

    float getScrollFraction();

    float getScrollOffsetFraction();
}
