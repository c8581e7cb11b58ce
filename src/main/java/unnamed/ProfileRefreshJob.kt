package unnamed

import com.velvavex.smarters.VelvaVexApp
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

private suspend fun runProfileRefreshJob() {
    val repo = VelvaVexApp.instance.settings
    // Without an active profile there is nothing to refresh.
    val profile = repo.getActiveProfile() ?: return
    // Any refresh failure is swallowed.
    runCatching {
        repo.refreshLiveStreams(profile)
    }
}

/**
 * Launched in the application scope each time the dashboard opens (OrientationInitAction): runs
 * runProfileRefreshJob. The int is the lambda arity the launch site passes.
 */
class ProfileRefreshJob(arity: Int, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        runProfileRefreshJob()
    }
}
