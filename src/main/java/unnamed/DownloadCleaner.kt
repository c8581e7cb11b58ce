package unnamed

import com.velvavex.smarters.download.DownloadService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Sets [DownloadService.skipCurrent], removes all queue entries, then deletes every file in
 * the offline directory, checking up to six times. Returns the number of bytes freed.
 */
internal suspend fun CoroutineScope.cleanDownloads(o: OfflineDownloadManager): Long {
    // Ask the active transfer (if any) to stop.
    DownloadService.skipCurrent.set(true)
    // Then wipe the queue.
    o.downloadDao.getAllOnce().forEach { o.downloadDao.delete(it.id) }
    delay(300) // short pause before the files are deleted
    // Then remove every leftover file and reclaim the space.
    var freed = 0L
    // At most six attempts, with 250 ms pauses after each failing one.
    repeat(6) {
        val remaining = o.offlineDir.listFiles() ?: emptyArray()
        // return@repeat only skips this attempt, so later attempts still run.
        if (remaining.isEmpty()) return@repeat
        // A size counts only when its delete succeeds, and a throwing delete counts as failed.
        remaining.forEach { f -> val s = f.length(); if (runCatching { f.delete() }.getOrDefault(false)) freed += s }
        if ((o.offlineDir.listFiles() ?: emptyArray()).isEmpty()) return freed
        delay(250) // wait before the next attempt
    }
    return freed
}
