/*
 * Deletes a download's database record, tells the download service to skip that download, then
 * removes its file and returns the bytes freed. The size is read before anything is deleted, and
 * the skip signal is set before any file work starts.
 */
package unnamed

import android.util.Log
import com.velvavex.smarters.download.DownloadService
import java.io.File
import kotlinx.coroutines.delay

class DownloadFileDeleter(
    private val store: OfflineDownloadManager,
    private val downloadId: String?,
) {
    suspend fun deleteFile(): Long {
        val entity = downloadId?.let { store.downloadDao.getById(it) }
        val target = entity?.let { File(store.offlineDir, it.fileName) }
        // A missing file counts as 0 bytes.
        val reclaimableBytes = if (target != null && target.exists()) target.length() else 0L
        downloadId?.let { store.downloadDao.delete(it) }
        // With no id, the currently running download is skipped; otherwise this id is queued for
        // skipping.
        if (downloadId == null) DownloadService.skipCurrent.set(true)
        else DownloadService.pendingSkipId.set(downloadId)
        if (target == null) return 0L

        // The file may still be held open, so deletion is retried a few times.
        var freed = 0L
        var attempt = 0
        while (true) {
            if (!target.exists()) {
                freed = reclaimableBytes
                break
            }
            if (runCatching { target.delete() }.getOrElse { false }) {
                freed = reclaimableBytes
                break
            }
            delay(200)
            // Ten failed attempts with a 200 ms wait each (about 2 s) end the loop, and 0 is
            // returned.
            if (++attempt >= 10) {
                Log.w("ExampleDownload", "No se pudo borrar ${target.name} tras 10 intentos; " +
                    "quedara como huerfano y se limpiara al reiniciar la app.")
                break
            }
        }
        return freed
    }
}
