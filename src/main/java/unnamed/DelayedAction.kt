/*
 * Suspends the caller until the press state's await() returns, nothing more.
 */
package unnamed

class DelayedAction(
    private val source: PressState,
) {
    suspend fun run() {
        source.await()
    }
}
