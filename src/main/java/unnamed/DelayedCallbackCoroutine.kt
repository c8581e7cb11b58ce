/*
 * Waits 200 milliseconds, then runs the callback once; the scope argument is unused.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedCallbackCoroutine(
    private val callback: () -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        delay(200L)
        callback.invoke()
    }
}
