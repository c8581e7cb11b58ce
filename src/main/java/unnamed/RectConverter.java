/*
 * Copies an IntRect's left, top, right and bottom edges into a new android.graphics.Rect.
 */
package unnamed;

public abstract class RectConverter {
    public static final android.graphics.Rect convertRect(androidx.compose.ui.unit.IntRect source) {
        return new android.graphics.Rect(source.getLeft(), source.getTop(), source.getRight(), source.getBottom());
    }
}
