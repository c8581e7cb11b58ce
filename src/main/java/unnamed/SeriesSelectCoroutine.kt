package unnamed

import android.util.Log

import com.velvavex.smarters.data.local.ProfileEntity
import com.velvavex.smarters.data.model.XtreamSeries
import com.velvavex.smarters.ui.series.SeriesViewModel

import kotlinx.coroutines.flow.update

suspend fun SeriesSelectCoroutine(model: SeriesViewModel, seriesId: Int) {
        // Perfil del estado o, si falta, el activo del repositorio.
        val profile: ProfileEntity = model._ui.value.profile
            ?: model.repo.getActiveProfile()
            ?: run {
                Log.w("AlfaSeries", "Sin perfil activo: no se puede abrir la serie $seriesId")
                return
            }
        // The profile is stored only when it came from the repository, so later calls skip that
        // lookup.
        if (model._ui.value.profile == null) {
            model._ui.update { it.copy(profile = profile) }
        }
        var seriesList = model._ui.value.seriesList
        if (seriesList.isEmpty()) {
            // Un fallo de carga cuenta como catálogo vacío.
            seriesList = runCatching { model.repo.getSeriesList(profile) }.getOrDefault(emptyList())
            // An empty result is not stored, so the next call loads again.
            if (seriesList.isNotEmpty()) {
                model._ui.update { it.copy(seriesList = seriesList) }
            }
        }
        // When ids repeat, the first match wins.
        val series = seriesList.firstOrNull { it.series_id == seriesId }
        if (series != null) {
            model.selectSeries(series)
            return
        }
        // Serie desconocida: se abre con sólo su id y título vacío.
        model.selectSeries(XtreamSeries(name = "", series_id = seriesId, cover = null))
    }
