package unnamed

import com.velvavex.smarters.data.local.ProfileEntity
import com.velvavex.smarters.ui.search.SearchViewModel

import java.util.HashMap

import kotlinx.coroutines.flow.update

/**
 * Carga el catálogo VOD completo del proveedor (con caché), construye el
 * índice normalizado para búsqueda y filtra.
 */
internal suspend fun loadSearchVod(vm: SearchViewModel, profile: ProfileEntity) {
    // A cached catalogue is used when present; a failed fetch becomes an empty list, so search
    // still runs.
    vm.allVod = vm.repo.cachedMovies ?: runCatching { vm.repo.getVodStreams(profile) }.getOrDefault(emptyList())
    // Normalizes each name once, keyed by stream_id; a duplicate id keeps the last name.
    vm.vodNormCache = HashMap<Int, String>(vm.allVod.size).also { m ->
        for (x in vm.allVod) m[x.stream_id] = TextNormalizer.normalize(x.name)
    }
    vm._ui.update { it.copy(loadedCount = it.loadedCount + 1) }
    // Blocked categories are rebuilt before filtering so the filter sees the current set.
    vm.rebuildBlockedCategories()
    vm.applyFilters()
}
