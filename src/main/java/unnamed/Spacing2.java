/*
 * Immutable holder of one int id, fixed at construction, with no behaviour.
 */
package unnamed;

/**
 * A spacing instance told apart by its id, like the CryptoCodecs instances beside it.
 */
public final class Spacing2 {
    public final int id;

    public Spacing2(int id) {
        this.id = id;
    }
}
