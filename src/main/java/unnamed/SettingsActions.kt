/*
 * Settings-screen actions run as suspend blocks: one deletes the active profile's watch history on
 * the IO dispatcher, the other runs the update check there and hands its result and the end of
 * checking to SettingsViewModel.
 */
package unnamed

import com.velvavex.smarters.ui.settings.SettingsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** "Limpiar historial": deletes the active profile's watch history, which empties "continue watching". */
class ClearHistoryAction(private val repo: ContentRepository) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The cached activeProfile is used when set, else it is loaded; with no profile the action
        // returns and nothing is deleted.
        val profile = repo.activeProfile ?: repo.getActiveProfile() ?: return
        withContext(Dispatchers.IO) { repo.database.watchHistoryDao().clearAll(profile.id) }
    }
}

/** "Buscar actualizaciones": reads the update feed off the main thread and publishes the result. */
class CheckUpdateAction(private val model: SettingsViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            model._updateResult.value = withContext(Dispatchers.IO) {
                UpdateCheckCoroutine(2, null).invokeSuspend(Unit) as UpdateResult
            }
        } finally {
            // Runs whether the check returns or throws, so the checking flag is always cleared,
            // even when _updateResult keeps its previous value.
            model._checkingUpdate.value = false
        }
    }
}
