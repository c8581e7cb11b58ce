/*
 * Returns a coroutine block that sets producerScope.value to each value the flow emits. It
 * collects in the launching context when context is empty, and inside withContext(context)
 * otherwise.
 */
package unnamed

import androidx.compose.runtime.ProduceStateScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Collects [flow] into [producerScope], switching to [context] unless it is empty.
 */
fun <T> ProduceStateCollector(
    context: CoroutineContext,
    flow: Flow<T>,
    producerScope: ProduceStateScope<T>
): suspend CoroutineScope.() -> Unit = {
    if (context == EmptyCoroutineContext) {
        flow.collect { producerScope.value = it }
    } else {
        // Only the collection moves to context; the returned block itself starts wherever the
        // caller launches it.
        withContext(context) {
            flow.collect { producerScope.value = it }
        }
    }
}
