package unnamed

import com.velvavex.smarters.data.local.ProfileEntity
import com.velvavex.smarters.ui.search.SearchViewModel
import kotlinx.coroutines.flow.update
import java.util.HashMap

internal suspend fun SearchViewModel.loadSearchSeries(profile: ProfileEntity) {
    // A failed fetch yields an empty list instead of throwing, so filtering still runs.
    val series = repo.cachedMovies ?: kotlin.runCatching { repo.getSeriesList(profile) }.getOrElse { emptyList() }
    allSeries = series
    val map = HashMap<Int, String>(series.size)
    // A repeated series_id keeps the name of the later series.
    for (s in series) map[s.series_id] = TextNormalizer.normalize(s.name)
    seriesNormCache = map
    // Bumping dataVersion makes the new state differ even when other fields are equal.
    _ui.update { it.copy(dataVersion = it.dataVersion + 1) }
    rebuildBlockedCategories()
    applyFilters()
}
