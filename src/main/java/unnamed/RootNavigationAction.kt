/*
 * Acts as a no-argument callback that finishes the activity hosting the navigation controller, and
 * so closes the app from the dashboard.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.navigation.NavHostController
import com.velvavex.smarters.ui.main.RootViewModel

/**
 * Root-level action of the main host; the one kind used (0) is the dashboard's confirmed exit: it
 * ends the host activity (the app closes).
 */
class RootNavigationAction(
    @Suppress("unused") private val rootViewModel: RootViewModel,
    private val navController: NavHostController,
    @Suppress("unused") private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        var context: Context? = navController.context
        // Peels ContextWrapper layers until an Activity appears; if the chain ends without one,
        // the cast yields null and nothing is finished.
        while (context is ContextWrapper && context !is Activity) context = context.baseContext
        (context as? Activity)?.finish()
    }
}
