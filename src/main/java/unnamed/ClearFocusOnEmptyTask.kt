/*
 * Runs only when the filtered list has items: it raises the search-focus flag, force-clears focus,
 * waits 800 ms and lowers the flag again.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import kotlinx.coroutines.delay

suspend fun ClearFocusOnEmptyTask(
    presenter: SeriesUiState,
    searchFocusedState: MutableState<Boolean>,
    focusManager: FocusManager,
) {
    if (presenter.filtered.isNotEmpty()) {
        searchFocusedState.value = true
        // An exception from clearing focus is swallowed, so the flag is still lowered after the
        // delay.
        try {
            focusManager.clearFocus(force = true)
        } catch (_: Throwable) {
        }
        delay(800)
        searchFocusedState.value = false
    }
}
