/*
 * Loads the live channels that support rewind for the active profile into the view model's UI
 * state; CatchupLoadJob is the suspend function object that runs this load for the view model it
 * holds.
 */
package unnamed

import com.velvavex.smarters.ui.catchup.CatchupViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

private suspend fun CatchupViewModel.loadCatchupChannels2() {
    val profile = repo.getActiveProfile() ?: return
    _ui.update { it.copy(profile = profile, isLoading = true, error = null) }
    // A failed login is treated the same as finding no rewind-capable channels.
    val capable = runCatching { catchup.login(profile.username, profile.password, true) }
        .getOrDefault(emptyMap())
    if (capable.isEmpty()) {
        _ui.update { it.copy(streams = emptyList(), filtered = emptyList(), isLoading = false,
            error = "No hay canales con rewind disponibles ahora") }
        return
    }
    val all = runCatching { repo.getLiveStreams(profile) }.getOrDefault(emptyList())
    // Keeps only the streams whose stream_id is a key of the login result.
    val channels = all.filter { capable.containsKey(it.stream_id) }
    _ui.update { it.copy(streams = channels, filtered = channels, isLoading = false) }
}

/** CatchupViewModel.load(): the suspend block launched in the view-model scope. */
class CatchupLoadJob(
    private val vm: CatchupViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = vm.loadCatchupChannels2()
}
