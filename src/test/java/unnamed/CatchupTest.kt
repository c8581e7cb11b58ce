/*
 * Exercises CatchupViewModel without UI. openChannel signs in with the given account, waits for
 * the channel list, selects the requested channel if it is present, and then waits for that
 * channel's programmes. One test checks that an account without archive channels gets the
 * empty-state error. The other checks the programme list against a 30-minute rewind window.
 */
package unnamed

import com.velvavex.smarters.ui.catchup.CatchupViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.LiveTestSupport.Companion.waitUntil

/** Catch-up against the panel stand-in: the empty state and the rewind-window rules (the screen path: CatchupScreenTest). */
@RunWith(RobolectricTestRunner::class)
class CatchupTest {
    private var env: LiveTestSupport? = null

    /**
     * env stays null if openChannel never ran, hence the safe call.
     */
    @After fun tearDown() { env?.stop() }

    private fun openChannel(user: String, pass: String, streamId: Int): CatchupViewModel {
        env = LiveTestSupport(user, pass)
        val vm = CatchupViewModel(env!!.repo, CatchupApi())
        waitUntil { !vm.ui.value.loadingChannels }
        // When the channel is absent, as for the account without archive, nothing is selected and
        // the view model returns in its channel-only state.
        vm.ui.value.channels.firstOrNull { it.stream_id == streamId }?.let { ch ->
            vm.selectChannel(ch)
            waitUntil { !vm.ui.value.loadingPrograms }
        }
        return vm
    }

    @Test
    fun accountWithoutArchiveShowsTheEmptyState() {
        val vm = openChannel("caducado", "caducado2024", 101)
        assertTrue(vm.ui.value.channels.isEmpty() && vm.ui.value.visibleChannels.isEmpty())
        assertEquals("No hay canales con rewind disponibles ahora", vm.ui.value.error)
    }

    @Test
    fun programmesAreThoseInsideTheRewindWindowAndPlayFromItsStart() {
        val vm = openChannel("demo", "demo2024", 102)
        val now = System.currentTimeMillis()
        val windowStart = now - vm.availableMinutes(102) * 60_000L
        val items = vm.ui.value.programs
        assertEquals(30, vm.availableMinutes(102))
        assertEquals(items.sortedBy { it.startMs }, items)
        // Each kept programme overlaps [now - 30 min, now); one begun before the window is partial.
        assertTrue(items.isNotEmpty() && items.all { it.endMs > windowStart - 5_000 && it.startMs < now + 5_000 })
        assertTrue(items.all { it.partial == it.startMs < windowStart })
        val first = items.first()
        var url: String? = null
        vm.play(first) { url = it }
        // The third path segment from the end is the duration in minutes. For example,
        // .../timeshift/demo/demo2024/30/<start>/102.ts splits into ..., "30", "<start>",
        // "102.ts", so this yields 30.
        val minutes = url!!.split('/').let { it[it.size - 3].toInt() }
        assertTrue(minutes in 1..30)
    }
}
