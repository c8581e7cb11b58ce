/*
 * Suspends while collecting the host source flow, feeding each value to one ProgressSaveAction
 * built from host, scope and 5.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class ProgressSaveCollector(private val host: ProgressSaveHost) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        val flow = host.source.flow
        val action = ProgressSaveAction(host, coroutineScope, 5)

        flow.collect(action)
    }
}
