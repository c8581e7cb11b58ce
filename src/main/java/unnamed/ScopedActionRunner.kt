/*
 * Runs the action through runScoped, and marks the completion job complete only after that returns
 * normally.
 */
package unnamed

class ScopedActionRunner(
    private val owner: ActionOwner,
    private val source: ActionSource,
    private val completion: ActionJob,
    private val key: Any?,
) {
    suspend fun run() {
        runScoped(AnimateColorContinuation(null, owner, source, completion, key))
        completion.complete()
    }
}
