/*
 * Lifecycle listener that asks NetworkMonitor to refresh each time the observed owner reaches
 * ON_RESUME; every other event is ignored.
 */
package unnamed;

public final class ResumeObserver implements StateChangeListener {
    @Override // unnamed.StateChangeListener
    public final void onStateChanged(androidx.lifecycle.LifecycleOwner source, androidx.lifecycle.Lifecycle.Event event) {
        if (event == androidx.lifecycle.Lifecycle.Event.ON_RESUME) {
            NetworkMonitor monitor = NetworkMonitor.INSTANCE;
            NetworkMonitor.refresh();
        }
    }
}
