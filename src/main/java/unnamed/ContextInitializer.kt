package unnamed

import android.content.Context

/**
 * Early set-up that needs the application context, run from VelvaVexApp.onCreate: starts the
 * network monitor, whose online flag the UI reads.
 */
object ContextInitializer {
    @JvmStatic
    fun init(context: Context) {
        NetworkMonitor.init(context)
    }
}
