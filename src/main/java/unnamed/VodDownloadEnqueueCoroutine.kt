package unnamed

import android.util.Base64
import com.velvavex.smarters.VelvaVexApp
import com.velvavex.smarters.data.local.DownloadEntity
import com.velvavex.smarters.data.model.XtreamVodStream
import java.security.SecureRandom

/** Build a DownloadEntity with a random key from an [XtreamVodStream] and enqueue it. The ID is
 * derived from the stream ID, so an existing entry for the same movie is re-queued instead of
 * being inserted again. */
internal suspend fun OfflineDownloadManager.enqueueVodDownload(
    stream: XtreamVodStream,
    description: String?,
): Result<String> = runCatching {
    val repository = VelvaVexApp.instance.settings
    // With no active profile, the error is captured in the failed Result rather than thrown to the
    // caller.
    val active = repository.getActiveProfile()
        ?: error("No hay sesión activa")
    // A null or blank container extension falls back to "mp4".
    val ext = stream.container_extension.takeUnless { it.isNullOrBlank() } ?: "mp4"
    val url = ContentRepository.buildMovieUrl(active, stream.stream_id, ext)
    // The ID depends only on the stream ID, so stream 42 always maps to "vod_42".
    val id = "vod_${stream.stream_id}"
    val existing = downloadDao.getById(id)
    // An existing row keeps its original key, URL and file name; only its status changes.
    if (existing != null) {
        // If it is already downloaded, do nothing.
        if (existing.status == "COMPLETED") return@runCatching id
        // Otherwise mark the existing entry as queued again.
        downloadDao.setStatus(id, "QUEUED", null)
    } else {
        // Each new entry gets its own 16 random bytes, stored as 24 Base64 characters with no line
        // break.
        val raw = ByteArray(16).also { SecureRandom().nextBytes(it) }
        downloadDao.insert(
            DownloadEntity(
                id = id,
                profileId = active.id,
                type = "VOD",
                streamId = stream.stream_id,
                title = stream.name,
                icon = stream.stream_icon,
                plot = description,
                sourceUrl = url,
                fileName = "$id.alfa",
                ivBase64 = Base64.encodeToString(raw, Base64.NO_WRAP),
                containerExtension = ext,
                status = "QUEUED",
            )
        )
    }
    // Start the download service so the queued entry gets processed.
    startDownloadService(null, null)
    id
}
