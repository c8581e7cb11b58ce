package unnamed

import com.velvavex.smarters.VelvaVexApp
import com.velvavex.smarters.data.local.ProfileEntity
import com.velvavex.smarters.data.local.WatchHistoryEntity
import com.velvavex.smarters.ui.main.DashboardViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlin.coroutines.Continuation

/**
 * What the dashboard shows: the active profile (greeting, expiry badge), its continue-watching
 * row, and whether a content sync ("ACTUALIZAR") is running. Java reads the row as the field `items`
 * and the sync flag as `enabled`.
 */
data class DashboardState(
    val profile: ProfileEntity? = null,
    @JvmField val items: List<WatchHistoryEntity> = emptyList(),
    @JvmField val enabled: Boolean = false,
) {
    val history: List<WatchHistoryEntity> get() = items
    val isRefreshing: Boolean get() = enabled
}

/**
 * Maps the active profile to the dashboard state flow: the profile's continue-watching entries,
 * one per movie/series (HistoryFlowCollector mode 1, at most ten), with the app's sync flag.
 */
class DashboardStateTransform(
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val model: DashboardViewModel,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (ProfileEntity?) -> Flow<DashboardState> {
    override suspend fun invoke(profile: ProfileEntity?): Flow<DashboardState> {
        val busy = VelvaVexApp.instance.busyFlow
        if (profile == null) return busy.map { DashboardState(null, emptyList(), it) }
        val history = flow<Any?> {
            model.repo.database.watchHistoryDao().getContinueWatching(profile.id)
                .collect(HistoryFlowCollector(this, model.repo, 1))
        }
        return combine(history, busy) { entries, refreshing ->
            @Suppress("UNCHECKED_CAST")
            DashboardState(profile, entries as List<WatchHistoryEntity>, refreshing)
        }
    }
}
