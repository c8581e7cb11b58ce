/*
 * Loads live streams and live categories for the active profile into two Compose states. If there
 * is no active profile, it returns and leaves both states unchanged.
 */
package unnamed

import androidx.compose.runtime.MutableState
import com.velvavex.smarters.data.local.ProfileEntity
import kotlinx.coroutines.CoroutineScope

class ProfileLoader(
    private val repository: ContentRepository,
    private val itemsState: MutableState<List<Any>>,
    private val listState: MutableState<List<Any>>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val profile: ProfileEntity = repository.getActiveProfile() ?: return
        // A failed load leaves an empty list in the state.
        itemsState.value = runCatching {
            repository.getLiveStreams(profile)
        }.getOrDefault(emptyList())
        // The category load runs even if the stream load failed, so each state is set on its own.
        listState.value = runCatching {
            repository.getLiveCategories(profile, false)
        }.getOrDefault(emptyList())
    }
}
