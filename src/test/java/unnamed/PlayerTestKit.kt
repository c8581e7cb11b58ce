/*
 * Readies a Robolectric test to open the app's database. It drains the main looper, starts a real
 * MultiInstanceInvalidationService and registers that service's binder under its component name,
 * so Room's later bind gets a binder.
 */
package unnamed

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.room.MultiInstanceInvalidationService
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The app's database enables Room's multi-instance invalidation, which binds a service on first open.
 * Robolectric answers a bind it has no binder for with a null name, which Room rejects: register the
 * service, and drop an answer already queued by the app's own start.
 */
object PlayerTestKit {
    fun bindRoomInvalidationService() {
        // Each idle is wrapped in runCatching, so a task that fails during the app's start does
        // not abort the setup.
        repeat(3) { runCatching { shadowOf(Looper.getMainLooper()).idle() } }
        val app = ApplicationProvider.getApplicationContext<Application>()
        val service = Robolectric.setupService(MultiInstanceInvalidationService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, MultiInstanceInvalidationService::class.java), service.onBind(Intent())
        )
    }
}
