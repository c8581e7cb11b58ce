/*
 * Holds the series browsing screen's state in one StateFlow and keeps it in step with the
 * repository for the active profile. It loads categories and the series list, then filters them on
 * a background dispatcher by category and by a debounced search query. Two collectors in init
 * re-run the filter when the category id, the list size or the settled query changes. A third
 * coroutine mirrors the profile's favorites into the state. Selecting a series fetches its info
 * and then the watch progress of each episode, in that order.
 */
package com.velvavex.smarters.ui.series

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velvavex.smarters.VelvaVexApp
import com.velvavex.smarters.data.model.Episode
import com.velvavex.smarters.data.model.StreamType
import com.velvavex.smarters.data.model.XtreamCategory
import com.velvavex.smarters.data.model.XtreamSeries
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ContentRepository as ProfileRepository
import unnamed.SeriesUiState
import unnamed.copy
import unnamed.DetailActions
import unnamed.TextNormalizer.normalize as normalizarTextoBusqueda
import com.velvavex.smarters.data.local.WatchHistoryEntity as WatchProgress

/**
 * The opt-in is needed because debounce is a preview Flow API.
 */
@OptIn(FlowPreview::class)
class SeriesViewModel(
    val repo: ProfileRepository = VelvaVexApp.instance.settings
) : ViewModel() {

    /**
     * Every method writes the screen state here, and screens read it through ui.
     */
    val _ui = MutableStateFlow(SeriesUiState())
    val ui: StateFlow<SeriesUiState> = _ui.asStateFlow()

    // Normalized series names by series id, used when filtering
    private var normalizedNamesCache: Map<Int, String> = emptyMap()
    /**
     * Holds the latest filter pass, so that the next call can cancel it if it is still running.
     */
    private var filterJob: Job? = null
    /**
     * Receives each search keystroke; only the value that settles after the debounce in init
     * reaches applyFilters.
     */
    private val _queryFlow = MutableStateFlow("")

    init {
        load()
        observarFavoritos()
        viewModelScope.launch {
            // Keyed on the category id and the list size, so a change to the query, favorites or
            // selection does not trigger a pass here. StateFlow emits its current value first, so
            // one pass runs at start on the empty list; loading 500 series then moves the size
            // from 0 to 500 and runs another.
            _ui.map { it.selectedCategoryId to it.allSeries.size }
                .distinctUntilChanged()
                .collect { applyFilters() }
        }
        viewModelScope.launch {
            // Typing "b", "br", "bre" within 300 ms emits only "bre", once typing pauses.
            _queryFlow.debounce(300).distinctUntilChanged().collect { q ->
                _ui.value = _ui.value.copy(query = q)
                applyFilters()
            }
        }
    }

    /**
     * Filters and sorts the series list.
     * Performs all heavy work on [Dispatchers.Default] and updates state on completion.
     */
    fun applyFilters() {
        // The state and name cache are captured before switching threads, so one filter pass works
        // on a single consistent snapshot even if either changes meanwhile. A newer pass cancels
        // the one before and results are written on the main thread, so an older snapshot never
        // lands last.
        val currentUi = _ui.value
        val cache = normalizedNamesCache
        filterJob?.cancel()
        filterJob = viewModelScope.launch(Dispatchers.Default) {
            val allSeries = currentUi.allSeries
            // The three pseudo-ids come first; any other id matches series by category_id. For
            // "__recent__", a missing last_modified counts as 0, so those series sort last, and
            // equal timestamps fall back to name order.
            val raw = when (currentUi.selectedCategoryId) {
                "__all__" -> allSeries
                "__recent__" -> allSeries.sortedWith(
                    compareByDescending<XtreamSeries> { it.last_modified ?: 0L }
                        .thenBy { it.name }
                )
                "__fav__" -> allSeries.filter { series ->
                    currentUi.favoriteIds.contains(series.series_id)
                }
                else -> allSeries.filter { it.category_id == currentUi.selectedCategoryId }
            }

            // A query under two characters, such as "a", leaves the category result unfiltered.
            val filtered = if (currentUi.query.length < 2) raw else {
                // The normalized query is matched against the normalized series name, the
                // category's display name ignoring case, and the cached normalized name.
                val q = normalizarTextoBusqueda(currentUi.query)
                raw.filter { series ->
                    normalizarTextoBusqueda(series.name).contains(q) ||
                    currentUi.categories.firstOrNull { it.category_id == series.category_id }?.category_name?.contains(q, ignoreCase = true) == true ||
                    (cache[series.series_id]?.contains(q, ignoreCase = true) == true)
                }
            }
            // Only series and allSeries come from the snapshot; every other field keeps its
            // current value.
            withContext(Dispatchers.Main) { _ui.update { it.copy(series = filtered, allSeries = allSeries) } }
        }
    }

    private fun observarFavoritos() {
        viewModelScope.launch {
            // Without a loaded or active profile the coroutine ends, and favorites are not
            // observed for this instance.
            val profile = _ui.value.profile ?: repo.getActiveProfile() ?: return@launch
            repo.observeFavorites(profile.id, StreamType.SERIES).collect { favs ->
                val ids = favs.map { it.streamId }.toSet()
                // The state is written only when the set of ids differs.
                if (ids != _ui.value.favoriteIds) _ui.value = _ui.value.copy(favoriteIds = ids)
            }
        }
    }

    fun openSeriesById(seriesId: Int) {
        // A series already in the loaded list takes the normal selection path; otherwise its info
        // is fetched by id.
        val local = _ui.value.allSeries.firstOrNull { it.series_id == seriesId }
        if (local != null) {
            selectSeries(local)
            return
        }
        viewModelScope.launch {
            val profile = _ui.value.profile ?: repo.getActiveProfile() ?: return@launch
            // A failed fetch gives null, and the state is left as it was.
            val info = runCatching { repo.getSeriesInfo(profile, seriesId) }.getOrNull()
            // The panel's info block carries no series id: the asked one is kept.
            val selected = info?.info?.copy(series_id = seriesId)
            if (selected != null) {
                _ui.value = _ui.value.copy(
                    selectedSeries = selected,
                    seriesInfo = info,
                    isInfoLoading = false,
                    normalizedNames = emptyMap(),
                    infoError = null
                )
                // Progress can load only now, because it reads the episode list from seriesInfo.
                reloadEpisodeProgress()
            }
        }
    }

    /**
     * The map is replaced as a whole; a filter pass that already captured the old map keeps using
     * it.
     */
    fun rebuildNormalizedCache(list: List<XtreamSeries>) {
        viewModelScope.launch(Dispatchers.Default) {
            normalizedNamesCache = list.associate { s ->
                s.series_id to normalizarTextoBusqueda(s.name)
            }
        }
    }

    /**
     * Returns null until load has stored a profile.
     */
    fun buildEpisodeUrl(episode: Episode): String? {
        val profile = _ui.value.profile ?: return null
        return ProfileRepository.buildSeriesUrl(profile, episode.id, episode.container_extension)
    }

    /**
     * Only the selection and its info are cleared; the season and watch progress stay until the
     * next selectSeries.
     */
    fun closeDetail() {
        _ui.update { it.copy(selectedSeries = null, seriesInfo = null) }
    }

    fun load() {
        viewModelScope.launch {
            val saved = _ui.value.favoriteIds
            // A fresh state is built but favorites are kept, so the observer's set is not lost.
            _ui.value = SeriesUiState(favoriteIds = saved)
            // With no active profile, loading ends with the empty state.
            val profile = repo.getActiveProfile() ?: run {
                _ui.value = _ui.value.copy(isLoading = false)
                return@launch
            }
            _ui.value = _ui.value.copy(profile = profile, isLoading = true)
            runCatching {
                val cats = buildList {
                    // The three pseudo-categories always lead the list, ahead of the panel's own
                    // categories.
                    add(XtreamCategory("__recent__", "⊕  Recién agregadas"))
                    add(XtreamCategory("__fav__",    "♥  Favoritas"))
                    add(XtreamCategory("__all__",    "Todas las series"))
                    addAll(repo.getSeriesCategories(profile))
                }
                val allSeries = repo.getSeriesList(profile)
                // Favorite ids come from the observer alone: a snapshot read here could be older than
                // its last emission.
                _ui.value = _ui.value.copy(
                    categories = cats,
                    selectedCategoryId = "__recent__",
                    allSeries = allSeries,
                    series = allSeries,
                    isLoading = false,
                    error = null
                )
                // The cache is built after the list is posted, so a filter pass triggered by the
                // size change may run before it is ready and match only on names and categories.
                rebuildNormalizedCache(allSeries)
            }.onFailure { e ->
                _ui.value = _ui.value.copy(isLoading = false, error = e.message)
            }
        }
    }

    /** Resets the state (keeping favorites), reloads categories and series and selects the recent category. */
    suspend fun resetAndLoadSuspend() {
        val saved = _ui.value.favoriteIds
        // Unlike load, this runs in the caller's coroutine and asks the repository to refresh its
        // lists.
        _ui.update { SeriesUiState(favoriteIds = saved) }
        val profile = repo.getActiveProfile() ?: return
        _ui.update { it.copy(profile = profile, isLoading = true) }
        try {
            val cats = buildList {
                add(XtreamCategory("__recent__", "⊕  Recién agregadas"))
                add(XtreamCategory("__fav__",    "♥  Favoritas"))
                add(XtreamCategory("__all__",    "Todas las series"))
                addAll(repo.getSeriesCategories(profile, forceRefresh = true))
            }
            val allSeries = repo.getSeriesList(profile, forceRefresh = true)
            // series is left to applyFilters, called below, which derives it from the recent
            // category.
            _ui.update {
                it.copy(
                    categories          = cats,
                    selectedCategoryId  = "__recent__",
                    allSeries           = allSeries,
                    isLoading           = false
                )
            }
            rebuildNormalizedCache(allSeries)
            applyFilters()
        } catch (e: Exception) {
            _ui.update { it.copy(isLoading = false, error = e.message) }
        }
    }

    /** Launches [resetAndLoadSuspend] in the view model scope. */
    fun resetAndLoad() {
        viewModelScope.launch {
            resetAndLoadSuspend()
        }
    }

    fun search(query: String) {
        // The query in the state changes at once, so the text field shows it; filtering waits for
        // the debounced flow.
        _ui.update { it.copy(query = query) }
        _queryFlow.value = query
    }

    fun selectCategory(categoryId: String) {
        // The focus returns to the top. The category collector in init also sees the new id and
        // filters again, and each new pass cancels an earlier one that is still running.
        _ui.update { it.copy(selectedCategoryId = categoryId, focusedIndex = 0) }
        applyFilters()
    }

    fun selectSeason(season: Int) {
        _ui.update { it.copy(selectedSeason = season) }
    }

    fun selectSeries(series: XtreamSeries) {
        // Each selection resets the season to 1 and clears the old info and errors before the
        // fetch starts.
        _ui.update {
            it.copy(
                selectedSeries = series, isInfoLoading = true,
                seriesInfo = null, selectedSeason = 1,
                normalizedNames = emptyMap(), infoError = null
            )
        }
        viewModelScope.launch {
            val profile = _ui.value.profile ?: repo.getActiveProfile() ?: run {
                _ui.value = _ui.value.copy(isInfoLoading = false, infoError = "No hay perfil activo")
                return@launch
            }
            runCatching { repo.getSeriesInfo(profile, series.series_id) }
                // A later selection has taken over, so this reply is dropped.
                .also { if (_ui.value.selectedSeries != series) return@launch }
                .onSuccess { info ->
                    _ui.value = _ui.value.copy(seriesInfo = info, isInfoLoading = false)
                    // The resume marks need the episode list, so they are read once it is here.
                    reloadEpisodeProgress()
                }
                .onFailure { e ->
                    _ui.value = _ui.value.copy(
                        isInfoLoading = false,
                        infoError = "No se pudo cargar el resumen de esta serie"
                    )
                }
        }
    }

    /**
     * Returns without change unless a series, its info and a profile are all present.
     */
    fun reloadEpisodeProgress() {
        val series  = _ui.value.selectedSeries ?: return
        val info    = _ui.value.seriesInfo     ?: return
        val profile = _ui.value.profile        ?: return
        viewModelScope.launch {
            val watchProgress = mutableMapOf<String, WatchProgress>()
            // Episodes of every season are read one after another, one repository call each, so 3
            // seasons of 10 episodes make 30 calls. Ids that are not numbers, and episodes with no
            // stored progress, get no entry.
            info.episodes.values.flatten().forEach { episode ->
                episode.id.toIntOrNull()?.let { repo.getWatchProgress(profile.id, it, StreamType.EPISODE) }?.let { wp ->
                    watchProgress[episode.id] = wp
                }
            }
            // The whole map is replaced, so progress from a series viewed earlier does not remain.
            _ui.value = _ui.value.copy(watchProgress = watchProgress)
        }
    }

    fun setLastClickedIndex(index: Int) {
        _ui.update { it.copy(focusedIndex = index) }
    }

    fun toggleFavorite(series: XtreamSeries) {
        viewModelScope.launch {
            val profile = _ui.value.profile ?: return@launch
            // The state is not changed here; favoriteIds updates when the favorites observer
            // emits.
            if (series.series_id in _ui.value.favoriteIds)
                repo.removeFavorite(profile.id, series.series_id, StreamType.SERIES)
            else repo.toggleFavorite(profile.id, series.series_id, StreamType.SERIES, series.name, series.cover, series.category_id)
        }
    }

    // Names the screens call these actions by.
    fun closeSeries() = closeDetail()
    /**
     * The argument is not used; progress reloads for the series selected in the state.
     */
    fun refreshWatchHistory(series: XtreamSeries) = reloadEpisodeProgress()
    fun setSearchQuery(query: String) = search(query)
    fun openSeries(series: XtreamSeries) = selectSeries(series)
    fun retry() = resetAndLoad()
    /**
     * Overload that takes a category object and passes on its id.
     */
    fun selectCategory(category: XtreamCategory) = selectCategory(category.category_id)

    /** Starts an episode at [positionMs] through the screen's player launcher. */
    fun playEpisode(series: XtreamSeries, episode: Episode, positionMs: Long, actions: DetailActions) {
        // Without a profile no URL can be built, and nothing plays.
        val url = buildEpisodeUrl(episode) ?: return
        actions.play(url, series, episode, positionMs)
    }
}
