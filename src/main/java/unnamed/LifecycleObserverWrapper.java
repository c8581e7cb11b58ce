package unnamed;

public final class LifecycleObserverWrapper {
    public LifecycleState currentState;
    public StateChangeListener observer;

    /**
     * While the observer runs, currentState holds the lower of the old and new states (compared by
     * enum order). Once the callback returns, currentState moves to the new state.
     */
    public final void handleStateChange(HostLifecycleOwner owner, LifecycleEvent event) {
        LifecycleState newState = event.getTargetState();
        LifecycleState previousState = this.currentState;
        this.currentState = newState.compareTo(previousState) < 0 ? newState : previousState;
        this.observer.onStateChanged(owner, event);
        this.currentState = newState;
    }
}
