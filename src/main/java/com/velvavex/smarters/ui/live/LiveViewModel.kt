package com.velvavex.smarters.ui.live

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velvavex.smarters.VelvaVexApp
import com.velvavex.smarters.data.model.StreamType
import com.velvavex.smarters.data.model.XtreamLiveStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import unnamed.ChannelState
import unnamed.ContentRepository
import unnamed.LiveChannelLoader
import unnamed.LiveEpgUpdater
import unnamed.TextNormalizer
import unnamed.liveStreamFilter
import unnamed.loadCategories

/**
 * Live TV: categories ("__all__", "__fav__", then the panel's), channels, favourites, search and
 * the now-playing guide entry. The app also holds one as repositoryLazyThree.
 */
class LiveViewModel(@JvmField val repo: ContentRepository = VelvaVexApp.instance.settings) : ViewModel() {

    @JvmField
    val _ui = MutableStateFlow(ChannelState())
    val ui: StateFlow<ChannelState> = _ui.asStateFlow()

    @JvmField
    val _favoriteIds = MutableStateFlow<Set<Int>>(emptySet())

    /** Normalized channel names by stream_id, kept outside _ui. */
    @JvmField
    var normalizedNames: Map<Int, String> = emptyMap()

    private var favoritesJob: Job? = null
    private var filterJob: Job? = null

    init {
        viewModelScope.launch {
            // The first value is the empty start set; each later one re-filters.
            _favoriteIds.drop(1).collect { ids ->
                _ui.update { it.copy(favoriteIds = ids) }
                applyFilters()
            }
        }
        load()
    }

    fun load() {
        viewModelScope.launch { resetAndLoadSuspend(forceRefresh = false) }
    }

    suspend fun resetAndLoadSuspend(forceRefresh: Boolean = true) {
        favoritesJob?.cancel()
        favoritesJob = viewModelScope.launch { LiveChannelLoader(this@LiveViewModel).load() }
        // A reset reloads the live categories and list from the panel (as the movie and series
        // resets do); loadCategories below then reads the fresh caches.
        if (forceRefresh) repo.getActiveProfile()?.let {
            runCatching { repo.getLiveCategories(it, forceRefresh = true); repo.refreshLiveStreams(it) }
        }
        loadCategories()
    }

    fun search(query: String) {
        _ui.update { it.copy(searchQuery = query) }
        applyFilters()
    }

    fun selectCategory(categoryId: String) {
        _ui.update { it.copy(selectedCategoryId = categoryId) }
        applyFilters()
    }

    /**
     * Filters a snapshot of the state on a background thread; the result comes back through
     * updateLiveStreams. A newer run cancels the one before, so an older snapshot never lands last.
     */
    fun applyFilters() {
        val state = _ui.value
        val names = normalizedNames
        filterJob?.cancel()
        filterJob = viewModelScope.launch(Dispatchers.Default) { liveStreamFilter(state, names, this@LiveViewModel) }
    }

    fun rebuildNormalizedCache(streams: List<XtreamLiveStream>) {
        normalizedNames = streams.associate { it.stream_id to TextNormalizer.normalize(it.name) }
    }

    fun updateLiveStreams(streams: List<XtreamLiveStream>) {
        _ui.update { it.copy(filtered = streams) }
    }

    /** Fetches the now-playing guide entry of one channel into epgByStreamId. */
    fun loadEpg(streamId: Int) {
        val profile = _ui.value.profile ?: return
        viewModelScope.launch { runCatching { LiveEpgUpdater(this@LiveViewModel, profile, streamId).update() } }
    }

    fun toggleFavorite(stream: XtreamLiveStream) {
        val profile = _ui.value.profile ?: return
        viewModelScope.launch {
            repo.toggleFavorite(profile.id, stream.stream_id, StreamType.LIVE, stream.name, stream.stream_icon, stream.category_id)
        }
    }

}
