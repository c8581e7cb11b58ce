/*
 * Adapts a plain function into a lifecycle observer that reacts to a single event.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/** Runs [handler] each time the observed screen comes back on screen (ON_RESUME). */
class LifecycleCallbackAdapter(
    private val handler: () -> Any?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // The handler's result is dropped. An observer added while the owner is already resumed
        // gets ON_RESUME right away.
        if (event == Lifecycle.Event.ON_RESUME) handler()
    }
}
