/*
 * Suspends while the app's live view model is reset and reloaded.
 */
package unnamed

import com.velvavex.smarters.VelvaVexApp
import com.velvavex.smarters.ui.live.LiveViewModel

internal class LiveResetTask(private val app: VelvaVexApp) {
    suspend fun run() { (app.repositoryLazyThree.value as LiveViewModel).resetAndLoadSuspend() }
}
