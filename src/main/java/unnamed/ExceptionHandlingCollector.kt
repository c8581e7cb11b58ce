package unnamed

import kotlin.coroutines.coroutineContext

/**
 * Collects [inner]. If that fails, [onException] runs with the failure and the failure is
 * rethrown; otherwise [onException] runs with a null cause after collection has completed.
 */
class ExceptionHandlingCollector(
    inner: UpstreamFlow,
    onException: CompletionAction
) : Flow2 {
    val inner: Flow2 = inner
    val onException: SuspendHandler = onException

    override suspend fun collect(collector: Collector) {
        try {
            inner.collect(collector)
        } catch (t: Throwable) {
            // The action runs before t is rethrown, so the caller still sees the original failure.
            runCompletionAction(RethrowingEmitter(t), onException as CompletionAction, t)
            throw t
        }
        // releaseIntercepted runs even when the success-path action throws.
        val safe = SafeEmitter(collector, coroutineContext)
        try {
            onException.invoke(safe, null)
        } finally {
            safe.releaseIntercepted()
        }
    }
}
