/*
 * Reads one watch-history row for a profile, stream id and stream type, as a suspend function
 * whose coroutine scope argument goes unused.
 */
package unnamed

import com.velvavex.smarters.data.local.WatchHistoryEntity
import com.velvavex.smarters.data.model.StreamType
import kotlinx.coroutines.CoroutineScope

/** Reads the saved watch position of one item for a profile. */
class WatchHistoryLookup(
    private val repo: ContentRepository,
    private val profileId: Long,
    private val streamId: Int,
    private val type: StreamType,
) : suspend (CoroutineScope) -> WatchHistoryEntity? {
    /**
     * The type is passed as its enum name, so stored rows must use the same spelling, for example
     * "VOD" for StreamType.VOD.
     */
    override suspend fun invoke(scope: CoroutineScope): WatchHistoryEntity? =
        repo.database.watchHistoryDao().get(profileId, streamId, type.name)
}
