/*
 * Drives MultiViewActivity through its compose rule and inspects the ExoPlayer instances inside
 * its PlayerView tiles. The init block signs in before the rule is created, because the activity
 * loads the account as it starts. pick fills the first empty tile through the channel picker.
 * tilePlayers walks the view tree so the test can read each tile player's URL, volume and release
 * state.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performKeyInput
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.pressKey
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.velvavex.smarters.stubs.StandInServer
import com.velvavex.smarters.ui.player.MultiViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.MediaTestKit.await

/** The multi-screen view: layouts, a channel per tile, audio from one tile, players released on leave. */
@RunWith(RobolectricTestRunner::class)
class MultiScreenTest {
    private val stub: StandInServer = MediaTestKit.stub

    init {
        // The panel account must exist before the activity (and its first load) starts.
        PlayerTestKit.bindRoomInvalidationService()
        MediaTestKit.signedIn()
    }

    /**
     * Kotlin runs property initialisers and init blocks in declaration order, so this rule is
     * created only after the account exists. It launches MultiViewActivity at the start of each
     * test.
     */
    @get:Rule
    val compose = createAndroidComposeRule<MultiViewActivity>()

    /**
     * Players are collected depth-first in view order, which the test takes as tile order.
     * PlayerViews holding anything other than an ExoPlayer are skipped.
     */
    private fun tilePlayers(): List<ExoPlayer> {
        val found = mutableListOf<ExoPlayer>()
        fun walk(v: View) {
            if (v is PlayerView) (v.player as? ExoPlayer)?.let { found += it }
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(compose.activity.window.decorView)
        return found
    }

    private fun pick(category: String, channel: String) {
        // This always clicks the first empty tile's button, so successive picks fill the tiles in
        // order.
        compose.onAllNodesWithText("Agregar canal").onFirst().performClick()
        compose.onNodeWithText("ELEGIR CANAL").assertExists()
        // The category list loads asynchronously. assertExists throws until the category appears,
        // and runCatching turns that into a boolean that await can poll.
        await({ runCatching { compose.onNodeWithText(category).assertExists() }.isSuccess }) { it }
        compose.onNodeWithText(category).performClick()
        compose.onNodeWithText(channel).performClick()
        // This lets the tile recompose before the caller checks the channel counter.
        compose.waitForIdle()
    }

    @Test
    fun twoTilesEachPlayTheirChannelAudioFollowsTheChosenTileAndLeavingReleases() {
        compose.onNodeWithText("MULTI-PANTALLA").assertExists()
        compose.onNodeWithText("0 de 4 canales").assertExists()
        // There are four empty tiles by default; choosing layout "2" leaves two.
        assertEquals(4, compose.onAllNodesWithText("Agregar canal").fetchSemanticsNodes().size)
        compose.onNodeWithText("2").performClick()
        compose.onNodeWithText("0 de 2 canales").assertExists()
        assertEquals(2, compose.onAllNodesWithText("Agregar canal").fetchSemanticsNodes().size)

        pick("Noticias", "Noticias 24 HD")
        compose.onNodeWithText("1 de 2 canales").assertExists()
        pick("Deportes", "Canal Deportes 1")
        compose.onNodeWithText("2 de 2 canales").assertExists()

        // Both tiles play their channel.
        val players = await({ tilePlayers() }) { p -> p.size == 2 && p.all { it.playbackState == Player.STATE_READY } }
        // Tile order matches pick order: stream 101 for the first pick and 102 for the second,
        // both under host/live/username/password.
        assertEquals(
            listOf("${stub.baseUrl}/live/demo/demo2024/101.ts", "${stub.baseUrl}/live/demo/demo2024/102.ts"),
            players.map { it.currentMediaItem!!.localConfiguration!!.uri.toString() }
        )
        // Tile 1 has the audio at first; choosing tile 2 mutes tile 1.
        compose.onNodeWithText("AUDIO · 1").assertExists()
        // Only the tile holding the audio has volume 1; the other is muted at 0.
        assertEquals(listOf(1f, 0f), players.map { it.volume })
        // Clicking a filled tile's title moves the audio to that tile.
        compose.onNodeWithText("Canal Deportes 1").performClick()
        compose.onNodeWithText("AUDIO · 2").assertExists()
        assertEquals(listOf(0f, 1f), players.map { it.volume })

        // Destroying the activity must release every tile player.
        compose.activityRule.scenario.moveToState(androidx.lifecycle.Lifecycle.State.DESTROYED)
        players.forEach { p ->
            val released = p.javaClass.getDeclaredField("playerReleased").apply { isAccessible = true }.getBoolean(p)
            assertTrue(released)
        }
    }

    @OptIn(ExperimentalTestApi::class)
    @Test
    fun theRemoteOpensAFilledTilesOptionsAndOkOnCambiarCanalOpensThePicker() {
        pick("Noticias", "Noticias 24 HD")
        val tile = compose.onNodeWithText("Noticias 24 HD")
        // Focus is requested first so the Menu key goes to this tile.
        tile.performSemanticsAction(SemanticsActions.RequestFocus)
        tile.performKeyInput { pressKey(Key.Menu) }
        // The options panel for the first tile is titled "PANTALLA 1".
        compose.onNodeWithText("PANTALLA 1").assertExists()
        // DirectionCenter must act on the option like a click.
        compose.onNodeWithText("Cambiar canal").performKeyInput { pressKey(Key.DirectionCenter) }
        compose.onNodeWithText("ELEGIR CANAL").assertExists()
    }
}
