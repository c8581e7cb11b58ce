/*
 * Collects the active profile's VOD favorites into a VodCollector in mode 2, or returns when no
 * profile is active.
 */
package unnamed

import com.velvavex.smarters.data.model.StreamType
import com.velvavex.smarters.ui.vod.VodViewModel

internal suspend fun loadVod(viewModel: VodViewModel) {
    val active = viewModel.repo.getActiveProfile() ?: return
    viewModel.repo.observeFavorites(active.id, StreamType.VOD).collect(VodCollector(viewModel, 2))
}
