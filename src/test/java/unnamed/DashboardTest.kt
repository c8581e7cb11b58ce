/*
 * Checks MainActivity's dashboard and the rules beneath it. Before the activity launches,
 * DashboardTest seeds a signed-in profile whose account expires ten days out, plus two partly
 * watched movies. It then checks the greeting, the expiry badge, the continue-watching row, logout
 * with a second sign-in, and the exit dialog. DashboardRulesTest uses a bare ComponentActivity to
 * check ExpiryBadge bands, HistoryFlowCollector's de-duplication and cap, and how
 * NavigationHandler maps cards and HomeSection values to routes or to MultiViewActivity. In both
 * classes the RuleChain runs cleanStart before the Compose rule starts the activity.
 */
package unnamed

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.createGraph
import androidx.test.core.app.ApplicationProvider
import com.velvavex.smarters.VelvaVexApp
import com.velvavex.smarters.app.cleanStart
import com.velvavex.smarters.data.local.WatchHistoryEntity
import com.velvavex.smarters.ui.main.DashboardViewModel
import com.velvavex.smarters.ui.main.MainActivity
import com.velvavex.smarters.ui.main.RootViewModel
import com.velvavex.smarters.ui.player.MultiViewActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.LiveTestSupport.Companion.waitUntil
import java.util.Calendar

/** Dashboard, continue watching, logout, exit; and the rules they rest on. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h720dp-land")
class DashboardTest {
    private lateinit var env: LiveTestSupport
    private val compose = createAndroidComposeRule<MainActivity>()

    /** Before the app starts: a demo profile signed in whose account ends in 10 days (plus an hour), two half-watched movies. */
    @get:Rule
    val order: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        // The outer rule's before runs ahead of the Compose rule. That way the database already
        // holds the profile and history when MainActivity first reads them. after runs last, so
        // env stops only once the activity is gone.
        override fun before() {
            cleanStart()
            env = LiveTestSupport()
            runBlocking {
                // Expiry is in Unix seconds: now plus 10 days plus one hour. The extra hour is a
                // margin so the days-left count still reads 10 while the test runs.
                val exp = (System.currentTimeMillis() + 10 * 86_400_000L + 3_600_000L) / 1000
                env.app.database.profileDao().update(env.profile.copy(expDate = exp.toString()))
                val dao = env.app.database.watchHistoryDao()
                dao.upsert(history(env, 201, "El Viaje"))
                // lastWatched values of 1 and 2 give the two rows a fixed order.
                dao.upsert(history(env, 202, "Risas en Familia", lastWatched = 2L))
            }
        }

        override fun after() = env.stop()
    }).around(compose)

    /**
     * Each row is 600_000 ms into a 6_000_000 ms movie, which is 10 minutes of 100, or 10 %
     * watched.
     */
    private fun history(e: LiveTestSupport, id: Int, name: String, lastWatched: Long = 1L) = WatchHistoryEntity(
        e.profile.id, id, "VOD", name, null, positionMs = 600_000, durationMs = 6_000_000, lastWatched = lastWatched,
    )


    @Test
    fun dashboardShowsGreetingExpiryBadgeHistoryAndSections() {
        compose.waitForText("EXPLORAR")
        compose.waitForText("El Viaje")
        val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        // These are the hour bands the greeting must follow: 5 to 11 morning, 12 to 18 afternoon,
        // otherwise night.
        val greeting = if (hour in 5..11) "Buenos días" else if (hour in 12..18) "Buenas tardes" else "Buenas noches"
        compose.onNodeWithText(greeting).assertExists()
        // The expiry seeded ten days ahead shows as 10 días.
        compose.onNodeWithText("10 días").assertExists()
        compose.onNodeWithText("CONTINUAR VIENDO").assertExists()
        compose.onNodeWithText("Risas en Familia").assertExists()
        for (title in listOf("TV en vivo", "Películas", "Series", "Favoritos", "Multipantalla", "Descargas")) {
            compose.onNodeWithText(title).assertExists()
        }
    }

    @Test
    fun continueWatchingRemovesOneAndClearsAll() {
        val vm = DashboardViewModel()
        // A collector stays on the main dispatcher for the whole test, so the state flow is
        // subscribed while history loads and changes. It is cancelled at the end.
        val collecting = CoroutineScope(Dispatchers.Main).launch { vm.state.collect {} }
        // The view model sees the two rows seeded in before.
        waitUntil { vm.state.value.history.size == 2 }
        // Removing 201 must leave only 202. Clearing must then leave nothing.
        vm.removeFromContinueWatching(vm.state.value.history.first { it.streamId == 201 })
        waitUntil { vm.state.value.history.map { it.streamId } == listOf(202) }
        vm.clearAllContinueWatching()
        waitUntil { vm.state.value.history.isEmpty() }
        collecting.cancel()
    }

    @Test
    fun logoutReturnsToSignIn() {
        compose.waitForText("EXPLORAR")
        // ViewModelProvider on the activity returns the activity-scoped RootViewModel, the same
        // instance the screen observes.
        ViewModelProvider(compose.activity)[RootViewModel::class.java].logout()
        compose.waitForText("INGRESAR")
        // After logout no profile is active. The sign-in below gets the same profile id back, with
        // its history shown.
        assertNull(runBlocking { env.app.database.profileDao().getActive() })
        // Signing in again keeps the profile, with its history.
        compose.onNodeWithText("Usuario o email").performTextInput("demo")
        compose.onNodeWithText("Contraseña").performTextInput("demo2024")
        compose.onNodeWithText("INGRESAR").performClick()
        compose.waitForText("El Viaje")
        assertEquals(env.profile.id, runBlocking { env.app.database.profileDao().getActive() }?.id)
    }

    @Test
    fun exitDialogEndsTheActivity() {
        compose.waitForText("EXPLORAR")
        // The side bar's buttons come first: search, settings, exit (power).
        compose.onAllNodes(hasClickAction())[2].performClick()
        compose.waitForText("¿Seguro que quieres salir?")
        compose.onNodeWithText("Salir").performClick()
        // Confirming Salir must finish the activity within 5 s.
        compose.waitUntil(5_000) { compose.activity.isFinishing }
    }
}

