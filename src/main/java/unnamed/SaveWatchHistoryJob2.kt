/*
 * Deletes the continue-watching entry matching the entity's profile, stream, type and episode,
 * going through the dashboard view model's repository on the IO dispatcher.
 */
package unnamed

import com.velvavex.smarters.data.local.WatchHistoryEntity
import com.velvavex.smarters.ui.main.DashboardViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SaveWatchHistoryJob2(dashboardViewModel: DashboardViewModel,
    entity: WatchHistoryEntity,
){
    withContext(Dispatchers.IO) {
        dashboardViewModel.repo.deleteWatchHistoryCoroutine(
            entity.profileId,
            entity.streamId,
            entity.type,
            entity.episodeId,
        )
    }
}
