/*
 * Default-argument bridge for TextToolbar.showMenu. Mask bits 2, 4, 8 and 16 each replace the
 * matching callback with null before forwarding, and a non-null marker argument is rejected.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.platform.TextToolbar;

public abstract class TextToolbarDefaults {
    public static void showMenuWithDefaults(final TextToolbar $this, Rect rect, Function0 composeNodeFactory, Function0 composeNodeFactory2, Function0 composeNodeFactory3, Function0 composeNodeFactory4, int mask, final Object defaultsMarker) {
        // A non-null marker fails with UnsupportedOperationException before any argument is used.
        if (defaultsMarker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showMenu");
        }
        // Example: mask 6 nulls the first two callbacks and keeps the last two; rect is never
        // replaced.
        if ((mask & 2) != 0) {
            composeNodeFactory = null;
        }
        if ((mask & 4) != 0) {
            composeNodeFactory2 = null;
        }
        if ((mask & 8) != 0) {
            composeNodeFactory3 = null;
        }
        if ((mask & 16) != 0) {
            composeNodeFactory4 = null;
        }
        $this.showMenu(rect, composeNodeFactory, composeNodeFactory2, composeNodeFactory3, composeNodeFactory4);
    }
}
