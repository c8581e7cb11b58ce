package unnamed

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.test.core.app.ApplicationProvider
import com.velvavex.smarters.data.local.ProfileEntity
import com.velvavex.smarters.stubs.StandInServer
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.MediaTestKit.await

/** Live rewind in the player: the archive window, the rewind chips and back to live. */
@RunWith(RobolectricTestRunner::class)
class LiveRewindTest {
    init {
        // Runs in the constructor, before the compose rule starts its activity.
        PlayerTestKit.bindRoomInvalidationService()
    }

    @get:Rule
    val compose = createComposeRule()

    private lateinit var stub: StandInServer
    private lateinit var profile: ProfileEntity
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        stub = MediaTestKit.stub
        profile = MediaTestKit.signedIn()
    }

    @Test
    fun rewindChipPlaysTheArchiveAndLiveComesBack() {
        val repo = MediaTestKit.app.settings
        val api = CatchupApi(repo)
        // Runs on the main looper; it is cancelled in finally, and the player is released there
        // too.
        val scope = MainScope()
        val player = ExoPlayer.Builder(app).build()
        val live = ContentRepository.buildLiveUrl(profile, 101)
        val currentUrl = mutableStateOf(live)
        val archive = mutableStateOf(false)
        val liveUrl = mutableStateOf("")
        val offset = mutableStateOf(0)
        val available = mutableStateOf(0)
        val error = mutableStateOf<String?>(null)
        try {
            // The player's archive info: how far back channel 101 can go.
            scope.launch { refreshCredentials(true, repo, api, 101, archive, offset, available) }
            // await returns the value once the predicate holds; a window of at least 5 minutes is
            // needed for the 5 min chip to show.
            assertTrue(await({ available.value }) { it > 0 } >= 5)

            // The panel offers the presets up to that window; "5 min" plays the archive 5 minutes back.
            val play = ArchivePlayAction(scope, repo, api, 101, player, archive, currentUrl, liveUrl, offset, error)
            // play and exit share the same states, so exit can restore the live URL that play kept
            // in liveUrl.
            val exit = ArchiveExitAction(player, archive, liveUrl, offset, error, currentUrl)
            compose.setContent { ArchiveBar(play, exit, false, available, archive, offset) }
            compose.onNodeWithText("5 min").performClick()
            await({ archive.value }) { it }
            val uri = player.currentMediaItem!!.localConfiguration!!.uri.toString()
            // Only the prefix, including the 5-minute offset, and the channel suffix are checked;
            // the part in between is not.
            assertTrue(uri, uri.startsWith("${stub.baseUrl}/timeshift/demo/demo2024/5/") && uri.endsWith("/101.ts"))
            assertEquals(uri, currentUrl.value)
            assertEquals(5, offset.value)
            await({ player.playbackState }) { it == Player.STATE_READY }

            // "● EN VIVO" returns to the live stream kept when the rewind started.
            compose.onNodeWithText("● EN VIVO").performClick()
            // The exit action acts at once, so its effects are checked right after the click
            // without waiting.
            assertFalse(archive.value)
            assertEquals(0, offset.value)
            assertEquals(live, player.currentMediaItem!!.localConfiguration!!.uri.toString())
        } finally {
            scope.cancel()
            player.release()
        }
    }

    @Test
    fun chipsStopAtTheChannelsWindow() {
        val picked = mutableListOf<Int>()
        // The first ChannelInfo argument is a 20-minute window; picked records what the rewind
        // callback receives.
        compose.setContent { ChannelItem(ChannelInfo(20, false, 0, { picked += it }, {}), false, Modifier) }
        compose.onNodeWithText("hasta 20 min atrás").assertExists()
        listOf("1 min", "5 min", "15 min").forEach { compose.onNodeWithText(it).assertExists() }
        // 30 min is beyond the 20-minute window, so its chip is not shown.
        compose.onNodeWithText("30 min").assertDoesNotExist()
        // Not rewound: no "go live" chip.
        compose.onNodeWithText("● EN VIVO").assertDoesNotExist()
        compose.onNodeWithText("15 min").performClick()
        // The callback receives the chip's minutes, 15.
        assertEquals(listOf(15), picked)
    }
}
