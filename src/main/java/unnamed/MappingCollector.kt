/*
 * Wraps each value in its fixed index and sends it to a shared channel, so merged sources can be
 * told apart.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.yield
import kotlinx.coroutines.channels.Channel

class MappingCollector(
    private val innerFlow: Channel<IndexedValue<Any?>>,
    private val index: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val indexedValue = IndexedValue(index, value)
        innerFlow.send(indexedValue)
        // Lets other coroutines run after each value is handed over.
        yield()
    }
}
