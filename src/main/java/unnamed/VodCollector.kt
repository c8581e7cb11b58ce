/*
 * Each emission replaces the favourite ids wholesale, and update reapplies the copy if _ui changed
 * meanwhile, so other fields set concurrently are kept.
 */
package unnamed

import com.velvavex.smarters.data.local.FavoriteEntity
import com.velvavex.smarters.ui.vod.VodViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/** Stores each emitted list of VOD favourites as the screen's favourite ids (kind 2). */
class VodCollector(private val viewModel: VodViewModel, private val kind: Int) : FlowCollector<List<FavoriteEntity>> {
    override suspend fun emit(value: List<FavoriteEntity>) {
        viewModel._ui.update { it.copy(favoriteIds = value.map { f -> f.streamId }.toSet()) }
    }
}
