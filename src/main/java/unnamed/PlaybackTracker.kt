/*
 * Saves the player's playback position every 10 seconds for as long as the calling coroutine runs,
 * but only when enabled and streamUrl is not blank. Each save goes through updatePlaybackPosition
 * with an OfflineDownloadManager on the IO dispatcher. The loop has no exit of its own and ends
 * only when the coroutine is cancelled.
 */
package unnamed

import android.content.Context
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class PlaybackTracker(
    private val enabled: Boolean,
    private val streamUrl: String,
    private val context: Context,
    private val player: ExoPlayer
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (!enabled || streamUrl.isBlank()) {
            return
        }
        // One manager is created per invoke and reused by every save.
        val downloadManager = OfflineDownloadManager(context.applicationContext)
        while (true) {
            // The position is checked every 10 seconds.
            delay(10000L)
            // ExoPlayer reports an unknown duration as a negative value. Clamping it to 0 makes
            // the check below skip that tick.
            val duration = player.duration.coerceAtLeast(0L)
            val position = player.currentPosition.coerceAtLeast(0L)
            if (duration > 0L && position > 0L) {
                try {
                    withContext(
                        Dispatchers.IO
                    ) { updatePlaybackPosition(downloadManager, streamUrl, position, duration) }
                } catch (th: Throwable) {
                    // A failed save is ignored; the next check tries again.
                }
            }
        }
    }
}
