/*
 * Trie keyed by codepoints, with one SparseArray of children per node. insert walks a rasterizer's
 * codepoints and stores the rasterizer at the node of its last one.
 */
package unnamed;

import android.util.SparseArray;

public final class SparseTrie {
    public final SparseArray<SparseTrie> children;
    public androidx.emoji2.text.TypefaceEmojiRasterizer value;

    public SparseTrie(int size) {
        this.children = new SparseArray<>(size);
    }

    public final void insert(androidx.emoji2.text.TypefaceEmojiRasterizer key, int index, int horizontalSpace) {
        int childKey = key.getCodepointAt(index);
        SparseTrie existing = (this.children == null ? null : this.children.get(childKey));
        SparseTrie child = existing;
        if(existing == null) {
            child = new SparseTrie(1);
            this.children.put(key.getCodepointAt(index), child);
        }
        // horizontalSpace is the last index to consume. For codepoints A,B, insert(key, 0, 1)
        // creates A's child, recurses at index 1, creates B's child, and stores key there.
        if(horizontalSpace > index) {
            child.insert(key, index + 1, horizontalSpace);
            return;
        }
        child.value = key;
    }
}
