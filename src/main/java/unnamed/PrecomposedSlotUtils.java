/*
 * Static helpers that take a precomposed slot handle: getSlotIndex returns 0 for any handle, and
 * the other two return without acting.
 */
package unnamed;

import androidx.compose.ui.layout.SubcomposeLayoutState;
import kotlin.jvm.functions.Function1;

public abstract class PrecomposedSlotUtils {
    public static int getSlotIndex(SubcomposeLayoutState.PrecomposedSlotHandle handle) {
        return 0;
    }

    public static void reportSlot(SubcomposeLayoutState.PrecomposedSlotHandle handle, Object slot, Function1 callback) {
    }

    public static void setSlotState(SubcomposeLayoutState.PrecomposedSlotHandle handle, int state, long time) {
    }
}
