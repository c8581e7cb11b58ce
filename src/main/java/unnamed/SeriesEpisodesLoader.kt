/*
 * Fills Compose state with every episode of a series, ordered by season and then by episode, and
 * points the selected index at the episode whose id is already selected. It returns without
 * touching the state unless the stream type is EPISODE, a series id is given and there is an
 * active profile. A failed fetch is caught and produces an empty list.
 */
package unnamed

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.velvavex.smarters.data.local.ProfileEntity
import com.velvavex.smarters.data.model.Episode
import com.velvavex.smarters.data.model.StreamType
import com.velvavex.smarters.data.model.XtreamSeriesInfo
import java.util.TreeMap

suspend fun SeriesEpisodesLoader(
    streamType: StreamType,
    seriesId: Int?,
    repository: ContentRepository,
    episodesState: MutableState<List<Episode>>,
    selectedEpisodeIdState: MutableState<String?>,
    selectedIndexState: MutableIntState
) {
    if (streamType != StreamType.EPISODE || seriesId == null) return
    val profile: ProfileEntity = repository.getActiveProfile() ?: return
    val seriesInfo: XtreamSeriesInfo? = runCatching {
        repository.getSeriesInfo(profile, seriesId)
    }.getOrNull()
    // Season keys sort numerically, so "2" comes before "10". A non-numeric key counts as 0 and
    // compares equal to other such keys, so they collapse into one entry, and the last one put
    // wins. Within a season, episodes sort by episodeNumber (null counts as 0) and then by id.
    val loadedEpisodes = seriesInfo?.episodes?.let { episodesBySeason ->
        TreeMap<String, List<Episode>>(compareBy { it.toIntOrNull() ?: 0 })
            .apply { putAll(episodesBySeason) }
            .values
            .flatMap { episodes ->
                episodes.sortedWith(compareBy<Episode> { it.episodeNumber ?: 0 }.thenBy { it.id })
            }
    } ?: emptyList()
    episodesState.value = loadedEpisodes
    // indexOfFirst gives -1 when the selected id is null or matches no loaded episode, including
    // when the list is empty.
    selectedIndexState.intValue = loadedEpisodes.indexOfFirst { it.id == selectedEpisodeIdState.value }
}
