/*
 * Holds the state for one service component: its name, the current connection object, a bound
 * flag, a queue of pending calls and a retry counter. It starts unbound, with an empty queue and
 * zero retries.
 */
package unnamed;

import android.content.ComponentName;

import java.util.ArrayDeque;

public final class ServiceConnectionState {
    public final ComponentName componentName;
    public android.support.v4.app.INotificationSideChannel connection;
    public boolean bound = false;
    public final ArrayDeque pendingCalls = new ArrayDeque<>();
    public int retryCount = 0;

    public ServiceConnectionState(ComponentName componentName) {
        this.componentName = componentName;
    }
}
