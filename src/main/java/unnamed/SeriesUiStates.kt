/*
 * Lets Kotlin code treat the Java SeriesUiState as if it had a data-class copy, a default
 * constructor and the alternative property names its callers use, each mapped onto one Java field.
 * Nothing here holds state of its own: every call either builds a new SeriesUiState through the
 * Java constructor or reads an existing field.
 */
package unnamed

import com.velvavex.smarters.data.local.ProfileEntity
import com.velvavex.smarters.data.local.WatchHistoryEntity
import com.velvavex.smarters.data.model.XtreamCategory
import com.velvavex.smarters.data.model.XtreamSeries
import com.velvavex.smarters.data.model.XtreamSeriesInfo

// Kotlin callers of the Java SeriesUiState use other names for the same fields:
// series = filtered, isInfoLoading/isLoadingInfo = loadingInfo, focusedIndex = lastClickedIndex,
// watchProgress/watchHistory/normalizedNames = episodeProgress, seriesList = allSeries,
// searchQuery = query, lastEpisodeId = resumeEpisodeId.

/** Default state (see the Java (mask, favoriteIds) constructor). */
fun SeriesUiState(favoriteIds: Set<Int> = emptySet()): SeriesUiState = SeriesUiState(0, favoriteIds)

/**
 * Alias parameters default along a chain, and only the last link reaches the constructor:
 * allSeries feeds seriesList, and watchProgress feeds episodeProgress, which feeds
 * normalizedNames. So copy(watchProgress = m) stores m, but copy(watchProgress = m,
 * normalizedNames = n) stores n. Likewise, if both allSeries and seriesList are passed, seriesList
 * wins.
 */
fun SeriesUiState.copy(
    profile: ProfileEntity? = this.profile,
    categories: List<XtreamCategory> = this.categories,
    selectedCategoryId: String? = this.selectedCategoryId,
    allSeries: List<XtreamSeries> = this.allSeries,
    series: List<XtreamSeries> = this.filtered,
    query: String = this.query,
    isLoading: Boolean = this.isLoading,
    error: String? = this.error,
    favoriteIds: Set<Int> = this.favoriteIds,
    selectedSeries: XtreamSeries? = this.selectedSeries,
    seriesInfo: XtreamSeriesInfo? = this.seriesInfo,
    isInfoLoading: Boolean = this.loadingInfo,
    selectedSeason: Int = this.selectedSeason,
    watchProgress: Map<String, WatchHistoryEntity> = this.episodeProgress,
    focusedIndex: Int = this.lastClickedIndex,
    resumeEpisodeId: String? = this.resumeEpisodeId,
    infoError: String? = this.infoError,
    seriesList: List<XtreamSeries> = allSeries,
    episodeProgress: Map<String, WatchHistoryEntity> = watchProgress,
    normalizedNames: Map<String, WatchHistoryEntity> = episodeProgress,
): SeriesUiState = SeriesUiState(
    profile, categories, selectedCategoryId, seriesList, series, query, isLoading, error, favoriteIds,
    selectedSeries, seriesInfo, isInfoLoading, selectedSeason, normalizedNames, focusedIndex, resumeEpisodeId,
    infoError,
)

val SeriesUiState.series: List<XtreamSeries> get() = filtered
val SeriesUiState.seriesList: List<XtreamSeries> get() = allSeries
val SeriesUiState.searchQuery: String get() = query
val SeriesUiState.isLoadingInfo: Boolean get() = loadingInfo
val SeriesUiState.watchHistory: Map<String, WatchHistoryEntity> get() = episodeProgress
val SeriesUiState.lastEpisodeId: String? get() = resumeEpisodeId
/**
 * False when no series is selected; otherwise it checks the selected series' id against
 * favoriteIds.
 */
val SeriesUiState.isFavorite: Boolean get() = selectedSeries?.let { favoriteIds.contains(it.series_id) } ?: false
