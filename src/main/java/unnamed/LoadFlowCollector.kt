/*
 * A suspending task that collects the flow held by state, feeding each emission to a
 * LoadStateCollector that starts from PrefetchHolder(0) and 0.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class LoadFlowCollector(
    private val state: FlowHolder,
    private val loadState: FlowCollector2
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val pf = PrefetchHolder(0)
        val flow = state.flow as Flow<*>
        flow.collect(LoadStateCollector(pf, scope, state, loadState, 0))
    }
}
