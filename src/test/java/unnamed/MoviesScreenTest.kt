/*
 * Drives VodScreen under Compose against the shared StandInServer and checks the intents and
 * database rows that its taps produce. A saved watch-history row for stream 202 makes the detail
 * screen offer to resume. Started activities and services are read back from Robolectric's shadow
 * application.
 */
package unnamed

import android.content.Intent
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.velvavex.smarters.data.local.WatchHistoryEntity
import com.velvavex.smarters.data.model.StreamType
import com.velvavex.smarters.download.DownloadService
import com.velvavex.smarters.ui.player.PlayerActivity
import com.velvavex.smarters.ui.vod.VodViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The movies screen: poster -> detail -> play resumes in the player; the trailer opens the viewer; a download is queued. */
@RunWith(RobolectricTestRunner::class)
class MoviesScreenTest {
    /**
     * Order 0 puts the invalidation service in place before the compose rule at order 1 starts its
     * activity.
     */
    @get:Rule(order = 0)
    val database = MediaTestKit.invalidationServiceRule()

    @get:Rule(order = 1)
    val compose = createComposeRule()


    @Test
    fun detailPlaysFromTheSavedPositionAndOpensThePanelTrailer() {
        val profile = MediaTestKit.signedIn()
        runBlocking {
            // 1_200_000 ms is 20 min, which is why the resume button reads "Reanudar 20 min".
            // 5_400_000 ms is the film's 90 min length.
            MediaTestKit.app.database.watchHistoryDao().upsert(
                WatchHistoryEntity(profile.id, 202, StreamType.VOD.name, "Risas en Familia", null, positionMs = 1_200_000, durationMs = 5_400_000)
            )
        }
        val vm = VodViewModel()
        compose.setContent { VodScreen(vm, false) {} }

        compose.waitForText("Risas en Familia")
        compose.onNodeWithText("Risas en Familia").performClick()
        compose.waitForText("Una boda, tres familias y ningún plan.")
        compose.waitForText("Reanudar 20 min")
        compose.onNodeWithText("Reanudar 20 min").performClick()
        // nextStartedActivity removes the intent it returns, so the trailer check below sees only
        // the next one.
        val player = shadowOf(MediaTestKit.app).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, player.component?.className)
        // The play URL is host/movie/username/password/streamId.mp4, taken from the profile stored
        // by signedIn.
        assertEquals("${MediaTestKit.stub.baseUrl}/movie/demo/demo2024/202.mp4", player.getStringExtra(PlayerActivity.EXTRA_URL))
        assertEquals(1_200_000L, player.getLongExtra(PlayerActivity.EXTRA_START_POSITION, -1))

        compose.onNodeWithText("Tráiler").performClick()
        // The viewer intent can arrive after the click returns, so the test waits until one is
        // queued.
        compose.waitUntil(15_000) { shadowOf(MediaTestKit.app).peekNextStartedActivity() != null }
        val viewer = shadowOf(MediaTestKit.app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, viewer.action)
        assertEquals("https://www.youtube.com/watch?v=Xq3b7Lm9PzA", viewer.dataString)

        // Its download control queues "vod_202" and starts the download service.
        compose.onNodeWithText("\u2193").performClick()
        // This polls the downloads table; the row key is "vod_" followed by the stream id.
        compose.waitUntil(15_000) { runBlocking { MediaTestKit.app.database.downloadDao().getById("vod_202") }?.status == "QUEUED" }
        // The service is started after the row is stored.
        val started = mutableListOf<String?>()
        compose.waitUntil(15_000) {
            // Each poll drains every started-service intent into started, because popped intents
            // are gone and other services may be started as well.
            generateSequence { shadowOf(MediaTestKit.app).nextStartedService }.mapTo(started) { it.component?.className }
            DownloadService::class.java.name in started
        }
    }
}
