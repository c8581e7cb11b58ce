/*
 * Runs one sync pass for the active profile through runSync, which gets the history sync, the live
 * and series reset tasks, app.repositoryLazyFour's value, the repository, the profile and the busy
 * state.
 */
package unnamed

import com.velvavex.smarters.VelvaVexApp
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * One background sync (VelvaVexApp.startSync) of the active profile through the app-held view
 * models, which fills the repository caches: busy while it runs, ready once it ran.
 */
class SyncTask(private val app: VelvaVexApp, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repo = app.settings
        // A failing profile lookup becomes null instead of aborting the sync.
        val profile = runCatching { repo.getActiveProfile() }.getOrNull()
        runSync(WatchHistorySync, LiveResetTask(app), app.repositoryLazyFour.value, repo, profile, SeriesResetCoroutine(app), app.mutableBusyState)
        // Set only after runSync returns, and only when a profile was found.
        if (profile != null) app.mutableReadyState.value = true
    }
}
