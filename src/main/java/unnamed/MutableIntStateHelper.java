/*
 * Provides static adapters that read and write a MutableIntState either through its primitive int
 * accessors or through its boxed value accessors.
 */
package unnamed;

import androidx.compose.runtime.MutableIntState;

public abstract class MutableIntStateHelper {
    public static void writeIntState(MutableIntState mutableIntState, int i) {
        mutableIntState.setIntValue(i);
    }

    /**
     * Any Number is accepted and truncated by intValue, so 2.9 writes 2; a non-Number argument
     * throws ClassCastException.
     */
    public static void writeState(MutableIntState mutableIntState, Object obj) {
        mutableIntState.setValue(((Number) obj).intValue());
    }

    public static Object readState(MutableIntState mutableIntState) {
        return mutableIntState.getValue();
    }

    public static Integer readIntState(MutableIntState mutableIntState) {
        return Integer.valueOf(mutableIntState.getIntValue());
    }

    /**
     * Unboxes the Integer returned by readIntState.
     */
    public static int readInt(MutableIntState mutableIntState) {
        return readIntState(mutableIntState);
    }

    public static void writeInt(MutableIntState mutableIntState, int i) {
        writeIntState(mutableIntState, i);
    }
}
