/*
 * Runs the action behind a download control, chosen by the status string: active downloads are
 * paused, paused or failed ones are restarted, completed ones are opened, and any other status
 * starts a new download only when enough free storage remains. Busy is raised for the run and
 * message receives the text shown to the user.
 */
package unnamed

import androidx.compose.runtime.MutableState

internal suspend fun handleDownloadAction(
    status: String?,
    onOpenCompleted: (() -> Unit)?,
    manager: OfflineDownloadManager,
    downloadId: String,
    startDownload: suspend () -> Result<Any?>,
    busy: MutableState<Boolean>,
    message: MutableState<String?>,
) {
    busy.value = true
    when (status) {
        "QUEUED", "DOWNLOADING" -> {
            downloadStatusPauseTask(manager, downloadId)
            message.value = "Descarga en pausa"
        }
        "PAUSED", "FAILED" -> {
            startDownload()
            message.value = "Reanudando\u2026"
        }
        "COMPLETED" -> {
            if (onOpenCompleted != null) {
                onOpenCompleted()
            } else {
                message.value = "Ya está en tus descargas"
            }
        }
        else -> {
            // At least 700 MiB of free storage is required to start a download.
            if (manager.getFreeSpaceBytes() < 734003200L) {
                message.value = "Poco espacio libre en el teléfono"
            } else {
                val result = startDownload()
                message.value = if (result.isSuccess) {
                    "Descarga iniciada"
                } else {
                    // Falls back to a generic text when the failure carries no exception message.
                    result.exceptionOrNull()?.message ?: "No se pudo iniciar"
                }
            }
        }
    }
    busy.value = false
}
