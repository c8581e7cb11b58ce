/*
 * Holds the callbacks the main navigation host uses: navigating by kind, opening a favourite by
 * its stored type, and setting orientation and immersive mode for the sign-in screen. They act on
 * a NavHostController, and for favourites also on the application instance's settings, repository
 * and series view model.
 */
package unnamed

import androidx.navigation.NavHostController
import com.velvavex.smarters.VelvaVexApp
import com.velvavex.smarters.data.local.FavoriteEntity
import com.velvavex.smarters.data.model.StreamType
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Navigation callbacks of the main host by kind: 0 sign-in done (dashboard replaces login),
 * 2 and 3 the dashboard's top button (search), 9 back.
 */
class FocusCallback(private val target: Any?, private val kind: Int) : () -> Unit {
    override fun invoke() {
        // target must be a NavHostController. Kind 0 navigates only from login, so a repeated call
        // elsewhere does nothing. Every kind other than 0, 2 and 3 pops the back stack.
        val nav = target as NavHostController
        when (kind) {
            0 -> if (nav.currentDestination?.route == "login") {
                nav.navigate("dashboard") { popUpTo("login") { inclusive = true } }
            }
            2, 3 -> nav.navigate("search")
            else -> nav.popBackStack()
        }
    }
}

/**
 * Opens a favourite (kind 2): a channel plays at once, a movie or a series opens its screen with
 * it selected.
 */
class ScopeCallback(private val nav: NavHostController, private val kind: Int) : (FavoriteEntity) -> Unit {
    override fun invoke(favorite: FavoriteEntity) {
        val app = VelvaVexApp.instance
        // A type string that is not a StreamType name makes valueOf throw. runCatching turns that
        // into null, and the else branch ignores the favourite.
        when (runCatching { StreamType.valueOf(favorite.type) }.getOrNull()) {
            StreamType.LIVE -> {
                // Without an active profile no stream URL can be built, so nothing opens.
                val profile = app.settings.activeProfile ?: return
                PlayerLauncher.launch(
                    nav.context, ContentRepository.buildLiveUrl(profile, favorite.streamId), favorite.name, favorite.icon,
                    favorite.streamId, StreamType.LIVE,
                )
            }
            StreamType.VOD -> {
                val profile = app.settings.activeProfile ?: return
                // The movie is looked up in the background and selected only if found. Navigation
                // to vod happens at once, so the screen can open before the selection arrives.
                app.applicationScope.launch {
                    app.settings.getVodStreams(profile).firstOrNull { it.stream_id == favorite.streamId }
                        ?.let { app.repositoryLazyFour.value.selectVod(it) }
                }
                nav.navigate("vod")
            }
            StreamType.SERIES -> {
                app.seriesViewModel.openSeriesById(favorite.streamId)
                nav.navigate("series")
            }
            else -> Unit
        }
    }
}

/**
 * Entering sign-in: TV keeps landscape and immersive full screen; phones and tablets get portrait
 * with the system bars.
 */
class EffectCoroutine(
    private val onLaunch: (Orientation) -> Unit,
    private val enabled: Boolean,
    private val onDispose: (Boolean) -> Unit,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * completion is not stored.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        onLaunch(if (enabled) Orientation.LANDSCAPE else Orientation.PORTRAIT)
        onDispose(enabled)
    }
}
