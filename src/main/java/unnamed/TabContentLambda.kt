/*
 * Navigation-host content for the main tabs. invoke runs the TabScreen composable in the Composer
 * it is handed, and TabScreen picks one screen by number, wiring each back action to popping the
 * back stack and each play or select action to PlayerLauncher, the app-held view models or further
 * navigation.
 */
package unnamed

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velvavex.smarters.VelvaVexApp
import com.velvavex.smarters.data.model.StreamType
import com.velvavex.smarters.ui.main.RootViewModel

/**
 * Content of the main tab routes; screen picks it: 1 live, 2 vod, 3 series, 4 catchup,
 * 5 settings (target is the RootViewModel there, the Context elsewhere), 0 search.
 */
class TabContentLambda(
    private val orientationSlot: (Orientation) -> Unit,
    private val immersiveSlot: (Boolean) -> Unit,
    private val isTv: Boolean,
    private val nav: NavHostController,
    private val target: Any,
    private val screen: Int,
) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, changed: Int) {
        // The composable lambda is called through its (Composer, Int) form with the host's
        // composer and a changed mask of 0.
        val content: @Composable () -> Unit = { TabScreen() }
        (content as (Composer, Int) -> Unit).invoke(composer, 0)
    }

    @Composable
    private fun TabScreen() {
        val app = VelvaVexApp.instance
        // popBackStack returns a Boolean; the trailing Unit makes this a () -> Unit that every
        // screen's onBack accepts.
        val back = { nav.popBackStack(); Unit }
        // For screen 3 target is cast during composition; for 4, 5 and search only when the play,
        // logout or channel callback fires, where a wrong type throws ClassCastException. In
        // search, a channel tap launches only with an active profile; a movie or series tap
        // selects it in the app-held view model before navigating, so the route opens on that
        // item.
        when (screen) {
            1 -> LiveScreen(viewModel = app.repositoryLazyThree.value, isLargeScreen = isTv, onBack = back)
            // Same VOD view model instance the search screen's movie tap selects into.
            2 -> VodScreen(viewModel = app.repositoryLazyFour.value, isLargeScreen = isTv, onBack = back)
            3 -> seriesDetailRoute(isTv, VodNavigator { back() }, episodePlayer(target as Context))
            4 -> CatchupContent(wide = isTv, onBack = back, onPlay = { url ->
                PlayerLauncher.launch(target as Context, url, "Catch-up", null, 0, StreamType.LIVE)
            })
            5 -> SettingsScreen(isVisible = isTv, onBack = back, onOpen = { (target as RootViewModel).logout() })
            else -> SearchScreen(
                showAppBar = !isTv,
                onBack = back,
                onChannelClick = { channel ->
                    app.settings.activeProfile?.let { profile ->
                        PlayerLauncher.launch(
                            target as Context, ContentRepository.buildLiveUrl(profile, channel.stream_id), channel.name,
                            channel.stream_icon, channel.stream_id, StreamType.LIVE,
                        )
                    }
                },
                onStreamClick = { movie ->
                    app.repositoryLazyFour.value.selectVod(movie)
                    nav.navigate("vod")
                },
                onVodClick = { series ->
                    app.seriesViewModel.selectSeries(series)
                    nav.navigate("series")
                },
            )
        }
    }
}
