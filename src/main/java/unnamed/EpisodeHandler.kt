/*
 * Forwards an episode to an offline download manager created from the given context.
 */
package unnamed

import android.content.Context
import com.velvavex.smarters.data.model.Episode

/** Queues an offline download of one episode (the episode download button). */
class EpisodeHandler(context: Context) {
    val downloads = OfflineDownloadManager(context)

    /**
     * A null cover is passed on as an empty string.
     */
    suspend fun handle(episode: Episode, seriesId: Int?, seriesName: String, cover: String?): Result<Any?> =
        downloads.downloadEpisode(episode, seriesId, seriesName, cover ?: "")
}
