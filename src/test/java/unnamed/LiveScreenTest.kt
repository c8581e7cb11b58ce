package unnamed

import androidx.activity.ComponentActivity
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.velvavex.smarters.ui.live.LiveViewModel
import com.velvavex.smarters.ui.player.PlayerActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The live screen lists the stand-in's channels and a chosen one opens the player on its stream; it follows the PIN. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h720dp-land")
class LiveScreenTest {
    private lateinit var env: LiveTestSupport
    private val compose = createAndroidComposeRule<ComponentActivity>()

    @get:Rule
    val order: RuleChain = LiveTestSupport.around(compose) { env = it }

    @Test
    fun choosingAChannelStartsThePlayerOnItsStream() {
        val vm = LiveViewModel(env.repo)
        compose.setContent { LiveScreen(vm, isLargeScreen = true, onBack = {}) }
        compose.waitUntil(15_000) { compose.onAllNodesWithText("Noticias 24 HD").fetchSemanticsNodes().isNotEmpty() }

        compose.onNodeWithText("Noticias 24 HD").performClick()
        // The activity starts a moment after the click, so this peeks until it is there and then
        // takes it.
        compose.waitUntil(5_000) { shadowOf(compose.activity).peekNextStartedActivity() != null }
        val intent = shadowOf(compose.activity).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, intent.component?.className)
        assertEquals("${env.base}/live/demo/demo2024/101.ts", intent.getStringExtra(PlayerActivity.EXTRA_URL))
    }

    @Test
    fun reopeningFollowsThePinSetMeanwhile() {
        val vm = LiveViewModel(env.repo)
        val open = mutableStateOf(true)
        // open takes the screen out of composition and back in, with the same view model
        // throughout.
        compose.setContent { if (open.value) LiveScreen(vm, isLargeScreen = true, onBack = {}) }
        compose.waitForText("Noche XXX")
        open.value = false
        // Lets the screen leave composition before the PIN is stored.
        compose.waitForIdle()
        env.setPin("1234")
        open.value = true
        // After reopening, the adult channel must disappear while the others stay.
        compose.waitUntil(15_000) { compose.onAllNodesWithText("Noche XXX").fetchSemanticsNodes().isEmpty() }
        compose.onNodeWithText("Noticias 24 HD").assertExists()
    }
}
