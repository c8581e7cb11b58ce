package unnamed

import kotlinx.coroutines.coroutineScope

/** Runs [block] through the session's guard with the given priority. */
private suspend fun SessionContext.runMeasured(
    priority: ActionPriority,
    block: suspend SessionContext.() -> Unit,
) {
    // coroutineScope returns only after every coroutine launched inside it completes.
    coroutineScope {
        guard.runWithLoading(target, priority) { this@runMeasured.block() }
    }
}
