package unnamed

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.util.Base64
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.okhttp.OkHttpDataSource
import androidx.test.core.app.ApplicationProvider
import com.velvavex.smarters.VelvaVexApp
import com.velvavex.smarters.app.cleanStart
import com.velvavex.smarters.data.local.DownloadDao
import com.velvavex.smarters.data.local.DownloadEntity
import com.velvavex.smarters.data.local.ProfileEntity
import com.velvavex.smarters.download.DownloadService
import com.velvavex.smarters.stubs.StandInServer
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Shared steps of the download tests: the signed-in account on the stand-in, the service run, playback reads. */
object DownloadTestKit {
    /**
     * A getter rather than a stored value, so every access follows the application of the current
     * test.
     */
    val app: Application get() = ApplicationProvider.getApplicationContext()
    /**
     * Re-read on each access, so it always uses the database of the app instance that cleanStart
     * left in place.
     */
    val dao: DownloadDao get() = VelvaVexApp.instance.database.downloadDao()

    /** Starts the panel stand-in and stores the account a sign-in on it would store (active profile, host = stand-in). */
    fun signedIn(): StandInServer {
        cleanStart()
        settleStartup()
        val stub = StandInServer()
        val base = stub.start()
        stub.setAppProperties()
        runBlocking {
            VelvaVexApp.instance.database.profileDao()
                .insert(ProfileEntity(name = "demo", host = base, username = "demo", password = "demo2024", isActive = true))
        }
        return stub
    }

    /**
     * Lets the app's own start-up work (on the main looper) finish before a test sets up its rows: the
     * start-up migration stores crypto_version 2 once it has wiped the old downloads.
     */
    fun settleStartup() {
        // This is the preferences file and key that the start-up migration writes, per the doc
        // above.
        val prefs = app.getSharedPreferences("alfa_offline_sec", android.content.Context.MODE_PRIVATE)
        val deadline = System.currentTimeMillis() + 5_000
        // Counts ten more polls after crypto_version reaches 2 (about 200 ms of extra looper
        // idling), so work queued after the migration also runs.
        var extra = 10
        // Ends at the 5 s deadline or after those ten polls; if version 2 never appears, the loop
        // runs until the deadline.
        while (System.currentTimeMillis() < deadline && extra > 0) {
            shadowOf(android.os.Looper.getMainLooper()).idle()
            Thread.sleep(20)
            if (prefs.getInt("crypto_version", 1) >= 2) extra--
        }
        // Writes 2 regardless of how the loop ended, so the key reads 2 afterwards even after a
        // timeout.
        prefs.edit().putInt("crypto_version", 2).commit()
    }

    /**
     * A video host for the cases the stand-in does not produce: it serves [content] as video/mp4,
     * honouring "Range: bytes=N-" only when [honourRange], and pauses [pauseMs] after the first 64 KiB.
     * Returns the server (stop it) and the file URL.
     */
    fun videoHost(content: ByteArray, honourRange: Boolean, pauseMs: Long = 0): Pair<HttpServer, String> {
        // Port 0 lets the system pick a free port; the server binds to the loopback address only.
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        // A cached pool serves requests in parallel, so a second request is not stuck behind one
        // that is paused in pauseMs.
        server.executor = java.util.concurrent.Executors.newCachedThreadPool()
        server.createContext("/v.mp4") { ex ->
            val from = ex.requestHeaders.getFirst("Range")?.takeIf { honourRange }?.removePrefix("bytes=")?.removeSuffix("-")?.toInt() ?: 0
            ex.responseHeaders.add("Content-Type", "video/mp4")
            // For example, a 100000-byte content with from 4096 gives "bytes 4096-99999/100000"
            // and status 206.
            if (from > 0) ex.responseHeaders.add("Content-Range", "bytes $from-${content.size - 1}/${content.size}")
            // The declared length is the bytes remaining from from, e.g. 100000 - 4096 = 95904.
            ex.sendResponseHeaders(if (from > 0) 206 else 200, (content.size - from).toLong())
            // Swallows write failures, such as a client closing during the pause, so the handler
            // still reaches close().
            runCatching {
                ex.responseBody.use { out ->
                    val first = minOf(content.size, from + 65536)
                    out.write(content, from, first - from)
                    out.flush()
                    // Flushing before the sleep lets the client receive the first chunk while the
                    // server pauses.
                    Thread.sleep(pauseMs)
                    out.write(content, first, content.size - first)
                }
            }
            ex.close()
        }
        server.start()
        return server to "http://localhost:${server.address.port}/v.mp4"
    }

