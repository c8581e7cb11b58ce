/*
 * Deletes one stored download by passing its id to the offline download manager.
 */
package unnamed

import com.velvavex.smarters.data.local.DownloadEntity

class DeleteDownloadJob(private val repository: OfflineDownloadManager, private val download: DownloadEntity) {
    suspend fun run() {
        repository.removeDownload(download.id)
    }
}
