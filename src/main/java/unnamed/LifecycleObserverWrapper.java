/*
 * Forwards lifecycle events to a wrapped observer and tracks the state, which is held at the lower
 * of the old and new values during dispatch.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleObserverWrapper {
    public Lifecycle.State currentState;
    public LifecycleEventObserver observer;

    public final void handleStateChange(LifecycleOwner owner, Lifecycle.Event event) {
        Lifecycle.State newState = event.getTargetState();
        Lifecycle.State previousState = this.currentState;
        // Going from RESUMED to STARTED, the observer sees STARTED during the call; going from
        // STARTED to RESUMED, it still sees STARTED until the call returns. Both fields must be
        // set beforehand.
        this.currentState = newState.compareTo(previousState) < 0 ? newState : previousState;
        this.observer.onStateChanged(owner, event);
        this.currentState = newState;
    }
}
