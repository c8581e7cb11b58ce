package unnamed;

import androidx.compose.ui.semantics.CollectionInfo;

public interface CollectionSemanticsSource {
    CollectionInfo getCollectionInfo();

    /**
     * Takes a continuation, so fetching an item may suspend.
     */
    Object getItemAt(int index, Resumable continuation);

    int getItemCount();

    int getMaxScrollIndex();

    float getScrollFraction();

    float getScrollOffsetFraction();
}
