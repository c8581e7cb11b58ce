package unnamed

import androidx.work.CoroutineWorker
import kotlinx.coroutines.CoroutineScope

class WorkerJob(
    private val input: WorkInputData,
    private val output: CoroutineWorker
) : suspend (CoroutineScope) -> Unit {
    /**
     * Every call throws IllegalStateException, so the enclosing coroutine fails.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // The worker provides no foreground info, so this fails before any result is set
        throw IllegalStateException("Not implemented")
    }
}
