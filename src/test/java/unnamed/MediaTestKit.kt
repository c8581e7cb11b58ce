/*
 * Gives the movie, series and player tests one shared StandInServer, a signed-in demo profile in
 * the app database, and a polling wait. signedIn registers Room's invalidation service, waits for
 * app startup, clears the server's request log, then stores one active profile. await drives the
 * Robolectric main looper until a condition holds. Tests must call signedIn, or add the rule,
 * before they create view models or activities, because those read the active profile when they
 * start.
 */
package unnamed

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.room.MultiInstanceInvalidationService
import com.velvavex.smarters.VelvaVexApp
import com.velvavex.smarters.app.awaitAppStartup
import com.velvavex.smarters.data.local.ProfileEntity
import com.velvavex.smarters.stubs.StandInServer
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.rules.ExternalResource
import org.junit.rules.TestRule
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Shared steps of the movie and series tests: the signed-in account on the stand-in, waiting for state. */
object MediaTestKit {
    /**
     * A getter, so every access returns the current VelvaVexApp.instance rather than one captured
     * earlier.
     */
    val app: VelvaVexApp get() = VelvaVexApp.instance

    /**
     * One stand-in for all movie and series tests, started on first use: TmdbClient reads its base URL
     * once per process, so every test must talk to the same server.
     */
    val stub: StandInServer by lazy { StandInServer().apply { start() } }

    /** Stores the account a sign-in on the stand-in stores (active profile, host = stand-in unless given); clears its log. */
    fun signedIn(host: String = stub.baseUrl): ProfileEntity {
        // This runs first, so database work during and after startup finds the bound service.
        provideInvalidationService()
        awaitAppStartup(app)
        stub.setAppProperties()
        // Clearing the log here means a test's request checks see only traffic that happens after
        // this call.
        stub.requests.clear()
        return runBlocking {
            val db = app.database
            // Every stored profile is deactivated first, so the new row is the only active one
            // even when signedIn runs several times in a process.
            db.profileDao().deactivateAll()
            val id = db.profileDao().insert(
                ProfileEntity(name = "demo", host = host, username = "demo", password = "demo2024", isActive = true)
            )
            // The stored row is read back so callers get its generated id. The !! fails the test
            // if the row cannot be found.
            db.profileDao().getById(id)!!
        }
    }

    /**
     * The database's multi-instance invalidation binds a service Robolectric does not provide: give it
     * the real one (a bind made earlier by the app's start fails once, here).
     */
    fun provideInvalidationService() {
        // This drains pending main-looper work. runCatching swallows any failure from that, so the
        // service is still registered.
        runCatching { shadowOf(Looper.getMainLooper()).idle() }
        val service = Robolectric.setupService(MultiInstanceInvalidationService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, MultiInstanceInvalidationService::class.java), service.onBind(Intent())
        )
    }

    /** The same, as a rule that runs before a compose rule starts its activity. */
    fun invalidationServiceRule(): TestRule = object : ExternalResource() {
        override fun before() = provideInvalidationService()
    }

    /** Runs the main looper (advancing its clock [stepMs] a turn) until [get] gives a value [ok] accepts. */
    fun <T> await(get: () -> T, stepMs: Long = 50, ok: (T) -> Boolean): T {
        // The 15 s limit is wall-clock time, separate from the looper clock that idleFor advances.
        val deadline = System.currentTimeMillis() + 15_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMs))
            val v = get()
            if (ok(v)) return v
            // ok is tested before this check, so a step that passes the deadline still gets one
            // evaluation. The error message carries the last value seen.
            check(System.currentTimeMillis() < deadline) { "timed out, last: $v" }
            Thread.sleep(20)
        }
    }
}
