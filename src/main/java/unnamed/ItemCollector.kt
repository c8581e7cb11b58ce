package unnamed

import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.launch

suspend fun CoroutineScope.collectItems(
    channel: ReceiveChannel<*>,
    itemSpec: AnimatedValue,
    stateParam: State<*>,
    translationMatrixState: State<*>,
) {
    // The loop ends when the channel is closed.
    for (key in channel) {
        // Prefer the newest value already waiting in the channel.
        val latest = channel.tryReceive().getOrNull() ?: key
        // Tasks are launched without waiting, so syncs for successive keys may overlap.
        launch {
            stateSyncTask(latest, itemSpec, stateParam, translationMatrixState)
        }
    }
}
