/*
 * Upserts a watch-history entry for one content item and profile through the repository's
 * watch-history DAO. It then trims the continue-watching records for that content and returns the
 * result of the trim as a Result.
 */
package unnamed

import com.velvavex.smarters.data.local.WatchHistoryEntity
import com.velvavex.smarters.data.model.StreamType

class SaveWatchHistoryJob(
    private val database: ContentRepository,
    private val contentId: Long,
    private val profileId: Int,
    private val streamType: StreamType,
    private val title: String,
    private val imageUrl: String?,
    private val subtitle: String?,
    private val seasonNumber: Int?,
    private val episodeNumber: Int?,
    private val lastPosition: Int?,
    private val watchedMillis: Long,
    private val durationMillis: Long
) {
    suspend fun run(): Result<Unit> {
        val dao = database.database.watchHistoryDao()
        // The stream type is stored under its enum name, so renaming an enum constant changes the
        // value written for new rows.
        dao.upsert(
            WatchHistoryEntity(
                contentId,
                profileId,
                streamType.name,
                title,
                imageUrl,
                subtitle,
                seasonNumber,
                episodeNumber,
                lastPosition,
                watchedMillis,
                durationMillis
            )
        )
        // Only the trimming step is wrapped; a failing upsert propagates to the caller.
        return runCatching {
            // A failure here returns a failed Result even though the entry has already been
            // upserted.
            database.database.watchHistoryDao().trimContinueWatching(contentId, 40)
        }
    }
}
