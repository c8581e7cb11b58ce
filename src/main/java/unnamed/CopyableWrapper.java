/*
 * Copyable subclass whose constructors delegate straight to Copyable's own.
 */
package unnamed;

public final class CopyableWrapper extends Copyable {

    public CopyableWrapper(Copyable device) {
        super(device);
    }

    public CopyableWrapper() {
    }
}