/** Rules under the dashboard: expiry badge bands, history de-duplication, drawer routing by section. */
@RunWith(RobolectricTestRunner::class)
class DashboardRulesTest {
    private val compose = createAndroidComposeRule<ComponentActivity>()

    @get:Rule
    val order: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        // cleanStart runs before the Compose rule launches its ComponentActivity.
        override fun before() {
            cleanStart()
        }
    }).around(compose)

    /**
     * A getter, so each use looks up the application when called rather than when the test
     * instance is built.
     */
    private val app get() = ApplicationProvider.getApplicationContext<VelvaVexApp>()

    @Test
    fun expiryBadgeBandsByDaysLeft() {
        val now = System.currentTimeMillis()
        // This uses the same +1 h margin as the seeded profile. exp(-2) lies two days in the past
        // and must read Expirada, while 45 days shows Activa instead of a count.
        fun exp(days: Long) = ((now + days * 86_400_000L + 3_600_000L) / 1000).toString()
        compose.setContent {
            Column {
                ExpiryBadge(exp(-2))
                ExpiryBadge(exp(3))
                ExpiryBadge(exp(12))
                ExpiryBadge(exp(45))
                ExpiryBadge("sin fecha")
            }
        }
        compose.onNodeWithText("Expirada").assertExists()
        compose.onNodeWithText("3 días").assertExists()
        compose.onNodeWithText("12 días").assertExists()
        compose.onNodeWithText("Activa").assertExists()
        // An unreadable date draws no badge: only the four texts above are on screen.
        compose.onAllNodes(hasText("", substring = true)).assertCountEquals(4)
    }

    @Test
    fun historyKeepsOneEntryPerMovieOrSeriesAndAtMostTen() {
        fun entry(id: Int, type: String, name: String, seriesId: Int? = null) =
            WatchHistoryEntity(1, id, type, name, null, seriesId = seriesId)
        val rows = listOf(
            entry(1, "EPISODE", "Show S01E02", seriesId = 7), entry(2, "EPISODE", "Show S01E01", seriesId = 7),
            entry(3, "EPISODE", "Otra S02E01"), entry(4, "EPISODE", "Otra S02E02"), entry(9, "VOD", "Peli"),
        ) + (10..20).map { entry(it, "VOD", "Peli $it") }
        var out: List<*>? = null
        runBlocking {
            // emit is called directly with a FlowCollector that records the list, so the filtering
            // is tested without a database. Profile id 1 matches the rows built above.
            HistoryFlowCollector(FlowCollector { out = it as List<*> }, app.settings, 1).emit(rows)
        }
        val ids = out!!.map { (it as WatchHistoryEntity).streamId }
        // Series 7's two episodes keep only the first, id 1. Ids 3 and 4 carry no seriesId but
        // still collapse to 3; both names begin Otra. Ids 9 and 10..20 are separate movies, and
        // the cap of ten cuts the list after 16.
        assertEquals(listOf(1, 3, 9, 10, 11, 12, 13, 14, 15, 16), ids)
    }

    @Test
    @Config(qualifiers = "w1280dp-h720dp-land")
    fun eachCardAndTheSideBarSettingsOpenTheirRoute() {
        val activity = compose.activity
        lateinit var nav: NavHostController
        compose.setContent {
            nav = rememberNavController()
            NavHost(nav, startDestination = "dashboard") {
                // DashboardScreen's first callback sends the chosen HomeSection through
                // NavigationHandler. The other three callbacks do nothing here.
                composable("dashboard") { DashboardScreen({ NavigationHandler(nav, activity).invoke(it) }, {}, {}, {}) }
                // Empty destinations are enough, since only the current route is checked.
                for (route in listOf("live", "vod", "series", "catchup", "favorites", "offline", "settings")) composable(route) {}
            }
        }
        fun opens(route: String, click: () -> Unit) {
            click()
            compose.waitForIdle()
            assertEquals(route, nav.currentDestination?.route)
            // Popping back returns to the dashboard before the next card is clicked. It runs on
            // the UI thread, where the controller is driven.
            compose.runOnUiThread { nav.popBackStack() }
            compose.waitForIdle()
        }
        for ((title, route) in listOf("TV en vivo" to "live", "Películas" to "vod", "Series" to "series", "TV a la carta" to "catchup", "Favoritos" to "favorites", "Descargas" to "offline")) {
            opens(route) { compose.onNodeWithText(title).performClick() }
        }
        // The side bar's buttons: search, settings, exit.
        opens("settings") { compose.onAllNodes(hasClickAction())[1].performClick() }
        compose.onNodeWithText("Multipantalla").performClick()
        // Multipantalla starts MultiViewActivity instead of navigating. Robolectric's shadow keeps
        // the started Intent for this check.
        assertEquals(MultiViewActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun drawerRoutesEachSectionByItsOrder() {
        val activity = compose.activity
        // A hand-built controller with the Compose navigator added holds a graph without composing
        // any UI.
        val nav = NavHostController(activity).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = "dashboard") {
                for (route in listOf("dashboard", "live", "vod", "series", "catchup", "favorites", "offline", "settings")) composable(route) {}
            }
        }
        val handler = NavigationHandler(nav, activity)
        val routes = mapOf(
            HomeSection.LIVE to "live", HomeSection.VOD to "vod", HomeSection.SERIES to "series",
            HomeSection.CATCHUP to "catchup", HomeSection.FAVORITES to "favorites", HomeSection.DOWNLOADS to "offline",
            HomeSection.SETTINGS to "settings",
        )
        // There is no pop between sections, so each invoke must navigate from wherever the
        // previous one left the controller.
        for ((section, route) in routes) {
            handler.invoke(section)
            assertEquals(route, nav.currentDestination?.route)
        }
        // MULTIVIEW is checked apart from the map because it starts an activity instead of
        // changing route.
        handler.invoke(HomeSection.MULTIVIEW)
        val started: Intent = shadowOf(activity).nextStartedActivity
        assertEquals(MultiViewActivity::class.java.name, started.component?.className)
    }
}
