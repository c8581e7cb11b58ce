/*
 * Loads the first EPG listing for one stream on the IO dispatcher and stores it in the view
 * model's UI state, keyed by stream id. If no listing comes back, the state is left unchanged.
 */
package unnamed

import com.velvavex.smarters.data.local.ProfileEntity
import com.velvavex.smarters.ui.live.LiveViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LiveEpgUpdater(
    private val viewModel: LiveViewModel,
    private val profile: ProfileEntity,
    private val streamId: Int,
) {
    suspend fun update() {
        val listing = withContext(
            Dispatchers.IO,
        ) { EpgFetchBlock(viewModel.repo, profile, streamId, 1, null)(this) }
            .epg_listings
            .firstOrNull()
            ?: return

        // Retry until the state is swapped without a concurrent change.
        val ui = viewModel._ui
        while (true) {
            val state = ui.value
            val updated = state.copy(
                epgByStreamId = if (state.epgByStreamId.isEmpty()) {
                    mapOf(streamId to listing)
                } else {
                    state.epgByStreamId.toMutableMap().apply {
                        put(streamId, listing)
                    }
                },
            )
            // This fails if another writer replaced the value after it was read, and the loop then
            // starts again from the new value.
            if (ui.compareAndSet(state, updated)) break
        }
    }
}
