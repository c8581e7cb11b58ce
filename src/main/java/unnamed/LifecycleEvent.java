/*
 * Lists lifecycle events and maps each to the state it leaves the owner in.
 */
package unnamed;

public enum LifecycleEvent {
    ON_CREATE,
    ON_START,
    ON_RESUME,
    ON_PAUSE,
    ON_STOP,
    ON_DESTROY,
    ON_ANY;


    public static final androidx.lifecycle.Lifecycle.Event.Companion Companion = androidx.lifecycle.Lifecycle.Event.Companion;

    /**
     * Paired events share a state: ON_STOP lands in CREATED like ON_CREATE, and ON_PAUSE in
     * STARTED like ON_START. ON_ANY throws IllegalArgumentException.
     */
    public final LifecycleState getTargetState() {
        switch (this) {
            case ON_CREATE:
            case ON_STOP:
                return LifecycleState.CREATED;
            case ON_START:
            case ON_PAUSE:
                return LifecycleState.STARTED;
            case ON_RESUME:
                return LifecycleState.RESUMED;
            case ON_DESTROY:
                return LifecycleState.DESTROYED;
            default:
                throw new IllegalArgumentException(this + " has no target state");
        }
    }
}
