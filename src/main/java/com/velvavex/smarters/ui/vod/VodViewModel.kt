package com.velvavex.smarters.ui.vod

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velvavex.smarters.VelvaVexApp
import com.velvavex.smarters.data.model.StreamType
import com.velvavex.smarters.data.model.XtreamCategory
import com.velvavex.smarters.data.model.XtreamVodStream
import java.text.Normalizer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import unnamed.ContentRepository
import unnamed.VodCategoryState
import unnamed.toggleVodFavorite

@OptIn(ExperimentalCoroutinesApi::class, FlowPreview::class)
class VodViewModel(@JvmField val repo: ContentRepository = VelvaVexApp.instance.settings) : ViewModel() {

    @JvmField
    val _ui = MutableStateFlow(VodCategoryState())
    val ui: StateFlow<VodCategoryState> = _ui.asStateFlow()

    /** Cache de nombres normalizados por stream_id; se mantiene fuera de _ui. */
    @JvmField
    var normalizedNamesCache: Map<Int, String> = emptyMap()

    @JvmField
    val _queryFlow = MutableStateFlow("")

    init {
        observarFavoritos()
        load()
        // Re-filtra cuando cambian los streams o la categoría seleccionada.
        viewModelScope.launch {
            // Fires only when the stream list or the category changes. Favorite or query changes
            // alone do not re-filter here.
            _ui.map { Pair(it.allStreams, it.selectedCategoryId) }
                .distinctUntilChanged()
                .collect { applyFilters() }
        }
        // Re-filtra tras una pausa en la búsqueda.
        viewModelScope.launch {
            // Waits 300 ms after the last keystroke, so typing "abc" quickly filters once.
            _queryFlow.debounce(300).collect { applyFilters() }
        }
    }

    /**
     * Filters on a background thread from the state and cache current when the result is written
     * (update retries on a concurrent change), so a pass that ends after a newer one never brings
     * back an older category or query. The query is lowercased, NFD-split and stripped of
     * combining marks, so "Película" becomes "pelicula" and matches the cached titles.
     */
    fun applyFilters() {
        // Lanza en background: normalizedNamesCache es campo propio, no pasa por _ui.update
        viewModelScope.launch(Dispatchers.Default) {
            _ui.update { s ->
                val cache = normalizedNamesCache
                val query = Normalizer.normalize(s.searchQuery.lowercase(), Normalizer.Form.NFD)
                    .replace("\\p{Mn}".toRegex(), "")
                s.copy(
                streams = s.allStreams.filter { stream ->
                    val matchesCategory = when (s.selectedCategoryId) {
                        "__all__"    -> true
                        "__recent__" -> true
                        "__fav__"    -> stream.stream_id in s.favoriteIds
                        else -> stream.category_id == s.selectedCategoryId
                    }
                    // An empty query matches every stream. A stream with no cache entry matches
                    // only when the query is empty.
                    val matchesQuery = query.isEmpty() ||
                        (cache[stream.stream_id]?.contains(query) ?: false)
                    matchesCategory && matchesQuery
                }
            )}
        }
    }

    private fun observarFavoritos() {
        viewModelScope.launch {
            // Null profile ids are dropped. flatMapLatest cancels the previous profile's favorites
            // flow when the id changes.
            _ui.map { it.profile?.id }
                .distinctUntilChanged()
                .filterNotNull()
                .flatMapLatest { pid -> repo.observeFavorites(pid, StreamType.VOD) }
                .collect { favorites ->
                    _ui.update { it.copy(favoriteIds = favorites.map { f -> f.streamId }.toSet()) }
                }
        }
    }

    /** Rebuilds the per-film normalized title cache in the background. */
    fun rebuildNormalizedCache(streams: List<XtreamVodStream>) {
        viewModelScope.launch(Dispatchers.Default) {
            // Replaces the whole map. A filter pass that took its snapshot earlier keeps using the
            // previous map.
            normalizedNamesCache = streams.associate { stream ->
                stream.stream_id to Normalizer.normalize(stream.name.lowercase(), Normalizer.Form.NFD)
                    .replace("\\p{Mn}".toRegex(), "")
            }
        }
    }

