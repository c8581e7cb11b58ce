/*
 * Suspends until a lifecycle reaches a minimum state by registering a StateObserver that holds the
 * continuation, a job holder, the scope and the action. However the suspension ends, the finally
 * block cancels the stored job and removes the observer.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun LifecycleAwaiter(
    lifecycle: Lifecycle,
    minState: Lifecycle.State,
    coroutineScope: CoroutineScope,
    action: ProduceStateCollector,
) {
    // A destroyed lifecycle never reaches the awaited state again, so suspending here would never
    // resume.
    if (lifecycle.currentState == Lifecycle.State.DESTROYED) return

    val jobHolder = PrefetchHolder(0)
    val observerHolder = PrefetchHolder(0)
    try {
        // Suspends until the observer resumes the continuation; the cleanup below always runs.
        suspendCancellableCoroutine<Unit> { cont ->
            val observer = StateObserver(
                when (minState) {
                    // The event that enters each state; INITIALIZED and DESTROYED have none and
                    // map to null.
                    Lifecycle.State.CREATED -> Lifecycle.Event.ON_CREATE
                    Lifecycle.State.STARTED -> Lifecycle.Event.ON_START
                    Lifecycle.State.RESUMED -> Lifecycle.Event.ON_RESUME
                    else -> null
                },
                jobHolder,
                coroutineScope,
                LifecycleEventCompanion.eventFor(minState),
                cont,
                MW.u(),
                action
            )
            // Kept in a holder so the finally block can unregister it after a resume or a
            // cancellation.
            observerHolder.value = observer
            lifecycle.addObserver(observer)
        }
    } finally {
        (jobHolder.value as CoroutineJob?)?.cancel(null)
        (observerHolder.value as StateChangeListener?)?.let { observer ->
            lifecycle.removeObserver(observer)
        }
    }
}
