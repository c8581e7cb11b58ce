/*
 * Runs one content sync in a fixed order with a progress flag raised around it; the typealiases
 * only rename existing types for that call.
 */
package unnamed

import com.velvavex.smarters.ui.vod.VodViewModel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

/** The parts one sync runs (runSync / WatchHistorySync.sync), under the names SyncRunner gives them. */
internal typealias LiveChannel = LiveResetTask
internal typealias VodRef = VodViewModel
internal typealias SyncClient = ContentRepository
internal typealias SyncHandler = SeriesResetCoroutine
internal typealias ProfileProgress = MutableStateFlow<Boolean>

/**
 * One content sync for a profile: the account status, then the live, movie and series lists, each
 * part failing on its own. progress is true while it runs. Returns null when there is no profile.
 */
internal object WatchHistorySync {
    suspend fun sync(live: LiveChannel, vod: VodRef, client: SyncClient, profile: Any?, apply: SyncHandler, progress: ProfileProgress): Any? {
        if (profile == null) return null
        // The flag is set before any step and cleared in finally, so it drops even when a step
        // throws or the sync is cancelled.
        progress.value = true
        try {
            // Each step is wrapped in runCatching, so its failure is dropped and the next step
            // still runs; no step's result is kept.
            runCatching { client.fetchAccountStatus() }
            runCatching { live.run() }
            runCatching { vod.resetAndLoadSuspend() }
            // coroutineScope hands the handler a scope and returns only after every coroutine
            // launched in that scope has finished.
            runCatching { coroutineScope { apply.invoke(this) } }
        } finally {
            progress.value = false
        }
        // The profile comes back unchanged, typed as Any?, only when it was non-null.
        return profile
    }
}
