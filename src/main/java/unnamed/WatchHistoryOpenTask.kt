/*
 * Resumes a history entry as a movie. It loads the profile's VOD list to find the entry's
 * container extension, builds the movie URL from profile, stream id and extension, and passes that
 * URL to PlayerLauncher with the entry's name, icon and saved position. The navigator only
 * supplies the context, and the continuation is never kept.
 */
package unnamed

import androidx.navigation.NavHostController
import com.velvavex.smarters.data.local.ProfileEntity
import com.velvavex.smarters.data.local.WatchHistoryEntity
import com.velvavex.smarters.data.model.StreamType
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Resumes a movie from "continue watching": looks the movie up in the profile's VOD list for its
 * file extension, then opens the player on its stream URL at the saved position.
 */
class WatchHistoryOpenTask(
    private val repo: ContentRepository,
    private val profile: ProfileEntity,
    private val entry: WatchHistoryEntity,
    private val navigator: NavHostController,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The whole VOD list is fetched to find one movie; firstOrNull gives null when the stream
        // is no longer listed.
        val movie = repo.getVodStreams(profile).firstOrNull { it.stream_id == entry.streamId }
        // A missing movie or a null extension falls back to "mp4", so playback is still tried.
        val extension = movie?.container_extension ?: "mp4"
        PlayerLauncher.launch(
            navigator.context, ContentRepository.buildMovieUrl(profile, entry.streamId, extension),
            entry.name, entry.icon, entry.streamId, StreamType.VOD, entry.positionMs,
            null, null, null, null, null, 2048,
        )
    }
}
