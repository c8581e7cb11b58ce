/*
 * Subclasses must implement onInitialized, and onFailed does nothing unless overridden.
 */
package unnamed;

public abstract class InitCallback {
    public abstract void onInitialized();

    public void onFailed(Throwable throwable) {
    }
}
