/*
 * Builds the coroutine that feeds a shared stream from its upstream according to the sharing mode:
 * eager collects at once, lazy waits for subscribers first, and any other mode turns
 * subscriber-count changes into commands run by a handler.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

internal fun sharingBlock(
    mode: SharingMode,
    upstream: ValueStream,
    shared: SharedStream,
    initialValue: Any?,
): suspend CoroutineScope.() -> Unit = {
    if (mode === SharingModes.eager) {
        // Eager sharing starts collecting even when nothing is subscribed yet.
        upstream.collectInto(shared)
    } else if (mode === SharingModes.lazy) {
        // Espera al primer suscriptor antes de empezar
        firstMatching(shared.subscriberCount(), HasSubscribers(2, null))
        upstream.collectInto(shared)
    } else {
        // distinctValues drops repeated commands, so the handler only sees a command when it
        // differs from the previous one.
        val commands = distinctValues(mode.commands(shared.subscriberCount()))
        val handler = SharingCommandHandler(upstream, shared, initialValue, null)
        val latest = mapLatestStream(commands, LatestTransform(handler, null))
        // Búfer de capacidad 0 fusionado con el del flujo
        val capacity = when {
            // Capacities of -3 and -2 become 0 and non-negative ones stay as they are. Any other
            // negative value becomes unbounded, so 5 stays 5 and -1 becomes Int.MAX_VALUE.
            latest.capacity == -3 || latest.capacity == -2 -> 0
            latest.capacity >= 0 -> latest.capacity
            else -> Int.MAX_VALUE
        }
        val context = latest.context
        val fused = if (context != context || capacity != latest.capacity) {
            latest.withBuffer(context, capacity, latest.overflow)
        } else {
            latest
        }
        (fused as LatestStream).collectInto(DiscardCollector.instance)
    }
}
