package unnamed

import androidx.compose.runtime.MutableState
import com.velvavex.smarters.data.local.DownloadEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Elimina la descarga en segundo plano, ejecuta [onDone] y deja en [message]
 * cuántos bytes se liberaron.
 */
internal suspend fun deleteDownload(repository: OfflineDownloadManager, download: DownloadEntity, onDone: suspend () -> Unit, message: MutableState<String>) {
    // The byte count returned by removeDownload picks which message is shown.
    val freedBytes = withContext(Dispatchers.IO) {
        repository.removeDownload(download.id)
    }

    // onDone is awaited first, so the message is set only after it returns.
    onDone()
    message.value = if (freedBytes > 0) {
        "Se liberaron ${formatBytes(freedBytes)}"
    } else {
        "Descarga eliminada"
    }
}
