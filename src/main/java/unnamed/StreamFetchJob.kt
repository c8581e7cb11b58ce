package unnamed

import java.util.concurrent.atomic.AtomicInteger

/**
 * remaining must start at fetchers.size, or the channel closes early or never.
 */
internal suspend fun streamFetchJob(
    fetchers: Array<Flow2>,
    index: Int,
    remaining: AtomicInteger,
    scope: UpdateChannel,
) {
    try {
        fetchers[index].collect(MappingCollector(scope, index))
    } finally {
        // the last source to finish closes the shared channel
        if (remaining.decrementAndGet() == 0) scope.close(null)
    }
}