    /** Video-like bytes: an MP4 "ftyp" box start, then [size] pseudo-random bytes in all. */
    fun videoBytes(size: Int): ByteArray = kotlin.random.Random(7).nextBytes(size).also {
        "\u0000\u0000\u0000\u0018ftypisom".toByteArray(Charsets.ISO_8859_1).copyInto(it)
    }

    /** A queued movie row pointing at [url], as enqueueVodDownload writes it. */
    fun queuedRow(id: String, url: String): DownloadEntity = DownloadEntity(
        id = id, profileId = 1, type = "VOD", streamId = 0, title = id, sourceUrl = url, fileName = "$id.alfa",
        ivBase64 = Base64.encodeToString(ByteArray(16) { it.toByte() }, Base64.NO_WRAP), status = "QUEUED",
    )

    /** The bytes the stand-in serves at [path]. */
    fun served(stub: StandInServer, path: String): ByteArray =
        OkHttpClient().newCall(Request.Builder().url(stub.baseUrl + path).build()).execute().use { it.body!!.bytes() }

    /** The intent the app last started DownloadService with (startForegroundService / startService). */
    fun lastServiceIntent(): Intent {
        var last: Intent? = null
        // Drains Robolectric's queue of started services and keeps the last one; returns null only
        // when none was started.
        while (true) last = shadowOf(app).nextStartedService ?: break
        return requireNotNull(last) { "DownloadService was not started" }
    }

    /** Delivers [intent] to DownloadService as Android does and waits until its queue loop has ended. */
    fun runService(intent: Intent) {
        // Creates the service and delivers the intent with flags 0 and startId 1, as a single
        // start would.
        val controller = Robolectric.buildService(DownloadService::class.java, intent).create().startCommand(0, 1)
        val deadline = System.currentTimeMillis() + 20_000
        // Polls every 50 ms for up to 20 s, idling the main looper each time, until the service
        // has called stopSelf.
        while (System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(android.os.Looper.getMainLooper()).idle()
            if (shadowOf(controller.get()).isStoppedBySelf) break
        }
        // Throws IllegalStateException when the queue loop did not end within 20 s; otherwise the
        // service is destroyed.
        check(shadowOf(controller.get()).isStoppedBySelf) { "DownloadService queue did not finish" }
        controller.destroy()
    }

    /** The file of [row] in the offline folder. */
    fun fileOf(row: DownloadEntity): File = File(OfflineDownloadManager(app).offlineDir, row.fileName)

    /**
     * Reads a download back as the player does: its data source chain (HybridDataSourceFactory over the
     * offline resolver) opened on "alfaenc://<id>" at [position], which reaches OfflineDecryptingDataSource.
     */
    fun readThroughSource(id: String, position: Long = 0): ByteArray {
        // The local side of the chain; HybridDataSourceFactory falls back to OkHttp for other
        // URIs.
        val local = ListenedDataSourceFactory(app, BaseDataSourceProvider(app).createDataSource())
        val source = HybridDataSourceFactory(local, OkHttpDataSource.Factory(OkHttpClient())).createDataSource()
        val out = ByteArrayOutputStream()
        // position makes the read start at that byte offset, so tests can check reads from the
        // middle of a file.
        source.open(DataSpec.Builder().setUri(Uri.parse("alfaenc://$id")).setPosition(position).build())
        val buffer = ByteArray(8192)
        while (true) {
            val n = source.read(buffer, 0, buffer.size)
            // read returns a negative value at end of input, which ends the copy.
            if (n < 0) break
            out.write(buffer, 0, n)
        }
        source.close()
        return out.toByteArray()
    }
}
