/*
 * Tests the offline download flow under Robolectric against a stub panel server that each test
 * gets fresh, already signed in. Most tests create download rows, either through the app's enqueue
 * paths or straight through the DAO, then run DownloadService to completion with runService. They
 * then check the row's status, byte counts and error text, and the file on disk. A finished file
 * must match the served bytes in length but not in content, and must read back equal through the
 * decrypting source. Other tests drive the start-up migrator and the pause, resume and cancel
 * intents between those steps.
 */
package unnamed

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.mutableStateOf
import com.velvavex.smarters.VelvaVexApp
import com.velvavex.smarters.data.model.Episode
import com.velvavex.smarters.data.model.XtreamVodStream
import com.velvavex.smarters.download.DownloadService
import com.velvavex.smarters.stubs.StandInServer
import java.io.File
import java.io.RandomAccessFile
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import unnamed.DownloadTestKit.app
import unnamed.DownloadTestKit.dao
import unnamed.DownloadTestKit.fileOf
import unnamed.DownloadTestKit.lastServiceIntent
import unnamed.DownloadTestKit.queuedRow
import unnamed.DownloadTestKit.readThroughSource
import unnamed.DownloadTestKit.runService
import unnamed.DownloadTestKit.served

/** Download enqueue, the download service, start-up migration and requeue, against the panel stand-in. */
@RunWith(RobolectricTestRunner::class)
class DownloadJobsTest {
    /**
     * Replaced in every setUp and stopped in tearDown, so requests and served files never leak
     * from one test into the next.
     */
    private lateinit var stub: StandInServer
    /**
     * A getter, so every use builds a new OfflineDownloadManager over the same app; no test holds
     * one across steps.
     */
    private val manager get() = OfflineDownloadManager(app)

    @Before
    fun setUp() {
        stub = DownloadTestKit.signedIn()
    }

    @After
    fun tearDown() = stub.stop()

    /** A movie and an episode are fetched, stored encrypted, and read back as served by the decrypting source. */
    @Test
    fun movieAndEpisodeAreStoredEncryptedAndPlayBackAsServed() = runBlocking {
        // The movie and episode download buttons' actions.
        assertTrue(VodPlotFetcher(XtreamVodStream(stream_id = 201, name = "El Viaje"), null).fetch().isSuccess)
        // The enqueue calls only queue work; the following runService replays the last service
        // intent the app started, and that is what performs the transfers.
        assertTrue(VelvaVexApp.instance.episodeHandler.handle(Episode(id = "30101", title = "La mudanza"), 301, "Los Vecinos", "http://img/301.jpg").isSuccess)
        runService(lastServiceIntent())

        // Row ids pair with the stub paths they were enqueued from: a vod_ prefix plus stream id
        // for movies, ep_ plus episode id for episodes.
        for ((id, path) in listOf("vod_201" to "/movie/demo/demo2024/201.mp4", "ep_30101" to "/series/demo/demo2024/30101.mp4")) {
            val row = dao.getById(id)!!
            val plain = served(stub, path)
            val onDisk = fileOf(row).readBytes()
            assertEquals("COMPLETED", row.status)
            assertEquals(plain.size.toLong(), row.totalBytes)
            // Equal length but different bytes shows the stored form is encrypted without padding
            // or a header that changes the size.
            assertEquals(plain.size, onDisk.size)
            assertFalse(plain.contentEquals(onDisk))
            assertArrayEquals(plain, readThroughSource(id))
        }
        assertEquals("Los Vecinos", dao.getById("ep_30101")!!.seriesName)
        // A seek opens the cipher inside a block.
        val movie = served(stub, "/movie/demo/demo2024/201.mp4")
        // Reading from offset 1000 must yield exactly the served tail from byte 1000 on.
        assertArrayEquals(movie.copyOfRange(1000, movie.size), readThroughSource("vod_201", 1000))
    }

