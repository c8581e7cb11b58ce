/*
 * Deletes offline downloads off the main thread, runs the deletion callback, then posts a status
 * message to the shared state.
 */
package unnamed

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CoroutineScope.cleanupDownloads(
    downloadManager: OfflineDownloadManager,
    onDownloadDeleted: suspend () -> Unit,
    status: MutableState<String?>
) {
    val freedBytes = withContext(Dispatchers.IO) {
        cleanDownloads(downloadManager)
    }
    onDownloadDeleted()
    // Zero freed bytes gives the plain message instead of a formatted size.
    status.value = if (freedBytes > 0L) {
        "Se liberaron ${formatBytes(freedBytes)}"
    } else {
        "Descargas eliminadas"
    }
}
