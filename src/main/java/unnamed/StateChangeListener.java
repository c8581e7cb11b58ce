/*
 * Lifecycle observer that redeclares onStateChanged with the owner and event it receives.
 */
package unnamed;

public interface StateChangeListener extends androidx.lifecycle.LifecycleEventObserver {
    void onStateChanged(androidx.lifecycle.LifecycleOwner rootLifecycleOwner, androidx.lifecycle.Lifecycle.Event event);
}
