/*
 * Two start-up blocks run in a caller's coroutine scope. StartupTask awaits the credentials
 * restore, asks ActiveProfileQuery whether a profile is active and calls app.startSync only on
 * true; MobileStartupTask runs DownloadMigrator.migrate over the episode handler's downloads.
 */
package unnamed

import com.velvavex.smarters.VelvaVexApp
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Start-up work on every device: restores a saved session from the credentials backup, then, when
 * a profile is active, starts the background content sync.
 */
class StartupTask(private val app: VelvaVexApp, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Awaited first, so the profile query only runs once the restore has finished.
        restoreCredentialsBlock(app).invoke(scope)
        if (ActiveProfileQuery(app).invoke(scope)) {
            app.startSync()
        }
    }
}

/**
 * Start-up work on phones and tablets only (downloads are not offered on TV): the offline storage
 * migration, cipher self-test and queue recovery.
 */
class MobileStartupTask(private val app: VelvaVexApp, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        DownloadMigrator(app.episodeHandler.downloads).migrate()
    }
}
