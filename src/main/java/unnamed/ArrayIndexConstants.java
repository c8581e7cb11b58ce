package unnamed;

/**
 * NO_INDEX is always 0 here.
 */
public abstract class ArrayIndexConstants {
    public static final int NO_INDEX;

    static {
        NO_INDEX = 0;
        // Reading the table makes sure its class is initialised together with this one.
        int[] mapping = IndexMapping.values;
    }
}
