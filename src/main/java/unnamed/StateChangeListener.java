package unnamed;

/**
 * Receives each lifecycle event together with the owner that produced it.
 */
public interface StateChangeListener extends StateObserver {
    void onStateChanged(HostLifecycleOwner rootLifecycleOwner, LifecycleEvent event);
}
