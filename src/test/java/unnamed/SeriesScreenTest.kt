/*
 * Drives the series screen through Compose and Robolectric. openLosVecinos walks through the
 * category, the series and the season list. A click on an episode must then start PlayerActivity,
 * and startedPlayer takes and checks that intent. The resume test seeds watch history before the
 * screen is composed.
 */
package unnamed

import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.velvavex.smarters.data.local.WatchHistoryEntity
import com.velvavex.smarters.data.model.StreamType
import com.velvavex.smarters.ui.player.PlayerActivity
import com.velvavex.smarters.ui.series.SeriesViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The series route (seriesDetailRoute): category -> series -> season -> episode in the player. */
@RunWith(RobolectricTestRunner::class)
class SeriesScreenTest {
    /**
     * Order 0 makes this the outer rule, so the database preparation runs before the compose rule
     * starts and ends after it.
     */
    @get:Rule(order = 0)
    val database = MediaTestKit.invalidationServiceRule()

    @get:Rule(order = 1)
    val compose = createComposeRule()


    private fun openLosVecinos() {
        val vm = SeriesViewModel()
        compose.setContent { seriesDetailRoute(false, VodNavigator {}, episodePlayer(LocalContext.current), vm) }
        // It opens on its selected category (recently added), with the series listed.
        compose.waitForText("Los Vecinos")
        // Drama is then chosen explicitly, and the second wait for Los Vecinos confirms the series
        // is also listed under that category.
        compose.waitForText("Drama")
        compose.onNodeWithText("Drama").performClick()
        compose.waitForText("Los Vecinos")
        compose.onNodeWithText("Los Vecinos").performClick()
        compose.waitForText("Temporada 2")
    }

    /**
     * nextStartedActivity takes and removes the next recorded launch, so each call sees a new
     * intent.
     */
    private fun startedPlayer() = shadowOf(MediaTestKit.app).nextStartedActivity.also {
        assertEquals(PlayerActivity::class.java.name, it.component?.className)
        assertEquals(StreamType.EPISODE.name, it.getStringExtra(PlayerActivity.EXTRA_TYPE))
    }

    @Test
    fun seasonEpisodePlaysItsSeriesUrl() {
        MediaTestKit.signedIn()
        openLosVecinos()
        compose.onNodeWithText("Temporada 2").performClick()
        compose.waitForText("Los Vecinos - S02E01 - El regreso")
        compose.onNodeWithText("Los Vecinos - S02E01 - El regreso").performScrollTo().performClick()
        val player = startedPlayer()
        // The test panel serves /series/<user>/<pass>/<episodeId>.<ext>, so episode 30201 plays
        // from its own .mkv path.
        assertEquals("${MediaTestKit.stub.baseUrl}/series/demo/demo2024/30201.mkv", player.getStringExtra(PlayerActivity.EXTRA_URL))
        // With no saved history the start position is 0; the default of -1 would show that the
        // extra is missing.
        assertEquals(0L, player.getLongExtra(PlayerActivity.EXTRA_START_POSITION, -1))
    }

    @Test
    fun resumeMarkContinuesFromTheSavedPosition() {
        val profile = MediaTestKit.signedIn()
        runBlocking {
            // The row is seeded before the screen is composed, so the first load already sees the
            // 900 000 ms position of episode 30102.
            MediaTestKit.app.database.watchHistoryDao().upsert(
                WatchHistoryEntity(profile.id, 30102, StreamType.EPISODE.name, "El ruido", null, episodeId = "30102",
                    seriesId = 301, seasonNumber = 1, episodeNumber = 2, positionMs = 900_000, durationMs = 2_460_000)
            )
        }
        openLosVecinos()
        // 900 000 of 2 460 000 ms watched.
        compose.waitForText("36%")
        compose.onNodeWithText("Los Vecinos - S01E02 - El ruido").performScrollTo().performClick()
        // Clicking a partly watched episode first asks whether to continue, instead of starting
        // playback at once.
        compose.waitForText("Continuar")
        compose.onNodeWithText("Continuar").performClick()
        val player = startedPlayer()
        assertEquals("${MediaTestKit.stub.baseUrl}/series/demo/demo2024/30102.mp4", player.getStringExtra(PlayerActivity.EXTRA_URL))
        assertEquals(900_000L, player.getLongExtra(PlayerActivity.EXTRA_START_POSITION, -1))
    }
}
