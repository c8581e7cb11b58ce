/*
 * Refreshes the root model's repository and then resets `AdultFilter.pinFlow` to null; if the
 * refresh throws, the reset is skipped.
 */
package unnamed

import com.velvavex.smarters.ui.main.RootViewModel
import kotlinx.coroutines.CoroutineScope

class RootLoadCoroutine(
    private val model: RootViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        model.repo.refresh()
        AdultFilter.pinFlow.value = null
    }
}
