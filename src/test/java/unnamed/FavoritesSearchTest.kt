package unnamed

import android.os.Looper
import androidx.lifecycle.viewModelScope
import com.velvavex.smarters.data.model.StreamType
import com.velvavex.smarters.ui.favorites.FavoritesViewModel
import com.velvavex.smarters.ui.live.LiveViewModel
import com.velvavex.smarters.ui.search.SearchViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.LiveTestSupport.Companion.waitUntil

/** Favourites screen and global search, against the panel stand-in. */
@RunWith(RobolectricTestRunner::class)
class FavoritesSearchTest {
    private lateinit var env: LiveTestSupport

    @Before fun setUp() { env = LiveTestSupport() }
    @After fun tearDown() = env.stop()

    @Test
    fun favouritesShowInTheirTabsAndLeave() {
        val live = LiveViewModel(env.repo)
        waitUntil { live.ui.value.channels.isNotEmpty() }
        // The channel favourite goes through the live view model; the movie and series ones go
        // straight to the repository.
        live.toggleFavorite(live.ui.value.channels.first { it.stream_id == 101 })
        runBlocking {
            env.repo.toggleFavorite(env.profile.id, 201, StreamType.VOD, "El Viaje", null, "10")
            env.repo.toggleFavorite(env.profile.id, 301, StreamType.SERIES, "Los Vecinos", null, "20")
        }

        val vm = FavoritesViewModel(env.repo)
        // Subscribes to vm.ui so its upstream keeps running while the test reads ui.value.
        vm.viewModelScope.launch { vm.ui.collect {} }
        waitUntil { vm.ui.value.series.isNotEmpty() && vm.ui.value.live.isNotEmpty() }
        val ui = vm.ui.value
        // single() throws unless each tab holds exactly one entry; the ids come out as 101, 201
        // and 301.
        assertEquals(listOf(101, 201, 301), listOf(ui.live, ui.vod, ui.series).map { it.single().streamId })

        runBlocking { env.repo.removeFavorite(env.profile.id, 201, StreamType.VOD) }
        // The removal must reach the view model through the flow, without building it again.
        waitUntil { vm.ui.value.vod.isEmpty() }
    }

    private fun SearchViewModel.find(query: String): SearchUiState {
        search(query)
        // Waiting for the query to match as well means a finished earlier search is never taken
        // for this one.
        waitUntil { ui.value.query == query && !ui.value.isSearching }
        return ui.value
    }

    @Test
    fun searchFindsChannelsMoviesAndSeriesIgnoringCaseAndAccents() {
        val vm = SearchViewModel(env.repo)
        waitUntil { vm.ui.value.loadedCount == 3 }
        // An upper-case query without accents still finds movie 203.
        assertEquals(listOf(203), vm.find("MONTANA").streams.map { it.stream_id })
        assertEquals(listOf(101, 105), vm.find("noticias").channels.map { it.stream_id })
        // Series matches come back in vods and are identified by series_id.
        assertEquals(listOf(302), vm.find("animadas").vods.map { it.series_id })
    }

    @Test
    fun anEmptyTermIsNotOverwrittenByAnOlderRun() {
        val vm = SearchViewModel(env.repo)
        waitUntil { vm.ui.value.loadedCount == 3 }
        vm.search("noticias")
        // Calling applyFilters right after each search runs the filtering at once, so two runs
        // overlap.
        vm.applyFilters()
        vm.search("")
        vm.applyFilters()
        // The run for "noticias" ends its filtering meanwhile; its result must not land afterwards
        // (idle() runs what is due now, before the debounced pass for "" comes round).
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        // After an empty term, all three result lists must be empty.
        assertTrue(vm.ui.value.let { it.channels.isEmpty() && it.streams.isEmpty() && it.vods.isEmpty() })
    }

    @Test
    fun adultResultsNeedThePin() {
        env.setPin("1234")
        val vm = SearchViewModel(env.repo)
        waitUntil { vm.ui.value.loadedCount == 3 }
        vm.search("noche")
        // With the PIN set, a query for the adult channel returns no channels.
        waitUntil { vm.ui.value.let { it.query == "noche" && !it.isSearching && it.channels.isEmpty() } }

        // Setting AdultFilter.pinFlow makes the view model filter again; channel 104 then shows
        // up.
        AdultFilter.pinFlow.value = "3"
        waitUntil { vm.ui.value.channels.map { it.stream_id } == listOf(104) }
    }
}
