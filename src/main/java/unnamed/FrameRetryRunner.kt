package unnamed

import androidx.compose.runtime.withFrameMillis
import kotlinx.coroutines.CoroutineScope

class FrameRetryRunner(
    private val host: StateHost,
    private val action: FlowAction,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Waits for the next frame before collecting the host's state.
        withFrameMillis { }
        // A host without a flow has nothing to collect. Collection suspends until the flow
        // completes or is cancelled.
        val flow = host.stateFlow() ?: return
        flow.collect(FlowEmitAdapter(action, 0))
    }
}
