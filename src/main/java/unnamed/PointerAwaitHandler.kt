package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Marks the press state, waits for the first down and hands it to [haptic] unless that is
 * the default handler, then waits for the up or a cancellation and reports it to [s].
 * [onTap] receives the position of the up.
 */
internal suspend fun AwaitPointerEventScope.handlePointerAwait(
    scope: CoroutineScope,
    haptic: SuspendHandler,
    onTap: ((Offset) -> Unit)?,
    s: PressState
) {
    // Start a child job that tracks pressed state
    scope.launch {
        markPressed(s)
    }

    // Wait for first down
    val down = PointerGestures.awaitFirstDown(this)
    // Consuming the down keeps other pointer handlers from acting on the same press.
    down.consume()

    // Hand the down to the press handler unless it is the default one
    if (haptic != PointerGestures.DefaultConfig) {
        // Launched rather than awaited, so waiting for the up starts immediately.
        scope.launch { dispatchEvent(haptic, s, down) }
    }

    // Wait for up or cancellation
    val up = PointerGestures.waitForUpOrCancellation(this, PointerEventPass.Main)
    // null means the gesture was cancelled, so onTap is not called.
    if (up == null) {
        scope.launch { markCancelled(s) }
    } else {
        up.consume()
        scope.launch { markTapped(s) }
        // Runs synchronously, possibly before the launched markTapped coroutine has started.
        onTap?.invoke(up.position)
    }
}
