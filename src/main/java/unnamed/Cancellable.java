/*
 * Declares a single no-argument cancel operation that returns nothing.
 */
package unnamed;

public interface Cancellable {
    void cancel();
}
