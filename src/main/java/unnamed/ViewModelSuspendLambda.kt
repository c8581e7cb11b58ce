/*
 * For each profile emitted upstream, returns the flow that feeds FavoritesViewModel: a null
 * profile gives a single empty FavoritesUiState, otherwise that profile's three favourite lists
 * are combined into one state.
 */
package unnamed

import com.velvavex.smarters.data.local.ProfileEntity
import com.velvavex.smarters.data.model.StreamType
import com.velvavex.smarters.ui.favorites.FavoritesViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlin.coroutines.Continuation

/**
 * FavoritesViewModel's flatMapLatest step (kind 1): for the active profile, its live, movie and series
 * favourites as one FavoritesUiState; no profile gives the empty state.
 */
class ViewModelSuspendLambda(
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val vm: FavoritesViewModel,
    private val kind: Int,
) : suspend (ProfileEntity?) -> Flow<FavoritesUiState> {

    override suspend fun invoke(profile: ProfileEntity?): Flow<FavoritesUiState> {
        if (profile == null) return flowOf(FavoritesUiState())
        val repo = vm.repo
        // combine emits only after each of the three flows has emitted once, then again whenever
        // any changes, reusing the latest value of the other two.
        return combine(
            repo.observeFavorites(profile.id, StreamType.LIVE),
            repo.observeFavorites(profile.id, StreamType.VOD),
            repo.observeFavorites(profile.id, StreamType.SERIES),
        ) { live, vod, series -> FavoritesUiState(profile, live, vod, series) }
    }
}
