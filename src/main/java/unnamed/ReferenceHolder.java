/*
 * Holds an AtomicReference that starts empty and a coroutine Mutex that starts unlocked, shared
 * through this object.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class ReferenceHolder {
    public final AtomicReference pendingRef = new AtomicReference(null);
    public final kotlinx.coroutines.sync.Mutex state = kotlinx.coroutines.sync.MutexKt.Mutex(false);
}
