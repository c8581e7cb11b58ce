package unnamed

import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log

import com.velvavex.smarters.VelvaVexApp
import com.velvavex.smarters.data.local.DownloadDao
import com.velvavex.smarters.data.model.Episode
import com.velvavex.smarters.data.model.XtreamVodStream
import com.velvavex.smarters.download.DownloadService

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Keeps download rows in the database and drives DownloadService through intents. Database work
 * runs on Dispatchers.IO.
 */
class OfflineDownloadManager(private val context: Context) {

    /**
     * The DAO is fetched from the application database again on every access.
     */
    private val dao: DownloadDao get() = VelvaVexApp.instance.database.downloadDao()

    /** Directorio raíz en almacenamiento interno de la app. */
    val offlineDir: File
        get() = File(context.filesDir, "demo_offline")
            .apply { if (!exists()) mkdirs() }

    fun boundLambda(): ManagerBoundLambda = ManagerBoundLambda(this, 3)

    /**
     * Descarga un episodio para consumo offline y lo encola en el DownloadService.
     * Retorna el ID del registro o el error.
     */
    suspend fun downloadEpisode(
        episode: Episode,
        seriesId: Int?,
        seriesTitle: String,
        category: String
    ): Result<String> = withContext(Dispatchers.IO) {
        // A null URL returns a failure before anything is inserted, so no PENDING row is left
        // behind.
        val streamUrl = com.velvavex.smarters.VelvaVexApp.instance.repository.getDownloadUrlForEpisode(episode)
            ?: return@withContext Result.failure(Exception("No se pudo obtener la URL del episodio"))

        val entity = DownloadEntity(
            contentId = episode.id.toString(),
            type = category,
            name = episode.title,
            category = seriesTitle,
            thumbnailUrl = episode.info?.cover_big ?: "",
            streamUrl = streamUrl,
            status = "PENDING"
        )
        // The row id returned by insert becomes the download id given to both the service and the
        // caller.
        val idLong = dao.insert(entity)

        val idStr = idLong.toString()
        // The service is started only after the row exists.
        startDownloadService(DownloadService.ACTION_START, idStr)

        Result.success(idStr)
    }

    /**
     * Descarga una película para consumo offline.
     */
    suspend fun downloadVodStream(
        stream: XtreamVodStream,
        category: String
    ): Result<String> = withContext(Dispatchers.IO) {

        val baseUrl = com.velvavex.smarters.VelvaVexApp.instance.repository.getPlaybackBaseUrl()
        val entity = DownloadEntity(
            contentId = stream.stream_id.toString(),
            type = category,
            name = stream.name,
            category = stream.category_name ?: "",
            thumbnailUrl = stream.stream_icon ?: "",
            streamUrl = baseUrl,
            status = "PENDING"
        )
        val idLong = dao.insert(entity)
        val idStr = idLong.toString()
        startDownloadService(DownloadService.ACTION_START, idStr)
        Result.success(idStr)
    }

    /** Pide al DownloadService que cancele una descarga. */
    suspend fun cancelDownload(workId: String): Unit = withContext(Dispatchers.IO) {
        context.startService(
            Intent(context, DownloadService::class.java)
                .setAction(DownloadService.ACTION_CANCEL)
                .putExtra("download_id", workId)
        )
    }

    /** Elimina el registro Room de una descarga offline. */
    suspend fun removeDownload(workId: String): Unit = withContext(Dispatchers.IO) {
        // An id that is not numeric is ignored and nothing happens.
        val id = workId.toLongOrNull() ?: return@withContext
        val entry = dao.getById(id)
        // An unknown id does nothing. For a known id, the service gets its remove request before
        // the row is deleted.
        entry?.let {
            context.startService(
                Intent(context, DownloadService::class.java)
                    .setAction(DownloadService.ACTION_REMOVE)
                    .putExtra("download_id", workId)
            )
            // The delete matches on contentId and type, so every row sharing that pair is removed,
            // not only this id.
            dao.delete(it.contentId, it.type)
        }
    }

    /** Libera espacio borrando todos los COMPLETED. */
    suspend fun clearCompletedDownloads(): Result<Unit> = withContext(Dispatchers.IO) {
        // Each completed entry gets its own remove request, and then all of those rows are deleted
        // in one call.
        val all = dao.getByStatuses(listOf("COMPLETED"))
        all.forEach { entity ->
            context.startService(
                Intent(context, DownloadService::class.java)
                    .setAction(DownloadService.ACTION_REMOVE)
                    .putExtra("download_id", entity.contentId)
            )
        }
        dao.deleteByStatuses(listOf("COMPLETED"))
        Result.success(Unit)
    }

    /**
     * Any failure while reading free space is reported as 0 bytes.
     */
    fun getFreeSpaceBytes(): Long = runCatching {
        context.filesDir.usableSpace
    }.getOrDefault(0L)

    /**
     * A null action sends a bare intent with no id. Start failures are only logged, never thrown.
     */
    fun startDownloadService(action: String?, downloadId: String?) {
        val ctx = context
        runCatching {
            val intent = if (action != null) {
                Intent(ctx, DownloadService::class.java).apply {
                    this.action = action
                    downloadId?.let { putExtra("download_id", it) }
                }
            } else {
                Intent(ctx, DownloadService::class.java)
            }
            // From Android O, a service has to be started with startForegroundService; earlier
            // versions use startService.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ctx.startForegroundService(intent)
            } else {
                ctx.startService(intent)
            }
        }.onFailure { e ->
            Log.w("DemoDownload", "No se pudo arrancar el servicio: ${e.message}")
        }
    }

    companion object
}
