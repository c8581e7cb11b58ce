/*
 * A plain mutable holder of two ints and two booleans, with no behaviour.
 */
package unnamed;

public final class SelectionState {
    public int anchor;
    public boolean expanded;
    public boolean pinned;
    public int offset;
}
