/*
 * Loads the active profile's live categories and streams into the LiveViewModel UI state, putting
 * an all-channels and a favourites pseudo category ahead of the fetched ones, then rebuilds the
 * normalized cache and reapplies filters. With no active profile, or when any load step throws, it
 * stores an error message and sets streamsEmpty to false.
 */
package unnamed

import com.velvavex.smarters.data.model.XtreamCategory
import com.velvavex.smarters.ui.live.LiveViewModel
import kotlinx.coroutines.flow.update

internal suspend fun LiveViewModel.loadCategories() {
    val profile = repo.getActiveProfile() ?: run {
        _ui.update { it.copy(streamsEmpty = false, error = "Sin sesión activa") }
        return
    }
    // streamsEmpty is set true only when no streams are held yet, and every later path sets it
    // back to false.
    val streamsEmpty = _ui.value.streams.isEmpty()
    _ui.update { it.copy(profile = profile, streamsEmpty = streamsEmpty, error = null) }
    try {
        val cats = listOf(XtreamCategory("__all__", "Todos los canales")) +
            listOf(XtreamCategory("__fav__", "♥  Favoritos")) +
            repo.getLiveCategories(profile, false)
        val streams = repo.getLiveStreams(profile)
        _ui.update {
            it.copy(
                categories = cats,
                selectedCategoryId = it.selectedCategoryId ?: "__all__",
                streams = streams,
                filtered = streams,
                streamsEmpty = false
            )
        }
        rebuildNormalizedCache(streams)
        applyFilters()
    } catch (e: Exception) {
        _ui.update { it.copy(streamsEmpty = false, error = e.message ?: "Error al cargar") }
    }
}
