/*
 * Immutable pair of an enabled flag and a message, both set once in the constructor.
 */
package unnamed;

public final class Status {
    public final boolean enabled;
    public final String message;

    public Status(boolean z, String message) {
        this.enabled = z;
        this.message = message;
    }
}
