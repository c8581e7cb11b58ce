/*
 * Exercises VodViewModel end to end against the StandInServer: categories, category filtering,
 * search, detail, play URL, favourites, and a panel that fails. Each test signs in fresh in setUp.
 * The view model loads asynchronously on the main looper, so every check polls its ui state
 * through await.
 */
package unnamed

import com.velvavex.smarters.data.model.XtreamVodStream
import com.velvavex.smarters.ui.vod.VodViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.MediaTestKit.await

/** Movies from the panel stand-in through VodViewModel. */
@RunWith(RobolectricTestRunner::class)
class MoviesTest {
    private val stub = MediaTestKit.stub
    @Before
    fun setUp() {
        MediaTestKit.signedIn()
    }

    /**
     * Both conditions are required, so a state that is not loading but still empty does not count
     * as loaded.
     */
    private fun loaded(vm: VodViewModel) = await({ vm.ui.value }) { !it.isLoading && it.allStreams.isNotEmpty() }

    @Test
    fun categoriesGridSearchDetailPlayUrlAndFavourite() {
        val vm = VodViewModel()
        val state = loaded(vm)
        // The panel's VOD categories follow the three built-in ones.
        assertEquals(listOf("__recent__", "__fav__", "__all__", "10", "11"), state.categories.map { it.category_id })

        vm.selectCategory("10")
        // Category 10 holds streams 201 and 203, in that order.
        await({ vm.ui.value.streams.map { it.stream_id } }) { it == listOf(201, 203) }
        vm.search("MONTANA")
        // An all-caps query still matches 203 within category 10, so matching ignores case.
        await({ vm.ui.value.streams.map { it.stream_id } }) { it == listOf(203) }

        val film = state.allStreams.first { it.stream_id == 201 }
        vm.selectVod(film)
        // The !! on vodInfo and info fail the test if the detail arrives without its info block.
        val info = await({ vm.ui.value }) { it.vodInfo != null && !it.loadingInfo }.vodInfo!!.info!!
        assertEquals("Dos hermanos cruzan el país en un coche viejo.", info.plot)
        assertEquals("Ana Ruiz, Luis Prado", info.cast)
        assertEquals("${stub.baseUrl}/movie/demo/demo2024/201.mp4", vm.buildPlayUrl(film))

        vm.toggleFavorite(film)
        // toggleFavorite updates favoriteIds asynchronously, hence the wait.
        await({ vm.ui.value.favoriteIds }) { 201 in it }
        // Stored, so a new screen (or a restart) shows it as a favourite.
        val again = VodViewModel()
        await({ again.ui.value.favoriteIds }) { 201 in it }
    }

    @Test
    fun searchIgnoresCaseAndAccentsLikeTheCachedTitles() {
        val vm = VodViewModel()
        loaded(vm)
        // Selecting __all__ makes the search cover every stream rather than one category.
        vm.selectCategory("__all__")
        vm.search("Película")
        // The accented query must match only stream 204.
        await({ vm.ui.value.streams.map { it.stream_id } }) { it == listOf(204) }
    }

    @Test
    fun aDetailThePanelFailsToGiveLeavesTheFilmOpenWithoutInfo() {
        // Every panel action under this host answers 404.
        MediaTestKit.signedIn("${stub.baseUrl}/gone")
        val vm = VodViewModel()
        // The test waits until the view model has picked up the new profile; otherwise selectVod
        // would still use the previous host.
        await({ vm.ui.value.profile?.host }) { it == "${stub.baseUrl}/gone" }
        // What escapes the view model's coroutines ends here; on a device it ends the app.
        val crashes = mutableListOf<Throwable>()
        // The handler is installed on the test thread, which in Robolectric also runs the main
        // looper, so exceptions escaping main-dispatcher coroutines land in crashes.
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashes += e }
        vm.selectVod(XtreamVodStream(name = "El Viaje", stream_id = 201))
        val state = await({ vm.ui.value }) { !it.loadingInfo }
        // The handler is removed before the asserts, so a failing assert does not leave it on the
        // thread.
        Thread.currentThread().uncaughtExceptionHandler = null
        assertEquals(emptyList<Throwable>(), crashes)
        assertEquals(201, state.selectedVod?.stream_id)
        // After the 404, the film stays selected and vodInfo stays null.
        assertNull(state.vodInfo)
    }
}