    /** The next start requeues a transfer cut short, deletes loose files, and the service resumes it with Range. */
    @Test
    fun startUpRequeuesAnInterruptedDownloadWhichResumesWithRange() = runBlocking {
        manager.downloadVodStream(XtreamVodStream(stream_id = 202, name = "Risas"), null).getOrThrow()
        runService(lastServiceIntent())
        // What a process killed mid-transfer leaves: a shorter file (cut inside a cipher block) and a DOWNLOADING row.
        RandomAccessFile(fileOf(dao.getById("vod_202")!!), "rw").use { it.setLength(5_003) }
        dao.setStatus("vod_202", "DOWNLOADING", null)
        // A file in the offline folder with no matching row; the migrator is expected to delete
        // it.
        val loose = File(manager.offlineDir, "vod_old.alfa").apply { writeBytes(ByteArray(10)) }
        // Cleared so the Range check below sees only the requests made by the resumed run.
        stub.requests.clear()

        // The migrator turns the stale DOWNLOADING row back into QUEUED instead of failing it.
        assertTrue(DownloadMigrator(manager).migrate().isSuccess)
        assertEquals("QUEUED", dao.getById("vod_202")!!.status)
        assertFalse(loose.exists())
        runService(lastServiceIntent())

        // The resume offset is the truncated file length (5003), so the partial bytes already on
        // disk are kept and only the rest is fetched.
        assertTrue(stub.requests.toString(), stub.requests.any { it.endsWith("/movie/demo/demo2024/202.mp4 Range: bytes=5003-") })
        assertEquals("COMPLETED", dao.getById("vod_202")!!.status)
        assertArrayEquals(served(stub, "/movie/demo/demo2024/202.mp4"), readThroughSource("vod_202"))
    }

    /** The first start with the new cipher: old rows and files go once, version 2 is stored. */
    @Test
    fun firstStartWithTheNewCipherWipesOldDownloadsOnce() = runBlocking {
        val prefs = app.getSharedPreferences("alfa_offline_sec", Context.MODE_PRIVATE)
        // With no stored crypto_version the read below defaults to 1, which makes the migrator
        // treat this start as the first one with the new cipher.
        prefs.edit().remove("crypto_version").commit()
        dao.insert(queuedRow("vod_9", "http://old").copy(status = "COMPLETED"))
        File(manager.offlineDir, "vod_9.alfa").writeBytes(ByteArray(10))

        assertTrue(DownloadMigrator(manager).migrate().isSuccess)
        assertTrue(dao.getAllOnce().isEmpty())
        assertTrue(manager.offlineDir.listFiles()!!.isEmpty())
        // The migrator stores version 2, so the second migrate run below leaves the new vod_10 row
        // in place.
        assertEquals(2, prefs.getInt("crypto_version", 1))

        dao.insert(queuedRow("vod_10", "http://new").copy(status = "COMPLETED"))
        DownloadMigrator(manager).migrate()
        assertNotNull(dao.getById("vod_10"))
    }

    /** Notification actions: pause stops at the next chunk keeping the bytes, resume continues from them, cancel stops. */
    @Test
    fun pauseKeepsTheBytesResumeContinuesAndCancelStops() = runBlocking {
        val content = DownloadTestKit.videoBytes(200_000)
        val (host, url) = DownloadTestKit.videoHost(content, honourRange = true, pauseMs = 1500)
        try {
            dao.insert(queuedRow("vod_p", url))
            // Built by hand rather than through runService, so the test keeps the controller and
            // can send a pause intent with a second start id while the transfer is still running.
            val service = Robolectric.buildService(DownloadService::class.java, Intent(app, DownloadService::class.java)).create().startCommand(0, 1)
            // Busy-waits until the first bytes are written, so the pause lands mid-transfer rather
            // than before it starts.
            while (!fileOf(dao.getById("vod_p")!!).let { it.exists() && it.length() > 0 }) Thread.sleep(20)
            service.withIntent(action(DownloadService.ACTION_PAUSE, "vod_p")).startCommand(0, 2)
            // The main looper is idled in the loop, so the service's own work can run until it
            // calls stopSelf.
            while (!shadowOf(service.get()).isStoppedBySelf) { shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(20) }

            val paused = dao.getById("vod_p")!!
            assertEquals("PAUSED", paused.status)
            // The bytes must be strictly between zero and the full size, and equal to the file
            // length, because resume continues from the file's length.
            assertTrue(paused.downloadedBytes in 1 until content.size)
            assertEquals(fileOf(paused).length(), paused.downloadedBytes)

            runService(action(DownloadService.ACTION_RESUME, "vod_p"))
            assertEquals("COMPLETED", dao.getById("vod_p")!!.status)
            assertArrayEquals(content, readThroughSource("vod_p"))

            dao.insert(queuedRow("vod_c", url))
            val second = Robolectric.buildService(DownloadService::class.java, Intent(app, DownloadService::class.java)).create().startCommand(0, 1)
            while (!fileOf(dao.getById("vod_c")!!).let { it.exists() && it.length() > 0 }) Thread.sleep(20)
            second.withIntent(action(DownloadService.ACTION_CANCEL, "vod_c")).startCommand(0, 2)
            while (!shadowOf(second.get()).isStoppedBySelf) { shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(20) }
            assertEquals("CANCELED", dao.getById("vod_c")!!.status)
            // Cancel marks the row but may leave a partial file behind; only a file shorter than
            // the content is required.
            assertTrue(fileOf(dao.getById("vod_c")!!).length() < content.size)
        } finally {
            host.stop(0)
        }
    }

