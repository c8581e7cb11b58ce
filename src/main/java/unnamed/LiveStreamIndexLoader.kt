/*
 * Runs as a coroutine block and acts only for the live stream type with an active profile. It
 * writes its results into two Compose states that other code reads.
 */
package unnamed

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.velvavex.smarters.data.model.StreamType
import com.velvavex.smarters.data.model.XtreamLiveStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull

/**
 * Loads the live streams of the active profile, filters them by category or favourites
 * and publishes the list together with the position of the current stream.
 */
class LiveStreamIndexLoader(
    private val streamType: StreamType,
    private val repository: ContentRepository,
    private val categoryId: String?,
    private val listState: MutableState<List<XtreamLiveStream>>,
    private val streamId: Int,
    private val indexState: MutableIntState,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // For other stream types and without a profile, both states keep their old values.
        if (streamType != StreamType.LIVE) return
        val profile = repository.getActiveProfile() ?: return
        // A failed fetch counts as an empty list. The list then becomes empty and the index
        // becomes -1.
        val allLive = runCatching { repository.getLiveStreams(profile) }
            .getOrDefault(emptyList())
        val filtered = when {
            // Null, blank or "__all__" keeps everything. "__fav__" keeps favourites. Any other
            // value must match category_id exactly.
            categoryId.isNullOrBlank() || categoryId == "__all__" -> allLive
            categoryId == "__fav__" -> {
                // Only the first emission of the favourites flow is used. If the flow ends without
                // one, the favourites set is empty.
                val favIds = (repository.observeFavorites(profile.id, com.velvavex.smarters.data.model.StreamType.LIVE)
                    .firstOrNull() ?: emptyList()).map { it.streamId }.toSet()
                allLive.filter { it.stream_id in favIds }
            }
            else -> allLive.filter { it.category_id == categoryId }
        }
        listState.value = filtered
        // Becomes -1 when the current stream is not in the filtered list, for example after
        // filtering to another category.
        indexState.intValue = filtered.indexOfFirst { it.stream_id == streamId }
    }
}
