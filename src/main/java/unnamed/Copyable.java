package unnamed;

/**
 * Base of CopyableWrapper. It holds no state, so the copy constructor has nothing to copy.
 */
public class Copyable {
    public Copyable() {
    }

    public Copyable(Copyable other) {
    }
}
