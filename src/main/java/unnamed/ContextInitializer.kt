package unnamed

import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner

/**
 * Early set-up that needs the application context, run from VelvaVexApp.onCreate: starts the
 * network monitor, whose online flag the UI reads, and has it checked again each time the app
 * comes back to the foreground (ResumeObserver on the process lifecycle).
 */
object ContextInitializer {
    @JvmStatic
    fun init(context: Context) {
        NetworkMonitor.init(context)
        ProcessLifecycleOwner.get().lifecycle.addObserver(ResumeObserver())
    }
}
