package unnamed

import android.os.Looper
import com.velvavex.smarters.VelvaVexApp
import com.velvavex.smarters.data.local.ProfileEntity
import com.velvavex.smarters.stubs.StandInServer
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf

/** Shared steps of the movie and series tests: the signed-in account on the stand-in, waiting for state. */
object MediaTestKit {
    val app: VelvaVexApp get() = VelvaVexApp.instance

    /**
     * One stand-in for all movie and series tests, started on first use: TmdbClient reads its base URL
     * once per process, so every test must talk to the same server.
     */
    val stub: StandInServer by lazy { StandInServer().apply { start() } }

    /** Stores the account a sign-in on the stand-in stores (active profile, host = stand-in); clears its log. */
    fun signedIn(): ProfileEntity {
        stub.setAppProperties()
        stub.requests.clear()
        return runBlocking {
            val db = app.database
            db.profileDao().deactivateAll()
            val id = db.profileDao().insert(
                ProfileEntity(name = "demo", host = stub.baseUrl, username = "demo", password = "demo2024", isActive = true)
            )
            db.profileDao().getById(id)!!
        }
    }

    /** Runs the main looper (advancing its clock) until [get] gives a value [ok] accepts. */
    fun <T> await(get: () -> T, ok: (T) -> Boolean): T {
        val deadline = System.currentTimeMillis() + 15_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            val v = get()
            if (ok(v)) return v
            check(System.currentTimeMillis() < deadline) { "timed out, last: $v" }
            Thread.sleep(20)
        }
    }
}
