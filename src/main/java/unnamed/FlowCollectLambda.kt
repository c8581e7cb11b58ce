/*
 * Collects the given flow to completion and discards every emitted value.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect

class FlowCollectLambda(private val source: Flow<*>) {
    suspend fun run() {
        source.collect()
    }
}
