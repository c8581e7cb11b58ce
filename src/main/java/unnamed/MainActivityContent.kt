/*
 * Builds the app's root navigation. MainActivityContent wraps MainHost as a (Composer, Int)
 * function for the activity. MainHost decides the start route once, builds the graph and shows it.
 * It then keeps the back stack in line with the active profile by collecting the repository's
 * profile flow for as long as the host stays composed.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.velvavex.smarters.ui.main.MainActivity
import com.velvavex.smarters.ui.main.RootViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The root content MainActivity sets (id 1): the navigation host. */
class MainActivityContent(private val activity: MainActivity, private val id: Int) : (Composer, Int) -> Unit {
    /**
     * id is never read.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // The composable lambda is cast to its compiled (Composer, Int) shape and called with the
        // caller's composer and flags.
        val content: @Composable () -> Unit = { MainHost(activity) }
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}

/**
 * The NavHost over the graph of NavHostContent (kind 1). It starts at "login" when no profile is
 * active, else at "dashboard"; later the active profile decides: a profile appearing on sign-in
 * (signed in, or restored at start) opens the dashboard, none left (signed out) returns to login.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun MainHost(activity: MainActivity) {
    val nav = rememberNavController()
    val rootViewModel: RootViewModel = viewModel()
    val profile = rootViewModel.activeProfile.collectAsState()
    // produceState starts at null and is filled in after the repository call, so the first frames
    // have no start route. It has no keys, so the route is decided only once.
    val start = produceState<String?>(null) {
        value = if (rootViewModel.repo.getActiveProfile() == null) "login" else "dashboard"
    }.value
    // Both slots are remembered per activity, so the graph gets the same callback objects across
    // recompositions.
    val orientationSlot = remember(activity) { { o: Orientation -> activity.setOrientation(o) } }
    val immersiveSlot = remember(activity) { { on: Boolean -> activity.applyImmersive(on) } }
    MaterialTheme(colorScheme = darkColorScheme()) {
        if (start == null) {
            // Shows a black placeholder until the start route is known, because NavHost needs its
            // start destination when it is created.
            Box(Modifier.fillMaxSize().background(Color.Black))
        } else {
            val graph = NavHostContent(orientationSlot, activity.isTvDevice, immersiveSlot, nav, activity, rootViewModel, profile)
            NavHost(nav, startDestination = start, builder = graph as NavGraphBuilder.() -> Unit)
            // Keyed on start, which changes only once, from null to a route, so the collector is
            // started once.
            LaunchedEffect(start) {
                rootViewModel.repo.observeActiveProfile().collect { active ->
                    // Navigation belongs to the main thread.
                    withContext(Dispatchers.Main.immediate) {
                        // Emissions that arrive before the graph has a current destination are
                        // ignored.
                        val route = nav.currentDestination?.route ?: return@withContext
                        if (active == null && route != "login") {
                            // Signing out pops the whole graph, inclusive, so back cannot return
                            // to a signed-in screen.
                            nav.navigate("login") { popUpTo(nav.graph.id) { inclusive = true } }
                        } else if (active != null && route == "login") {
                            // Only a user still on login is moved; a profile appearing while
                            // elsewhere changes no route.
                            nav.navigate("dashboard") { popUpTo("login") { inclusive = true } }
                        }
                    }
                }
            }
        }
    }
}
