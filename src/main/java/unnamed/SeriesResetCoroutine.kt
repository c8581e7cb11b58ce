/*
 * A suspend block that fetches the application's series view model and runs its
 * `resetAndLoadSuspend`, suspending until that call returns.
 */
package unnamed

import com.velvavex.smarters.VelvaVexApp
import com.velvavex.smarters.ui.series.SeriesViewModel
import kotlinx.coroutines.CoroutineScope

class SeriesResetCoroutine(
    private val app: VelvaVexApp,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val value: SeriesViewModel = app.seriesViewModel
        value.resetAndLoadSuspend()
    }
}