    fun selectVod(stream: XtreamVodStream) {
        // Clears the previous film's info and progress so the detail never shows stale data while
        // loading.
        _ui.update { it.copy(selectedVod = stream, vodInfo = null, loadingInfo = true, selectedProgress = null) }
        viewModelScope.launch {
            try {
                val info = repo.selectVod(stream)
                _ui.update { if (it.selectedVod == stream) it.copy(vodInfo = info) else it }
            } catch (e: Exception) {
                // On failure the detail stays without info.
            } finally {
                // Runs on failure or cancellation too, so the loading flag never stays on, unless
                // another film has been selected since.
                _ui.update {
                    if (it.selectedVod == null || it.selectedVod == stream) it.copy(loadingInfo = false) else it
                }
            }
        }
    }

    fun closeDetail() = _ui.update { it.copy(selectedVod = null, vodInfo = null) }

    /** Arma la URL real de reproducción usando el profile activo y el container_extension. */
    fun buildPlayUrl(stream: XtreamVodStream): String? {
        // Returns null when there is no active profile.
        val profile = _ui.value.profile ?: return null
        return ContentRepository.buildMovieUrl(profile, stream.stream_id, stream.container_extension)
    }

    fun toggleFavorite(stream: XtreamVodStream) {
        viewModelScope.launch { toggleVodFavorite(this@VodViewModel, stream) }
    }

    fun search(q: String) {
        // searchQuery changes at once for the text field. Filtering waits for the debounced
        // _queryFlow.
        _ui.update { it.copy(searchQuery = q) }
        _queryFlow.value = q
    }

    fun selectCategory(id: String) {
        // Resets the remembered position, since indices from the old category don't apply.
        _ui.update { it.copy(selectedCategoryId = id, lastClickedIndex = 0) }
        applyFilters()
    }

    fun load() {
        viewModelScope.launch { resetAndLoadSuspend() }
    }

    fun resetAndLoad() {
        viewModelScope.launch { resetAndLoadSuspend() }
    }

    suspend fun resetAndLoadSuspend() {
        val originalFavs = _ui.value.favoriteIds
        // Estado limpio, conservando los favoritos ya conocidos.
        _ui.update { VodCategoryState(favoriteIds = originalFavs) }

        // Without an active profile the state stays cleared and isLoading is never set.
        val profile = repo.getActiveProfile() ?: return
        _ui.update { it.copy(profile = profile, isLoading = true, error = null) }

        try {
            // These ids must match the special cases in applyFilters. They are listed before the
            // server categories.
            val builtinCats = ArrayList(listOf(
                XtreamCategory("__recent__", "⊕  Recién agregados"),
                XtreamCategory("__fav__", "♥  Favoritos"),
                XtreamCategory("__all__", "Todas las películas"),
            ))
            val liveCats = repo.getVodCategories(profile, forceRefresh = true)
            builtinCats.addAll(liveCats)

            val streams = repo.getVodStreams(profile, forceRefresh = true)

            // first() takes a single snapshot. The ongoing updates come from observarFavoritos.
            val favorites = repo.observeFavorites(profile.id, StreamType.VOD).first()
            val favIds = favorites.mapTo(ArrayList()) { it.streamId }.toSet()

            _ui.update {
                it.copy(
                    allStreams = streams,
                    categories = builtinCats,
                    selectedCategoryId = "__recent__",
                    isLoading = false,
                    favoriteIds = favIds
                )
            }
            rebuildNormalizedCache(streams)
            applyFilters()
        } catch (e: Exception) {
            // e.message can be null, which leaves error null.
            _ui.update { it.copy(isLoading = false, error = e.message) }
        }
    }

    fun setLastClickedIndex(index: Int) {
        _ui.update { it.copy(lastClickedIndex = index) }
    }

    fun reloadSelectedProgress() {
        val current = _ui.value.selectedVod ?: return
        val profile = _ui.value.profile ?: return
        viewModelScope.launch {
            _ui.update { it.copy(loadingInfo = true) }
            try {
                val w = repo.getWatchProgress(profile.id, current.stream_id, StreamType.VOD)
                _ui.update { it.copy(error = null, loadingInfo = false, selectedProgress = w) }
            } catch (e: Exception) {
                // On failure the previous progress and error are kept.
                _ui.update { it.copy(loadingInfo = false) }
            }
        }
    }

    /** Publishes a list filtered off the main state (VodFilterCoroutine). */
    fun applyFilter(filtered: List<XtreamVodStream>) {
        _ui.update { it.copy(streams = filtered) }
    }
}
