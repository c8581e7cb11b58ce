/*
 * Resolves trailer URLs for films from the test panel and checks which source each comes from. The
 * sources are the panel's own trailer id, the movie database's videos by tmdb_id, or its title
 * search. Calls to the movie database are counted from the panel's request log. Clearing the
 * TmdbClient caches in setUp keeps each test's count to itself.
 */
package unnamed

import android.content.Intent
import androidx.compose.runtime.mutableStateOf
import com.velvavex.smarters.data.model.XtreamVodStream
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The trailer of a film, from the panel's trailer id or the movie database, opened in the viewer. */
@RunWith(RobolectricTestRunner::class)
class TrailerTest {
    private val stub = MediaTestKit.stub

    @Before
    fun setUp() {
        MediaTestKit.signedIn()
        TmdbClient.trailerCache.clear()
        TmdbClient.fetchedKeys.clear()
    }

    /**
     * Looks up the film by stream id in the signed-in profile's VOD list.
     */
    private fun film(id: Int): XtreamVodStream = runBlocking {
        val repo = MediaTestKit.app.settings
        repo.getVodStreams(repo.getActiveProfile()!!, true).first { it.stream_id == id }
    }

    /** The URL the detail page's trailer button resolves for one film. */
    private fun trailerOf(id: Int): String? {
        val stream = film(id)
        // Preset to a non-null value, so a null afterwards proves the resolver cleared the state.
        val state = mutableStateOf<String?>("previous")
        runBlocking { resolveTrailerUrl(MediaTestKit.app.settings.selectVod(stream).info, stream, state) }
        return state.value
    }

    private fun tmdbCalls() = stub.requests.filter { it.contains("/tmdb/") }

    @Test
    fun foundTrailerOpensInTheSystemViewer() {
        val url = trailerOf(203)
        assertEquals("https://www.youtube.com/watch?v=Mr4xYz1AbCd", url)
        SettingsAction(mutableStateOf(url), MediaTestKit.app).invoke()
        val opened = shadowOf(MediaTestKit.app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(url, opened.dataString)
    }

    @Test
    fun panelTrailerIdFirstThenTmdbIdThenSearch() {
        // The panel's own YouTube id wins and the movie database is not asked.
        assertEquals("https://www.youtube.com/watch?v=Xq3b7Lm9PzA", trailerOf(202))
        assertTrue(tmdbCalls().isEmpty())

        // A panel tmdb_id goes straight to the videos; the official YouTube "Trailer" beats teaser and featurette.
        assertEquals("https://www.youtube.com/watch?v=Vj3nHs8KdLe", trailerOf(201))
        assertTrue(tmdbCalls().none { it.contains("/search/") })
        assertTrue(tmdbCalls().any { it.contains("/movie/550/videos") })

        // Without either, the cleaned title and year are searched.
        assertEquals("https://www.youtube.com/watch?v=Mr4xYz1AbCd", trailerOf(203))
        // The search sends the year as its own year parameter, separate from the title.
        assertTrue(tmdbCalls().any { it.contains("/search/movie") && it.contains("year=2021") })
    }

    @Test
    fun noTrailerClearsTheStateAndIsNotAskedTwice() {
        assertNull(trailerOf(204))
        val calls = tmdbCalls().size
        // The second miss adds no movie database request, so the first lookup's empty result is
        // remembered.
        assertNull(trailerOf(204))
        assertEquals(calls, tmdbCalls().size)
    }
}
