package unnamed

import android.content.Context
import android.os.Looper
import com.velvavex.smarters.VelvaVexApp
import com.velvavex.smarters.app.cleanStart
import com.velvavex.smarters.data.local.ProfileEntity
import com.velvavex.smarters.stubs.StandInServer
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import kotlinx.coroutines.runBlocking
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The panel stand-in plus a signed-in profile on it, for C's tests (live, catch-up, favourites, search). */
class LiveTestSupport(username: String = "demo", password: String = "demo2024") {
    val stub = StandInServer()
    /**
     * Starting here makes the base URL known before the profile that points at it is created.
     */
    val base: String = stub.start().also { stub.setAppProperties() }
    val app: VelvaVexApp = cleanStart()
    val repo: ContentRepository = app.settings
    val profile: ProfileEntity = runBlocking {
        val dao = app.database.profileDao()
        val id = dao.insert(ProfileEntity(name = username, host = base, username = username, password = password))
        // The insert alone does not make the profile active; activate does, and the profile is
        // then re-read with its stored state.
        dao.activate(id)
        dao.getById(id)!!
    }

    init {
        // pinFlow lives outside the app instance, so a value left by an earlier test is cleared
        // here.
        AdultFilter.pinFlow.value = null
        setPin(null)
    }

    fun setPin(pin: String?) {
        val prefs = app.getSharedPreferences("alfa_settings", Context.MODE_PRIVATE).edit()
        (if (pin == null) prefs.remove("parental_pin") else prefs.putString("parental_pin", pin)).commit()
    }

    fun stop() {
        AdultFilter.pinFlow.value = null
        stub.stop()
    }

    companion object {
        /** The signed-in stand-in account exists before [compose]'s activity starts; [started] gets it, and it stops after. */
        fun around(compose: TestRule, started: (LiveTestSupport) -> Unit): RuleChain =
            RuleChain.outerRule(object : ExternalResource() {
                private lateinit var env: LiveTestSupport
                override fun before() { env = LiveTestSupport().also(started) }
                override fun after() = env.stop()
            }).around(compose)

        /** Runs the main looper (and its clock) until [done] holds; background work runs meanwhile. */
        fun waitUntil(timeoutMs: Long = 15_000, done: () -> Boolean) {
            val end = System.currentTimeMillis() + timeoutMs
            // The condition is checked before each step; after timeoutMs, check throws
            // IllegalStateException with the message.
            while (!done()) {
                check(System.currentTimeMillis() < end) { "condition not met in ${timeoutMs} ms" }
                // Advances the looper clock by 50 ms, running delayed tasks; a 300 ms debounce
                // needs about six passes.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                // The short real sleep gives background threads time to progress between passes.
                Thread.sleep(10)
            }
        }
    }
}

/** Waits (up to 15 s) until a node shows [text] (or contains it, with [substring]). */
fun ComposeTestRule.waitForText(text: String, substring: Boolean = false) =
    waitUntil(15_000) { onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty() }
