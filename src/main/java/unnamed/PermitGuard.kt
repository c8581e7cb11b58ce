package unnamed

import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import kotlinx.coroutines.withContext

public final class PermitGuard(val owner: GuardSource, val waiters: GuardOptions, val mutex: Semaphore, val capacity: Int) {
    // runs the task while holding one permit of the semaphore
    suspend fun acquire(): TaskResult = mutex.withPermit {
        // The permit is held until this call returns, and is released on failure too.
        withContext(PermitContexts.work, BlockingCall(FocusRequesterFactory(this, 2)))
    }
}
