/*
 * Races a RetryAttempt producer against awaitRelease. Depending on whether the producer already
 * finished and whether release returned true, it emits release or cancel for the stored press,
 * emits a fresh press and release pair, or emits nothing. Every return path clears currentPress.
 */
package unnamed

import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class StreamRetryLoop(
    private val manualSeekRefresher: ReleaseAwaiter,
    private val seekInterval: Long,
    private val exception: InteractionEmitter,
    private val maxDelay: PressTracker,
) {
    suspend fun run() = coroutineScope {
        // The producer runs as a child, so coroutineScope does not return until it has finished or
        // been cancelled.
        val producerJob = launch(block = RetryAttempt(maxDelay, seekInterval, exception))
        val seekSupported = manualSeekRefresher.awaitRelease()
        if (!producerJob.isActive) {
            // The press was already emitted by the producer: finish it.
            maxDelay.currentPress?.let { press ->
                exception.emit(if (seekSupported) ReleaseEvent(press) else CancelEvent(press))
            }
            maxDelay.currentPress = null
            return@coroutineScope
        }
        // Joining guarantees the producer can no longer emit or set currentPress after this point.
        producerJob.cancelAndJoin()
        // A false result after cancelling the producer means nothing was emitted, so nothing is
        // emitted now.
        if (!seekSupported) {
            maxDelay.currentPress = null
            return@coroutineScope
        }
        // Released before the producer emitted anything: emit press and release together.
        val press = PressEvent(seekInterval)
        val release = ReleaseEvent(press)
        exception.emit(press)
        exception.emit(release)
        maxDelay.currentPress = null
    }
}
