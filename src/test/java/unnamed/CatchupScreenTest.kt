/*
 * Drives the catch-up screen end to end in a Compose rule: only archive channels are listed, one
 * channel's rewind list opens, and a picked programme hands its URL to onPlay.
 * LiveTestSupport.around puts the Compose rule inside a RuleChain and passes the environment to
 * the lambda, so env is set before any test body runs. Its repo feeds the view model, and its base
 * URL anchors the URL check.
 */
package unnamed

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import com.velvavex.smarters.ui.catchup.CatchupViewModel
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Catch-up on screen: it lists the archive channels, shows a channel's past programmes, plays one. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h720dp-land")
class CatchupScreenTest {
    private lateinit var env: LiveTestSupport
    private val compose = createAndroidComposeRule<ComponentActivity>()

    @get:Rule
    val order: RuleChain = LiveTestSupport.around(compose) { env = it }


    @Test
    fun pickingAPastProgrammeOpensItsTimeshiftStream() {
        var played: String? = null
        // onPlay only records the URL in a local, so the test can inspect and fetch it after the
        // click instead of opening a player.
        compose.setContent { CatchupContent(wide = true, onBack = {}, onPlay = { played = it }, vm = CatchupViewModel(env.repo, CatchupApi())) }
        compose.waitForText("Canal Deportes 1", substring = true)
        // Only the stand-in's two archive channels are listed.
        compose.waitForText("2 canales", substring = true)
        // A channel without archive on the same account must not be listed at all.
        assertTrue(compose.onAllNodesWithText("Deportes Extra").fetchSemanticsNodes().isEmpty())
        compose.onAllNodesWithText("Canal Deportes 1").onFirst().performClick()
        compose.waitForText("Rewind · últimos 30 min", substring = true)
        // Channel 102's guide alternates these two titles; whichever is in the last 30 minutes is listed.
        val programme = hasText("Fútbol en vivo", substring = true) or hasText("Resumen deportivo", substring = true)
        // The guide loads only after the channel click, hence the longer 15 s wait. The or-matcher
        // accepts either title because the clock decides which one overlaps the window.
        compose.waitUntil(15_000) { compose.onAllNodes(programme).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(programme).onFirst().performClick()
        compose.waitUntil(5_000) { played != null }
        // The regex pins base, user, password, a numeric duration, a start stamp of digits, colons
        // and dashes, and stream 102 as .ts. The URL is also the failure message, so a mismatch
        // shows it.
        assertTrue(played!!, Regex("^${env.base}/timeshift/demo/demo2024/\\d+/[\\d:-]+/102\\.ts$").matches(played!!))
        // A 200 from a real GET shows the server accepts the URL, not just that its shape is
        // right.
        OkHttpClient().newCall(Request.Builder().url(played!!).build()).execute().use { assertEquals(200, it.code) }
    }
}
