/*
 * Saves one downloaded item's playback position and duration, in milliseconds, through the
 * manager's DAO.
 */
package unnamed

import com.velvavex.smarters.data.local.DownloadDao

suspend fun updatePlaybackPosition(manager: OfflineDownloadManager, itemId: String, positionMs: Long, durationMs: Long) {
    val downloadDao: DownloadDao = manager.downloadDao
    downloadDao.setPlaybackPosition(itemId, positionMs, durationMs)
}
