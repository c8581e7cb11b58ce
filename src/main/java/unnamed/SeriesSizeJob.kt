/*
 * Adds up the disk size of a series' episodes, runs the delete callback, then reports the freed
 * bytes or a plain deleted message.
 */
package unnamed

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

private suspend fun runSeriesSizeJob(
    series: ErrorState,
    repo: DownloadRepository,
    onDelete: suspend () -> Unit,
    status: MutableState<String?>
) {
    var total = 0L
    series.episodes.forEach { episode ->
        total += withContext(Dispatchers.IO) {
            // An episode with no local path adds zero bytes.
            repo.getLocalFilePath(episode.id)?.let { path -> File(path).length() } ?: 0L
        }
    }
    onDelete()
    status.value = if (total > 0) "Se liberaron ${formatBytes(total)}" else "Serie eliminada"
}
