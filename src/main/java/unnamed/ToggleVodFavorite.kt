/*
 * Flips a VOD stream's favorite status for the active profile, using the favorite ids held in UI
 * state to choose between removing and adding.
 */
package unnamed

import com.velvavex.smarters.data.model.StreamType
import com.velvavex.smarters.data.model.XtreamVodStream
import com.velvavex.smarters.ui.vod.VodViewModel

internal suspend fun toggleVodFavorite(viewModel: VodViewModel,  stream: XtreamVodStream) {
    // Uses the profile cached in UI state first, then asks the repository, and does nothing if
    // neither has one.
    val profile =
        viewModel._ui.value.activeProfile ?: viewModel.repo.getActiveProfile() ?: return
    val current =
        viewModel._ui.value.favoriteIds
    val favIds: Set<Int> = current

    if (stream.stream_id in favIds) {
        viewModel.repo.removeFavorite(
            profile.id,
            stream.stream_id,
            StreamType.VOD
        )
    } else {
        viewModel.repo.toggleFavorite(
            profileId = profile.id,
            streamId = stream.stream_id,
            type = StreamType.VOD,
            title = stream.name,
            imageUrl = stream.stream_icon,
            categoryId = stream.category_id
        )
    }
}
