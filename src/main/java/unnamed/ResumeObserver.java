package unnamed;

public final class ResumeObserver implements StateChangeListener {
    @Override // unnamed.StateChangeListener
    public final void onStateChanged(HostLifecycleOwner source, LifecycleEvent event) {
        if (event == LifecycleEvent.ON_RESUME) {
            NetworkMonitor monitor = NetworkMonitor.INSTANCE;
            NetworkMonitor.refresh();
        }
    }
}
