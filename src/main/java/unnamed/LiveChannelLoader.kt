/*
 * Mirrors the live-stream favourite ids of the active profile into the view model's id set,
 * refreshing it on each emission while load runs.
 */
package unnamed

import com.velvavex.smarters.data.model.StreamType
import com.velvavex.smarters.ui.live.LiveViewModel

class LiveChannelLoader(private val viewModel: LiveViewModel) {

    suspend fun load() {
        // With no active profile, load returns at once, and each emission replaces the whole set
        // rather than merging into it.
        val profile = viewModel.repo.getActiveProfile() ?: return
        viewModel.repo.observeFavorites(profile.id, StreamType.LIVE).collect { favorites ->
            viewModel._favoriteIds.value = favorites.mapTo(mutableSetOf()) { it.streamId }
        }
    }
}
