/*
 * Adds or removes a series favourite for the current profile, choosing the action by whether the
 * series id is already in the UI state's favourite set.
 */
package unnamed

import android.util.Log

import com.velvavex.smarters.data.model.StreamType
import com.velvavex.smarters.data.model.XtreamSeries
import com.velvavex.smarters.ui.series.SeriesViewModel

/** Marca o quita una serie como favorito. */
internal suspend fun toggleSeriesFavorite(vm: SeriesViewModel, series: XtreamSeries) {
    // Falls back to the repository's active profile when the UI state has none yet.
    val profile = vm._ui.value.profile ?: vm.repo.getActiveProfile()
    if (profile == null) {
        Log.w("AlfaFav", "Sin perfil activo: no se puede marcar favorito")
        return
    }
    val isFav = vm._ui.value.favoriteIds.contains(series.series_id)
    if (isFav) vm.repo.removeFavorite(profile.id, series.series_id, StreamType.SERIES)
    else vm.repo.toggleFavorite(profile.id, series.series_id, StreamType.SERIES, series.name, series.cover, series.category_id)
}
