/*
 * Consumes the channel until it closes, launching a separate `stateSyncTask` coroutine for each
 * handled value. At most one buffered value is skipped per step, and launched tasks run alongside
 * later ones.
 */
package unnamed

import androidx.compose.runtime.State
import androidx.compose.animation.core.Animatable as AnimatedValue
import androidx.compose.animation.core.AnimationSpec
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.launch

suspend fun CoroutineScope.collectItems(
    channel: ReceiveChannel<*>,
    itemSpec: AnimatedValue<Any?, *>,
    stateParam: State<AnimationSpec<Any?>>,
    translationMatrixState: State<((Any?) -> Unit)?>,
) {
    for (key in channel) {
        // Prefer the newest value already waiting in the channel.
        val latest = channel.tryReceive().getOrNull() ?: key
        launch {
            stateSyncTask(itemSpec, latest, stateParam, translationMatrixState)
        }
    }
}
