/*
 * Tests the rules the live and search features depend on: TextNormalizer folding, AdultFilter
 * keyword matching, the lifetime of the cached live categories, and liveStreamFilter over a fixed
 * list of five categories and three streams. The filter tests build a ChannelState by hand, run
 * liveStreamFilter on a background coroutine, and read back the view model's filtered list, so
 * they need no server. reset clears the PIN flow and the settings preferences after every test,
 * because a PIN set in one test would otherwise hide the adult channel in the next.
 */
package unnamed

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.velvavex.smarters.VelvaVexApp
import com.velvavex.smarters.data.model.XtreamCategory
import com.velvavex.smarters.data.model.XtreamLiveStream
import com.velvavex.smarters.data.model.XtreamSeries
import com.velvavex.smarters.data.model.XtreamVodStream
import com.velvavex.smarters.ui.live.LiveViewModel
import com.velvavex.smarters.ui.search.SearchViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.LiveTestSupport.Companion.waitUntil

/** The rules the live and search jobs rest on: text folding, the live filter, search matching and blocking. */
@RunWith(RobolectricTestRunner::class)
class ContentRulesTest {
    private val app = ApplicationProvider.getApplicationContext<VelvaVexApp>()

    /**
     * There are two pseudo-categories, __all__ and __fav__, plus three real ones. Category 3's
     * name carries an adult keyword, which makes stream 3 the one the PIN lock hides.
     */
    private val categories = listOf(
        XtreamCategory("__all__", "Todos los canales"), XtreamCategory("__fav__", "♥  Favoritos"),
        XtreamCategory("1", "Noticias"), XtreamCategory("2", "Deportes"), XtreamCategory("3", "XXX Adultos"),
    )
    private val streams = listOf(
        XtreamLiveStream(name = "Canal Económico", stream_id = 1, category_id = "1"),
        XtreamLiveStream(name = "Deportes HD", stream_id = 2, category_id = "2"),
        XtreamLiveStream(name = "Noche", stream_id = 3, category_id = "3"),
    )

    @After fun reset() {
        AdultFilter.pinFlow.value = null
        app.getSharedPreferences("alfa_settings", Context.MODE_PRIVATE).edit().clear().commit()
    }

    @Test
    fun normalizingFoldsCaseAndAccentsAndAdultNamesMatchTheirKeywords() {
        assertEquals("pelicula arbol nandu", TextNormalizer.normalize("Película ÁRBOL Ñandú"))
        assertEquals(listOf(true, true, true, false, false),
            listOf("XXX Adultos", "Cine ERÓTICO", "Canal +18", "Deportes", "Cine Clásico").map { AdultFilter.isAdultContent(it) })
    }

    @Test
    fun liveCategoriesComeFromTheCacheForThirtyMinutes() {
        val env = LiveTestSupport()
        try {
            fun categoryRequests() = env.stub.requests.count { "action=get_live_categories" in it }
            // Each open builds a fresh LiveViewModel and counts as ready once five categories
            // reached its state. With a new instance each time, only the cache can spare a second
            // request.
            fun open() = LiveViewModel(env.repo).also { vm -> waitUntil { vm.ui.value.categories.size == 5 } }
            open()
            open()
            // Two opens but one request, so the second read came from the cache.
            assertEquals(1, categoryRequests())
            runBlocking {
                val dao = env.app.database.categoryCacheDao()
                val key = "${env.profile.id}_live_cat"
                // The row key is profile id plus _live_cat. Backdating it by 31 minutes puts it
                // past the 30-minute lifetime, so the next open must fetch again.
                dao.put(dao.get(key)!!.copy(updatedAt = System.currentTimeMillis() - 31 * 60_000L))
            }
            open()
            assertEquals(2, categoryRequests())
        } finally {
            env.stop()
        }
    }

    private fun runAndWait(block: suspend CoroutineScope.() -> Unit) {
        var done = false
        // done is set only after block returns, and waitUntil polls it, so runAndWait blocks the
        // test until the filter has finished.
        GlobalScope.launch(Dispatchers.Default) { block(); done = true }
        waitUntil { done }
    }

    private fun LiveViewModel.filter(selected: String, query: String = "", favourites: Set<Int> = emptySet()): List<Int> {
        val state = ChannelState(categories = categories, selectedCategoryId = selected, streams = streams,
            favoriteIds = favourites, searchQuery = query)
        // this@filter passes the receiver view model, whose ui state receives the result that is
        // read back on the next line.
        runAndWait { liveStreamFilter(state, emptyMap(), this@filter) }
        return ui.value.filtered.map { it.stream_id }
    }

    @Test
    fun liveFilterByCategoryFavouritesSearchAndAdultLock() {
        val vm = LiveViewModel(app.settings)
        assertEquals(listOf(1, 2, 3), vm.filter("__all__"))
        assertEquals(listOf(2), vm.filter("2"))
        assertEquals(listOf(3), vm.filter("__fav__", favourites = setOf(3)))
        // ECONOMICO matches Canal Económico only after case and accents are folded.
        assertEquals(listOf(1), vm.filter("__all__", query = "ECONOMICO"))

        // With a PIN the adult category leaves every list until it is unlocked.
        app.getSharedPreferences("alfa_settings", Context.MODE_PRIVATE).edit().putString("parental_pin", "1234").commit()
        assertEquals(listOf(1, 2), vm.filter("__all__"))
        // While locked, even a favourite adult channel is hidden.
        assertEquals(emptyList<Int>(), vm.filter("__fav__", favourites = setOf(3)))
        // Giving pinFlow a value unlocks the adult category, so stream 3 comes back; reset sets it
        // to null again.
        AdultFilter.pinFlow.value = "3"
        assertEquals(listOf(1, 2, 3), vm.filter("__all__"))
    }
}
