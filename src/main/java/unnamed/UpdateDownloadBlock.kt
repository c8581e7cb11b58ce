/*
 * Download of the update APK and the callback that writes its states into SettingsViewModel's
 * _downloadState. UpdateDownloadBlock emits a starting DownloadingState, streams the response into
 * cache/updates/update.apk while emitting progress, and ends with CompleteState or ErrorState
 * unless the coroutine is cancelled.
 */
package unnamed

import android.content.Context
import com.velvavex.smarters.ui.settings.SettingsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import okhttp3.Request
import java.io.File
import kotlin.coroutines.Continuation

/** Publishes the update download's states into the settings view model (kind 11). */
class SettingsCallback(
    private val model: SettingsViewModel,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : (DownloadState) -> Unit {
    override fun invoke(state: DownloadState) {
        model._downloadState.value = state
    }
}

/**
 * Downloads the update APK from [apkUrl] into the app's cache (cache/updates/update.apk, shared
 * through the FileProvider for the install step), reporting progress, then the finished file or
 * the error, through [onState].
 */
class UpdateDownloadBlock(
    private val onState: (DownloadState) -> Unit,
    private val apkUrl: String,
    private val context: Context,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // Reported before the request, so 0% shows while the connection is made.
            onState(DownloadState.DownloadingState(0, 0L, 0L))
            val dir = File(context.cacheDir, "updates").apply { mkdirs() }
            // An earlier update.apk is overwritten, as outputStream truncates the file.
            val file = File(dir, "update.apk")
            val request = Request.Builder().url(apkUrl).build()
            // use closes the response on every exit, including the early returns below, which end
            // invoke without a CompleteState.
            Scopes.httpClient.value.newCall(request).execute().use { response ->
                if (!response.isSuccessful) {
                    onState(DownloadState.ErrorState("HTTP " + response.code))
                    return
                }
                val body = response.body ?: run {
                    onState(DownloadState.ErrorState("Respuesta vacía"))
                    return
                }
                // contentLength is -1 when unknown; coercing to 0 makes every percent 0, so after
                // the first chunk no further progress is emitted.
                val total = body.contentLength().coerceAtLeast(0L)
                var bytes = 0L
                var lastPercent = -1
                body.byteStream().use { input ->
                    file.outputStream().use { output ->
                        val buffer = ByteArray(16 * 1024)
                        while (true) {
                            // Checked before each read, so cancelling the scope stops the copy
                            // between chunks with a CancellationException.
                            scope.ensureActive()
                            val n = input.read(buffer)
                            if (n < 0) break
                            output.write(buffer, 0, n)
                            bytes += n
                            // E.g. 1,000,000 of 4,000,000 bytes gives 25; integer division rounds
                            // down.
                            val percent = if (total > 0L) (bytes * 100L / total).toInt() else 0
                            // At most one state per whole percent, not one per 16 KiB chunk.
                            if (percent != lastPercent) {
                                lastPercent = percent
                                onState(DownloadState.DownloadingState(percent, bytes, total))
                            }
                        }
                    }
                }
            }
            onState(DownloadState.CompleteState(file))
        } catch (e: Exception) {
            // Cancellation is rethrown rather than reported, so a cancelled download emits no
            // final state.
            if (e is kotlinx.coroutines.CancellationException) throw e
            onState(DownloadState.ErrorState(Scopes.errorMessage(e)))
        }
    }
}
