package unnamed

import androidx.compose.material3.internal.animateTo

/**
 * Animates the sheet state to its expanded value.
 */
class ExpandAnimation(private val state: Q50) {
    suspend fun run() {
        val draggableState = state.c
        // l is read once at the start of the call.
        draggableState.animateTo(R50.Expanded, draggableState.l.floatValue)
    }
}