    /** The download button on a paused movie resumes it: the row is queued again and keeps its bytes. */
    @Test
    fun theButtonOnAPausedDownloadQueuesItAgainKeepingItsBytes() = runBlocking {
        // A paused row with 4096 bytes already counted; the action must requeue it without
        // resetting that count.
        dao.insert(queuedRow("vod_201", "${stub.baseUrl}/movie/demo/demo2024/201.mp4").copy(status = "PAUSED", downloadedBytes = 4096))
        val message = mutableStateOf<String?>(null)
        val start: suspend () -> Result<Any?> = { VodPlotFetcher(XtreamVodStream(stream_id = 201, name = "El Viaje"), null).fetch() }
        handleDownloadAction("PAUSED", null, manager, "vod_201", start, mutableStateOf(false), message)
        assertEquals("QUEUED", dao.getById("vod_201")?.status)
        assertEquals(4096L, dao.getById("vod_201")?.downloadedBytes)
        // The Spanish status text shown to the user while the paused download resumes.
        assertEquals("Reanudando\u2026", message.value)
    }

    /** Range rule: a server that answers 200 to a Range request restarts the file from byte 0. */
    @Test
    fun serverIgnoringRangeRestartsTheFileFromZero() = runBlocking {
        val content = DownloadTestKit.videoBytes(150_000)
        val (host, url) = DownloadTestKit.videoHost(content, honourRange = false)
        try {
            dao.insert(queuedRow("vod_r", url))
            // A 5000-byte file filled with ones stands for earlier partial data. The host answers
            // 200 and ignores the Range header, so this data must be discarded; any ones left at
            // the start would break the byte comparison below.
            fileOf(dao.getById("vod_r")!!).writeBytes(ByteArray(5000) { 1 })
            runService(Intent(app, DownloadService::class.java))
            assertEquals("COMPLETED", dao.getById("vod_r")!!.status)
            assertArrayEquals(content, readThroughSource("vod_r"))
        } finally {
            host.stop(0)
        }
    }

    /** Answers that are not the video mark the row FAILED with the user's text and leave no file behind. */
    @Test
    fun errorAnswersAndNonVideoBodiesFailTheDownload() = runBlocking {
        val base = stub.baseUrl
        dao.insert(queuedRow("vod_404", "$base/movie/demo/demo2024/999.mp4"))
        // The API endpoint answers with JSON, not a video body.
        dao.insert(queuedRow("vod_json", "$base/player_api.php?username=demo&password=demo2024"))
        // HTML text zero-padded to 4096 bytes, served with Range honoured, yet still not a video.
        val (host, url) = DownloadTestKit.videoHost("<html>sin video</html>".toByteArray().copyOf(4096), honourRange = true)
        try {
            dao.insert(queuedRow("vod_html", url))
            runService(Intent(app, DownloadService::class.java))
        } finally {
            host.stop(0)
        }
        assertEquals("El servidor respondio 404", dao.getById("vod_404")!!.errorMessage)
        assertTrue(dao.getById("vod_json")!!.errorMessage!!.startsWith("El servidor no envio video"))
        assertEquals("El archivo descargado no es un video valido. Intentalo de nuevo.", dao.getById("vod_html")!!.errorMessage)
        for (id in listOf("vod_404", "vod_json", "vod_html")) {
            assertEquals("FAILED", dao.getById(id)!!.status)
            // A failed row must leave no file behind, including the partial one.
            assertFalse(fileOf(dao.getById(id)!!).exists())
        }
    }

    /**
     * Builds a notification-style intent that targets a single download by its id.
     */
    private fun action(action: String, id: String) =
        Intent(app, DownloadService::class.java).setAction(action).putExtra(DownloadService.EXTRA_DOWNLOAD_ID, id)
}
