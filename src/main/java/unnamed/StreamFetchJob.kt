/*
 * Collects one flow of an array into a shared channel and tags each value with that flow's index,
 * so that several such jobs can merge their output into one stream.
 */
package unnamed

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.yield

internal suspend fun streamFetchJob(
    fetchers: Array<Flow<Any?>>,
    index: Int,
    remaining: AtomicInteger,
    scope: SendChannel<IndexedValue<Any?>>,
) {
    try {
        // yield after each send lets other coroutines run between values.
        fetchers[index].collect(FlowCollector { value -> scope.send(IndexedValue(index, value)); yield() })
    } finally {
        // the last source to finish closes the shared channel
        if (remaining.decrementAndGet() == 0) scope.close(null)
    }
}
