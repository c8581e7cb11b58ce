/*
 * Loads the series catalogue for search, using the repository's cached list first and otherwise a
 * fetch whose failure gives an empty list. It then maps each series id to its normalized name and
 * reapplies the filters.
 */
package unnamed

import com.velvavex.smarters.data.local.ProfileEntity
import com.velvavex.smarters.ui.search.SearchViewModel
import kotlinx.coroutines.flow.update
import java.util.HashMap

internal suspend fun SearchViewModel.loadSearchSeries(profile: ProfileEntity) {
    val series = repo.cachedSeries ?: kotlin.runCatching { repo.getSeriesList(profile) }.getOrElse { emptyList() }
    allSeries = series
    val map = HashMap<Int, String>(series.size)
    for (s in series) map[s.series_id] = TextNormalizer.normalize(s.name)
    seriesNormCache = map
    // One more of the three catalogues is loaded.
    _ui.update { it.copy(loadedCount = it.loadedCount + 1) }
    rebuildBlockedCategories()
    applyFilters()
}
