/*
 * Compose screen tests for favourites and search, run under Robolectric on a 1280×720 landscape
 * configuration. LiveTestSupport.around wraps the compose rule in a rule chain and hands the
 * shared environment (repository, profile, app, base URL) to env before each test. The favourites
 * test seeds one live, one film and one series favourite, hosts FavoritesScreen in a NavHost whose
 * vod and series routes are empty, and checks where each tap leads. The search test drives
 * SearchViewModel directly and waits on its isSearching flag before asserting on screen text.
 */
package unnamed

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.assertHeightIsEqualTo
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.velvavex.smarters.data.model.StreamType
import com.velvavex.smarters.data.model.XtreamLiveStream
import com.velvavex.smarters.ui.favorites.FavoritesViewModel
import com.velvavex.smarters.ui.player.PlayerActivity
import com.velvavex.smarters.ui.search.SearchViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.LiveTestSupport.Companion.waitUntil

/** Favourites and search on screen: a favourite opens from its tab; search starts on its empty state and opens a result. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h720dp-land")
class FavoritesSearchScreenTest {
    /**
     * Assigned by the rule chain's callback before each test body runs, which is why it is
     * lateinit.
     */
    private lateinit var env: LiveTestSupport
    private val compose = createAndroidComposeRule<ComponentActivity>()

    /**
     * The chain orders the environment's setup around the compose rule, so env is ready before any
     * content is set.
     */
    @get:Rule
    val order: RuleChain = LiveTestSupport.around(compose) { env = it }


    @Test
    fun eachFavouriteOpensFromItsTab() {
        runBlocking {
            env.repo.toggleFavorite(env.profile.id, 101, StreamType.LIVE, "Noticias 24 HD", null, "1")
            env.repo.toggleFavorite(env.profile.id, 201, StreamType.VOD, "El Viaje", null, "10")
            env.repo.toggleFavorite(env.profile.id, 301, StreamType.SERIES, "Los Vecinos", null, "20")
        }
        val vm = FavoritesViewModel(env.repo)
        lateinit var nav: NavHostController
        compose.setContent {
            nav = rememberNavController()
            NavHost(nav, startDestination = "favorites") {
                // The vod and series destinations render nothing; the test only checks that
                // navigation reached their routes and that the shared view models selected the
                // item.
                composable("favorites") { FavoritesScreen(false, {}, ScopeCallback(nav, 2), vm) }
                composable("vod") {}
                composable("series") {}
            }
        }
        compose.waitForText("Noticias 24 HD")
        compose.onNodeWithText("Noticias 24 HD").performClick()
        // A live favourite does not navigate; it starts PlayerActivity with the stream's URL built
        // from the server base, the live path and the stream id.
        val intent = shadowOf(compose.activity).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, intent.component?.className)
        assertEquals("${env.base}/live/demo/demo2024/101.ts", intent.getStringExtra(PlayerActivity.EXTRA_URL))

        compose.onNodeWithText("Películas").performClick()
        compose.waitForText("El Viaje")
        compose.onNodeWithText("El Viaje").performClick()
        // The view models' work runs on the main looper's clock.
        waitUntil { env.app.repositoryLazyFour.value.ui.value.selectedVod?.stream_id == 201 }
        assertEquals("vod", nav.currentDestination?.route)

        // Pops back to the favourites route before the next tab; the nav controller is touched on
        // the UI thread.
        compose.runOnUiThread { nav.popBackStack() }
        compose.onNodeWithText("Series").performClick()
        compose.waitForText("Los Vecinos")
        compose.onNodeWithText("Los Vecinos").performClick()
        waitUntil { env.app.seriesViewModel.ui.value.selectedSeries?.series_id == 301 }
        assertEquals("series", nav.currentDestination?.route)
    }

    @Test
    fun searchStartsEmptyAndOpensAResult() {
        var opened: XtreamLiveStream? = null
        val vm = SearchViewModel(env.repo)
        // The result callback records the tapped live stream, so the assertion below can check its
        // id.
        compose.setContent { SearchScreen(false, {}, { opened = it }, {}, {}, vm) }
        // Both texts form the empty state shown before any query is entered.
        compose.waitForText("Busca en todo el contenido")
        compose.waitForText("Películas, series y canales en vivo")
        vm.search("noticias 24")
        // The search runs after 300 ms of quiet on the main looper's clock.
        waitUntil { !vm.ui.value.isSearching }
        compose.waitForText("Noticias 24 HD")
        compose.onNodeWithText("Noticias 24 HD").performClick()
        assertEquals(101, opened?.stream_id)

        // A film's poster keeps the 2:3 box of its 112 dp card before its image loads.
        vm.search("risas")
        waitUntil { !vm.ui.value.isSearching }
        compose.waitForText("Risas en Familia")
        // 168 dp is the 112 dp card width times 3/2, the height of a 2:3 poster box.
        compose.onNodeWithContentDescription("Risas en Familia", useUnmergedTree = true).assertHeightIsEqualTo(168.dp)
    }
}
