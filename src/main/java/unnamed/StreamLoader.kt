/*
 * Resolves a stream URL for the active profile and the given index. If a URL comes back, it
 * updates the state holders and starts playback on the player. With no active profile or no URL,
 * nothing changes.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import com.velvavex.smarters.data.local.ProfileEntity

suspend fun StreamLoader(
    repository: ContentRepository,
    streamResolver: CatchupApi,
    providerId: Int,
    index: Int,
    player: ExoPlayer,
    isLoading: MutableState<Boolean>,
    streamUrl: MutableState<String?>,
    previousUrl: MutableState<String?>,
    selectedIndex: MutableState<Int?>,
    errorMessage: MutableState<String?>
) {
    val profile: ProfileEntity = repository.getActiveProfile() ?: return
    val streamUrl2 = streamResolver.buildStreamUrl(
        providerId,
        profile.username,
        profile.password,
        index,
    )
    if (streamUrl2 != null) {
        // previousUrl is captured only when no load is running. During rapid repeated selections
        // it keeps the URL from before the first one.
        if (!isLoading.value) {
            previousUrl.value = streamUrl.value
        }
        isLoading.value = true
        selectedIndex.value = index
        errorMessage.value = null
        streamUrl.value = streamUrl2
        val item: MediaItem = MediaItem.fromUri(streamUrl2)
        player.setMediaItem(item)
        player.prepare()
        player.setPlayWhenReady(true)
    }
}
