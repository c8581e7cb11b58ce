/*
 * Holds animated x, y and z offsets, plus dragging and settled flags, for an anchored swipe.
 * settle() runs in a fixed order: it resets y, marks dragging, waits for velocityTracker to be
 * completed elsewhere, then springs x to 1 and marks settled.
 */
package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.SpringSpec
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch

class SwipeAnchorState(
    var anchorOffset: Offset,
    val threshold: Float,
    val enabled: Boolean,
) {
    val offsetX = Animatable(initialValue = 0F)
    val offsetY = Animatable(initialValue = 0F)
    val offsetZ = Animatable(initialValue = 0F)

    val velocityTracker = CompletableDeferred<Unit>(null)

    init {
    }

    var lastValue: Float? = null

    var velocityOffset: Offset? = null

    val isDragging = mutableStateOf(false)
    val isSettled = mutableStateOf(false)

    suspend fun settle() {
        coroutineScope {
            launch {
                offsetY.snapTo(0f)
            }
        }
        isDragging.value = true
        // Suspends until velocityTracker is completed, so isSettled turns true only after that
        // signal.
        velocityTracker.await()
        coroutineScope {
            launch {
                offsetX.animateTo(1f, SpringSpec(stiffness = Spring.StiffnessMediumLow))
                isSettled.value = true
            }
        }
    }
}
