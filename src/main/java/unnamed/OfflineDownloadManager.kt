package unnamed

import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Base64
import android.util.Log

import com.velvavex.smarters.VelvaVexApp
import com.velvavex.smarters.data.local.DownloadDao
import com.velvavex.smarters.data.local.DownloadEntity
import com.velvavex.smarters.data.model.Episode
import com.velvavex.smarters.data.model.XtreamVodStream
import com.velvavex.smarters.download.DownloadService

import java.io.File
import java.security.SecureRandom

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Keeps download rows in the database and drives DownloadService through intents. Database work
 * runs on Dispatchers.IO.
 */
class OfflineDownloadManager(val context: Context) {

    /**
     * The DAO is fetched from the application database again on every access.
     */
    val downloadDao: DownloadDao get() = VelvaVexApp.instance.database.downloadDao()

    /** Directorio raíz en almacenamiento interno de la app. */
    val offlineDir: File
        get() = File(context.filesDir, "demo_offline")
            .apply { if (!exists()) mkdirs() }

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
        // Without an active profile it fails before anything is inserted, so no row is left
        // behind.
        val profile = com.velvavex.smarters.VelvaVexApp.instance.settings.getActiveProfile()
            ?: return@withContext Result.failure(Exception("No hay sesión activa"))
        val streamUrl = ContentRepository.buildSeriesUrl(profile, episode.id, episode.container_extension)

        // The id is the one the episode's download button looks up ("ep_" + episode id). Like a
        // movie, an existing row keeps its IV and file, so a resume stays decryptable.
        val idStr = "ep_" + episode.id
        val existing = downloadDao.getById(idStr)
        if (existing == null) {
            val entity = DownloadEntity(
                id = idStr,
                profileId = profile.id,
                type = "EPISODE",
                streamId = episode.id.toIntOrNull() ?: 0,
                episodeId = episode.id,
                seriesId = seriesId,
                seriesName = seriesTitle,
                seasonNumber = episode.seasonNumber,
                episodeNumber = episode.episodeNumber,
                title = episode.title,
                icon = category,
                plot = episode.info?.plot,
                sourceUrl = streamUrl,
                fileName = "$idStr.alfa",
                ivBase64 = Base64.encodeToString(ByteArray(16).also { SecureRandom().nextBytes(it) }, Base64.NO_WRAP),
                containerExtension = episode.container_extension,
            )
            downloadDao.insert(entity)
        } else if (existing.status != "COMPLETED") {
            downloadDao.setStatus(idStr, "QUEUED", null)
        }
        // The service is started only after the row exists.
        startDownloadService(DownloadService.ACTION_START, idStr)

        Result.success(idStr)
    }

    /**
     * Descarga una película para consumo offline.
     */
    suspend fun downloadVodStream(
        stream: XtreamVodStream,
        category: String?
    ): Result<String> = withContext(Dispatchers.IO) {
        // The second argument is the movie's plot, stored as the row's description.
        enqueueVodDownload(stream, category)
    }

    /** Pide al DownloadService que cancele una descarga. */
    suspend fun cancelDownload(workId: String): Unit = withContext(Dispatchers.IO) {
        context.startService(
            Intent(context, DownloadService::class.java)
                .setAction(DownloadService.ACTION_CANCEL)
                .putExtra("download_id", workId)
        )
    }

    /** Elimina el registro Room de una descarga offline y su archivo; devuelve los bytes liberados. */
    suspend fun removeDownload(workId: String): Long = withContext(Dispatchers.IO) {
        val entry = downloadDao.getById(workId)
        // For a known id, the service gets its remove request before the row is deleted.
        entry?.let {
            context.startService(
                Intent(context, DownloadService::class.java)
                    .setAction(DownloadService.ACTION_REMOVE)
                    .putExtra("download_id", workId)
            )
        }
        DownloadFileDeleter(this@OfflineDownloadManager, workId).deleteFile()
    }

    /** Libera espacio borrando todos los COMPLETED. */
    suspend fun clearCompletedDownloads(): Result<Unit> = withContext(Dispatchers.IO) {
        // Each completed entry gets its own remove request, and then all of those rows are deleted.
        val all = downloadDao.getAllOnce().filter { it.status == "COMPLETED" }
        all.forEach { entity ->
            context.startService(
                Intent(context, DownloadService::class.java)
                    .setAction(DownloadService.ACTION_REMOVE)
                    .putExtra("download_id", entity.id)
            )
        }
        all.forEach { downloadDao.delete(it.id) }
        Result.success(Unit)
    }

    /**
     * Deletes the files of the offline folder that no download row names (files a delete could not
     * remove, see DownloadFileDeleter). Returns the bytes freed.
     */
    suspend fun cleanupOrphanedDownloads(): Long {
        val known = downloadDao.getAllOnce().map { it.fileName }.toSet()
        var freed = 0L
        offlineDir.listFiles()?.forEach { f ->
            val size = f.length()
            if (f.name !in known && runCatching { f.delete() }.getOrDefault(false)) freed += size
        }
        return freed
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
