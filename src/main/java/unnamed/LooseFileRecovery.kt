/*
 * Runs the orphaned-download cleanup on the IO dispatcher. It posts a message to the UI state when
 * some bytes were recovered, then calls the finish callback.
 */
package unnamed

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LooseFileRecovery(
    private val downloadManager: OfflineDownloadManager,
    private val onFinished: suspend () -> Unit,
    private val message: MutableState<String?>
) {
    suspend fun run() {
        val recoveredBytes = withContext(Dispatchers.IO) {
            // Any failure counts as zero bytes, so no message is shown.
            runCatching { downloadManager.cleanupOrphanedDownloads() }.getOrDefault(0L)
        }
        if (recoveredBytes > 0L) message.value = "Se recuperaron ${formatBytes(recoveredBytes)} de archivos sueltos"
        onFinished()
    }
}
