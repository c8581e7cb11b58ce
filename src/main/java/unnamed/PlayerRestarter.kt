/*
 * After 300 ms, reloads the player with the item the lambda gives for index 0, restores the
 * position unless mini, then resumes playback.
 */
package unnamed

import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class PlayerRestarter(
    private val controls: ExoPlayer,
    private val controllerState: (Int) -> MediaItem,
    private val mini: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        delay(300)
        try {
            // The position is read before stop so it survives the reload; zero or negative
            // positions are not sought.
            val pos = controls.currentPosition
            controls.apply {
                stop()
                setMediaItem(controllerState(0))
                prepare()
                if (pos > 0 && !mini) seekTo(pos)
            }
        } catch (_: Throwable) { return }
        try { controls.playWhenReady = true } catch (_: Throwable) {}
    }
}
