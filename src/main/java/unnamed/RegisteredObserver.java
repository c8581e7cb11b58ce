/*
 * Base for observers kept in a process-wide registry of weak references. All registry access in
 * removeRegistered happens under LOCK, and subclasses supply release and an int-event handler that
 * returns a boolean.
 */
package unnamed;

import androidx.collection.ArraySet;
import java.util.Iterator;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;

public abstract class RegisteredObserver {
    public static final int LEVEL_NONE;
    /**
     * Holds WeakReference entries, so being registered does not keep an observer alive; cleared
     * entries stay until a removal sweep.
     */
    public static final ArraySet REGISTRY;
    public static final Object LOCK;

    static {
        new ArrayDeque<>();
        LEVEL_NONE = -100;
        REGISTRY = new ArraySet(0);
        LOCK = new Object();
    }

    // Drops the given instance and every cleared reference from the registry.
    public static void removeRegistered(RegisteredObserver registeredObserver) {
        synchronized (LOCK) {
            Iterator it = REGISTRY.iterator();
            while (it.hasNext()) {
                RegisteredObserver registeredObserver2 = (RegisteredObserver) ((WeakReference) it.next()).get();
                if (registeredObserver2 == registeredObserver || registeredObserver2 == null) {
                    it.remove();
                }
            }
        }
    }

    public abstract void release();

    public abstract boolean onEvent(int i);
}
