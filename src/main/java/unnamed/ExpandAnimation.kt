package unnamed

import androidx.compose.material3.SheetState as Q50

/**
 * Animates the sheet state to its expanded value.
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
class ExpandAnimation(private val state: Q50) {
    suspend fun run() {
        // l is read once at the start of the call.
        state.expand()
    }
}
