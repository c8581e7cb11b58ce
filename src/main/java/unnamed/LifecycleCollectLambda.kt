/*
 * Copies each flow value into the produced state while the lifecycle is at least minActiveState,
 * collecting in the given context and restarting collection each time that state is reached again.
 */
package unnamed

import androidx.compose.runtime.ProduceStateScope
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

internal suspend fun <T> ProduceStateScope<T>.collectWithLifecycle(
    lifecycle: Lifecycle,
    minActiveState: Lifecycle.State,
    context: CoroutineContext,
    flow: Flow<T>,
) {
    lifecycle.repeatOnLifecycle(minActiveState) {
        withContext(context) {
            flow.collect { value = it }
        }
    }
}
