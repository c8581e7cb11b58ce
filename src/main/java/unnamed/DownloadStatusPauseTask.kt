/*
 * Pauses a download: with an id, it marks that id PAUSED through the DAO and posts the id to
 * `DownloadService.pendingSkipId`; without an id, it sets the `skipCurrent` flag instead.
 */
package unnamed

import com.velvavex.smarters.download.DownloadService

suspend fun downloadStatusPauseTask(owner: OfflineDownloadManager, downloadId: String?) {
    downloadId?.let { owner.downloadDao.setStatus(it, "PAUSED", null) }
    if (downloadId == null) {
        DownloadService.skipCurrent.set(true)
    } else {
        DownloadService.pendingSkipId.set(downloadId)
    }
}
