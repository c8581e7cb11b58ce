/*
 * Pairs two int arrays, kept by reference exactly as they were passed in.
 */
package unnamed;

public final class IntArrayPair {
    public final int[] primary;
    public final int[] secondary;

    public IntArrayPair(int[] primary, int[] secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }
}
