package unnamed

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.velvavex.smarters.data.model.XtreamCategory
import com.velvavex.smarters.ui.live.LiveViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.LiveTestSupport.Companion.waitUntil

/** Live TV and its PIN rules, against the panel stand-in. */
@RunWith(RobolectricTestRunner::class)
class LiveTvTest {
    private lateinit var env: LiveTestSupport

    @Before fun setUp() { env = LiveTestSupport() }
    @After fun tearDown() = env.stop()

    /**
     * The stream ids of the channels currently shown, in order.
     */
    private fun LiveViewModel.ids() = ui.value.channels.map { it.stream_id }

    @Test
    fun liveShowsCategoriesChannelsFilterSearchAndNowPlaying() {
        val vm = LiveViewModel(env.repo)
        waitUntil { vm.ids().size == 5 }
        // The two synthetic entries for all channels and favourites come before the panel's
        // categories.
        assertEquals(listOf("__all__", "__fav__", "1", "2", "3"), vm.ui.value.categories.map { it.category_id })

        vm.selectCategory("2")
        waitUntil { vm.ids() == listOf(102, 103) }
        vm.search("EXTRA")
        // The search applies within the selected category and ignores case, leaving 103.
        waitUntil { vm.ids() == listOf(103) }

        vm.loadEpg(101)
        waitUntil { vm.ui.value.epgByStreamId[101] != null }
        // The guide title arrives Base64-encoded; which programme it names depends on the current
        // time, so any of the three is accepted.
        assertTrue(decodeBase64(vm.ui.value.epgByStreamId[101]!!.title) in setOf("Noticias al momento", "Entrevista central", "El clima"))
    }

    @Test
    fun favouriteSurvivesRestart() {
        val vm = LiveViewModel(env.repo)
        waitUntil { vm.ids().size == 5 }
        vm.toggleFavorite(vm.ui.value.channels.first { it.stream_id == 102 })
        waitUntil { 102 in vm.ui.value.favoriteIds }

        // A new view model reads the favourite back from storage rather than from the first one's
        // memory.
        val again = LiveViewModel(env.repo)
        again.selectCategory("__fav__")
        waitUntil { again.ids() == listOf(102) }
    }

    @Test
    fun adultCategoryStaysHiddenAndLockedUntilThePin() {
        env.setPin("1234")
        val vm = LiveViewModel(env.repo)
        // With the PIN set, channel 104 is hidden from the full list.
        waitUntil { vm.ids() == listOf(101, 102, 103, 105) }

        // Choosing the adult category asks for the PIN instead of opening it.
        val prompt = mutableStateOf<XtreamCategory?>(null)
        val state = object : State<ChannelState> { override val value get() = vm.ui.value }
        CategorySelectListener(vm, state, prompt, 2).invoke("3")
        assertEquals("3", prompt.value?.category_id)
        // The selection stays on all channels until the PIN is entered.
        assertEquals("__all__", vm.ui.value.selectedCategoryId)

        val unlock = PageActionFunction(prompt.value, vm, prompt, 0) as () -> Unit
        val input = mutableStateOf("")
        val error = mutableStateOf(false)
        // A wrong PIN sets the error flag and leaves the prompt open.
        PinValueChangeHandler(env.app, unlock, input, error).invoke("9999")
        assertTrue(error.value)
        assertEquals("3", prompt.value?.category_id)

        PinValueChangeHandler(env.app, unlock, input, error).invoke("1234")
        assertNull(prompt.value)
        // Once unlocked, the adult category shows only channel 104.
        waitUntil { vm.ids() == listOf(104) }
    }
}
