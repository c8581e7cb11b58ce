/*
 * Runs once-per-install offline storage migration and then resumes downloading, with any thrown
 * exception returned as a failed Result. If the stored crypto version is below 2, every download
 * row and every file in the offline directory are deleted before the version is raised. A codec
 * self-test follows, then orphans are requeued, cleaned up on the IO dispatcher, and the download
 * service starts if work is pending.
 */
package unnamed

import android.content.Context
import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DownloadMigrator(private val downloadManager: OfflineDownloadManager) {

    suspend fun migrate(): Result<Unit> = runCatching {
        val manager = downloadManager
        val context = manager.context

        val prefs = context.getSharedPreferences("alfa_offline_sec", Context.MODE_PRIVATE)
        // A missing key reads as 1, so fresh installs also take this branch.
        if (prefs.getInt("crypto_version", 1) < 2) {
            val ds = manager.downloadDao

            val old = ds.getAllOnce()
            if (old.isNotEmpty()) {
                old.size
            }
            old.forEach { ds.delete(it.id) }

            val files = manager.offlineDir.listFiles()
            if (files != null) {
                for (f in files) {
                    // A file that fails to delete is skipped so the rest are still tried.
                    runCatching { f.delete() }
                }
            }

            // Written only after the wipe, so a crash before this point repeats it.
            prefs.edit().putInt("crypto_version", 2).apply()
        }

        val ok = CryptoCodecs.runSelfTest(context)
        if (!ok) {
            Log.e("AlfaDownload",
                "El autodiagnostico de cifrado FALLO en este dispositivo. Las descargas offline pueden no reproducir.")
        }

        // Requeueing first lets the nextPending check below see those orphans.
        manager.downloadDao.requeueOrphans()
        withContext(Dispatchers.IO) {
            manager.cleanupOrphanedDownloads()
        }

        val nextPending = manager.downloadDao.nextPending()
        if (nextPending != null) {
            manager.startDownloadService(null, null)
        }
    }
}
