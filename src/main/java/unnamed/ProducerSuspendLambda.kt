/*
 * Wraps each incoming collector in a FlagCollector with a fresh ResultFlag and subscribes it to
 * the shared source.
 */
package unnamed

class ProducerSuspendLambda(
    private val sourceForTest: SharedSource,
) :
    suspend (ValueCollector) -> Nothing {
    override suspend operator fun invoke(mutex: ValueCollector): Nothing {
        // The subscription never completes normally
        sourceForTest.subscribe(FlagCollector(ResultFlag(0), mutex, 7))
    }
}
