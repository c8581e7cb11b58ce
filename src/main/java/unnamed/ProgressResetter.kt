/*
 * Animates a ProgressTarget's progress back to zero, suspending while the call runs.
 */
package unnamed

class ProgressResetter(private val target: ProgressTarget) {
    suspend fun reset() {
        target.animateProgress(0f)
    }
}
