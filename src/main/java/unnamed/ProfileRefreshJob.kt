package unnamed

import com.velvavex.smarters.VelvaVexApp

private suspend fun runProfileRefreshJob() {
    val repo = VelvaVexApp.instance.settings
    // Without an active profile there is nothing to refresh.
    val profile = repo.getActiveProfile() ?: return
    // Any refresh failure is swallowed.
    runCatching {
        repo.refreshLiveStreams(profile)
    }
}
