/*
 * Supplies an empty int table, so reading any index throws.
 */
package unnamed;

/**
 * Index table read when ArrayIndexConstants loads; it maps no index.
 */
public final class IndexMapping {
    public static final int[] values = new int[0];
}
