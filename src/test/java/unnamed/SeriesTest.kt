/*
 * Checks series logic on the view model and the episode loader, without any UI. Favourites toggled
 * on one SeriesViewModel must appear in a second one and vanish from it again. A series selected
 * on a fresh model must load its episodes. A local HTTP panel serves seasons out of order to test
 * the loader's flat list and index.
 */
package unnamed

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import com.velvavex.smarters.data.model.Episode
import com.velvavex.smarters.data.model.StreamType
import com.velvavex.smarters.data.model.XtreamSeries
import com.velvavex.smarters.ui.series.SeriesViewModel
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.MediaTestKit.await

/** Series rules: favourites per profile, a series chosen before the list loads, and the order the next episode is taken from. */
@RunWith(RobolectricTestRunner::class)
class SeriesTest {
    @Before
    fun setUp() {
        MediaTestKit.signedIn()
    }

    /**
     * Polls the ui state until loading has ended and at least one series has arrived, then returns
     * that state.
     */
    private fun loaded(vm: SeriesViewModel) = await({ vm.ui.value }) { !it.isLoading && it.allSeries.isNotEmpty() }

    @Test
    fun favouriteIsStoredForTheProfile() {
        val vm = SeriesViewModel()
        val series = loaded(vm).allSeries.first { it.series_id == 301 }
        vm.toggleFavorite(series)
        await({ vm.ui.value.favoriteIds }) { 301 in it }
        // A new screen (or a restart) reads it back from the database.
        val again = SeriesViewModel()
        // The second model also sees the later removal, so its favourites follow the stored rows
        // rather than a copy read once.
        await({ again.ui.value.favoriteIds }) { 301 in it }
        vm.toggleFavorite(series)
        await({ again.ui.value.favoriteIds }) { 301 !in it }
    }

    @Test
    fun aSeriesChosenAsTheViewModelStartsShowsItsEpisodes() {
        // As a global search result does: the app's series view model is built on the click, which selects at once.
        val vm = SeriesViewModel()
        vm.selectSeries(XtreamSeries(name = "Los Vecinos", series_id = 301))
        val ui = await({ vm.ui.value }) { !it.loadingInfo }
        assertNull(ui.infoError)
        assertTrue(ui.seriesInfo!!.episodes.isNotEmpty())
    }

    @Test
    fun nextEpisodeFollowsNumericSeasonThenEpisodeOrder() {
        // A panel that lists seasons and episodes out of order ("10" sorts before "2" as text).
        val panel = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        // Every path gets the same body, so whichever action the loader sends is answered with
        // these seasons.
        panel.createContext("/") { ex ->
            val body = """{"seasons":[],"info":{"name":"Desordenada"},"episodes":{
                "10":[{"id":"1001","episode_num":1}],
                "2":[{"id":"202","episode_num":2},{"id":"201","episode_num":1}],
                "1":[{"id":"101","episode_num":1}]}}""".toByteArray()
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        panel.start()
        try {
            MediaTestKit.signedIn("http://localhost:${panel.address.port}")
            val episodes = mutableStateOf<List<Episode>>(emptyList())
            val index = mutableIntStateOf(-1)
            runBlocking {
                SeriesEpisodesLoader(StreamType.EPISODE, 9, MediaTestKit.app.settings, episodes, mutableStateOf("202"), index)
            }
            // Seasons sort numerically as 1, 2, 10 and episodes by episode_num, so 201 comes
            // before 202 and the current id 202 sits at index 2.
            assertEquals(listOf("101", "201", "202", "1001"), episodes.value.map { it.id })
            // After the last episode of season 2 comes season 10.
            assertEquals("1001", episodes.value[index.intValue + 1].id)
        } finally {
            // The server is stopped in finally, so a failed assertion does not leave it bound to
            // its port.
            panel.stop(0)
        }
    }
}
