/*
 * Goes through every episode of every season in info and looks up each one's watch history for the
 * profile on the IO dispatcher, one at a time. It then publishes the part-watched episodes as
 * episodeProgress in the view model's state, keyed by episode id.
 */
package unnamed

import com.velvavex.smarters.data.local.ProfileEntity
import com.velvavex.smarters.data.local.WatchHistoryEntity
import com.velvavex.smarters.data.model.StreamType
import com.velvavex.smarters.data.model.XtreamSeriesInfo
import com.velvavex.smarters.ui.series.SeriesViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

/** Collects the watch progress of every episode of [info] that is partially watched. */
class LoadWatchProgressLambda(
    @JvmField val info: XtreamSeriesInfo,
    @JvmField val model: SeriesViewModel,
    @JvmField val entity: ProfileEntity,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val episodes = info.episodes
        val allEps = episodes?.values?.flatten() ?: emptyList()
        val map = LinkedHashMap<String, WatchHistoryEntity>()
        val iterator = allEps.iterator()
        while (true) {
            // The map is written to state once, after all the lookups, so a series with no
            // episodes still replaces any earlier progress with an empty map.
            if (!iterator.hasNext()) {
                val result = map
                model._ui.update { it.copy(episodeProgress = result) }
                return
            }
            val ep = iterator.next()
            // Ids that are not integers are skipped without a lookup.
            val streamInt = ep.id.toIntOrNull() ?: continue
            try {
                val repo = model.repo
                val h = withContext(
                    Dispatchers.IO,
                    WatchHistoryLookup(repo, entity.id, streamInt, StreamType.EPISODE),
                )
                // Only episodes more than 30 s in and with more than 30 s left.
                if (h != null && h.positionMs > 30000L && h.durationMs > 0L && h.positionMs < h.durationMs - 30000) {
                    // With durationMs at 2,700,000, a position of 2,680,000 is dropped because it
                    // is past 2,670,000, and a position of 20,000 is dropped because it is under
                    // 30,000.
                    map[ep.id] = h
                }
            } catch (ignored: Throwable) {
            }
        }
    }
}
