/*
 * Declares one suspending call that animates progress toward a target.
 */
package unnamed

/**
 * A progress value that ProgressResetter animates back to 0.
 */
interface ProgressTarget {
    suspend fun animateProgress(target: Float)
}
