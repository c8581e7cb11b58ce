/*
 * Runs as a polling loop: each pass sleeps, looks up the active profile, reads duration and
 * position from the player, and hands them with the content metadata to the repository.
 * contentType never changes inside the loop. For other stream types it returns at once; otherwise
 * it ends only when the calling coroutine is cancelled, at the delay.
 */
package unnamed

import androidx.media3.exoplayer.ExoPlayer
import unnamed.ContentRepository as IptvRepository
import com.velvavex.smarters.data.model.StreamType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Saves the watch progress every 15 seconds while VOD or episode content plays.
suspend fun CoroutineScope.savePlaybackProgress(
    contentType: StreamType,
    repository: IptvRepository,
    player: ExoPlayer,
    contentId: Int,
    title: String,
    imageUrl: String?,
    episodeId: String?,
    seriesId: Int?,
    seasonNumber: Int?,
    episodeNumber: Int?
) {
    while (contentType == StreamType.VOD || contentType == StreamType.EPISODE) {
        delay(15000L)
        val activeProfile = repository.getActiveProfile()
        if (activeProfile != null) {
            // Clamping turns an unset (negative) player value into 0, so nothing is saved until
            // both values are positive, for example before the media is prepared.
            val duration = player.duration.coerceAtLeast(0L)
            val position = player.currentPosition.coerceAtLeast(0L)
            if (duration > 0L && position > 0L) {
                repository.saveWatchProgress(
                    profileId = activeProfile.id,
                    contentId = contentId,
                    contentType = contentType,
                    title = title,
                    currentPosition = position,
                    totalDuration = duration,
                    imageUrl = imageUrl,
                    episodeId = episodeId,
                    seriesId = seriesId,
                    seasonNumber = seasonNumber,
                    episodeNumber = episodeNumber
                )
            }
        }
    }
}
