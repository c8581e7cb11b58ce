package unnamed

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velvavex.smarters.data.model.StreamType

/** Content of the "offline" route: the downloads screen; a download plays from its local file. */
class OfflineContentLambda(
    private val orientationSlot: (Orientation) -> Unit,
    private val immersiveSlot: (Boolean) -> Unit,
    private val recentItems: State<*>,
    private val nav: NavHostController,
    private val context: Context,
) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, changed: Int) {
        // The composable lambda is run by calling it with the composer handed to invoke and a
        // changed mask of 0, so the screen composes inside the entry's own composition.
        val content: @Composable () -> Unit = {
            DownloadScreen(
                onBack = { nav.popBackStack() },
                onPlay = { download ->
                    val type = if (download.episodeId != null) StreamType.EPISODE else StreamType.VOD
                    PlayerLauncher.launch(
                        context, "alfaenc://" + download.id, download.title, download.icon, download.streamId, type,
                        download.positionMs, download.episodeId, download.seriesId, download.seasonNumber, download.episodeNumber,
                    )
                },
            )
        }
        (content as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}
