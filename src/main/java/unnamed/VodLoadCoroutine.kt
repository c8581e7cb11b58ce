package unnamed

import com.velvavex.smarters.data.model.XtreamCategory
import com.velvavex.smarters.ui.vod.VodViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/**
 * Carga el perfil activo, las categorías VOD (con las categorías especiales al principio)
 * y las películas, y actualiza el estado de la UI.
 */
fun VodViewModel.loadVodContent(): suspend CoroutineScope.() -> Unit = load@{
    // Without an active profile the load stops here and the UI state is left untouched.
    val profile = repo.getActiveProfile() ?: return@load
    // Solo se muestra la carga si todavía no hay películas en pantalla.
    val isFirstLoad = _ui.value.streams.isEmpty()
    _ui.update { it.copy(profile = profile, isLoading = isFirstLoad, error = null) }
    try {
        val special = listOf(
            XtreamCategory("__recent__", "\u2295  Reci\u00e9n agregados"),
            XtreamCategory("__fav__", "\u2665  Favoritos"),
            XtreamCategory("__all__", "Todas las pel\u00edculas")
        )
        // The three special categories always come first, ahead of the repository ones.
        val categories = special + repo.getVodCategories(profile, false)
        val streams = repo.getVodStreams(profile)
        // "__recent__" becomes the selection only when nothing was selected yet, so a reload keeps
        // the user's choice.
        _ui.update {
            it.copy(
                categories = categories,
                selectedCategoryId = it.selectedCategory ?: "__recent__",
                streams = streams,
                isLoading = false
            )
        }
        rebuildNormalizedCache(streams)
        applyFilters()
    } catch (e: Exception) {
        // On failure the streams and categories already shown are kept; only the spinner is
        // cleared and the message set.
        _ui.update { it.copy(isLoading = false, error = e.message) }
    }
}
