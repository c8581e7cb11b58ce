package unnamed

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.velvavex.smarters.VelvaVexApp
import com.velvavex.smarters.stubs.StandInServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import com.velvavex.smarters.app.ExternalResourceBefore
import org.robolectric.RobolectricTestRunner
import unnamed.DownloadTestKit.dao
import unnamed.DownloadTestKit.fileOf
import unnamed.DownloadTestKit.queuedRow

/** The downloads screen lists the profile's downloads with their storage use, deletes one, a series, then all. */
@RunWith(RobolectricTestRunner::class)
class DownloadScreenTest {
    private val compose = createComposeRule()
    private lateinit var stub: StandInServer

    /** The stand-in and the account are set up before the rule starts its activity (which runs the main looper). */
    @get:Rule
    val order: RuleChain = RuleChain.outerRule(ExternalResourceBefore { stub = DownloadTestKit.signedIn() }).around(compose)

    @After
    fun tearDown() = stub.stop()

    @Test
    fun deletingOneASeriesThenAllRemovesRowsAndFiles() {
        val rows = runBlocking {
            // The rows take the active profile's id; with the default profile id from queuedRow,
            // the screen would not show them.
            val profileId = VelvaVexApp.instance.database.profileDao().getActive()!!.id
            // createdAt is 10 for vod_a and 9 for vod_b, so vod_a sorts first under newest-first
            // ordering.
            val movies = listOf("vod_a", "vod_b").mapIndexed { i, id ->
                queuedRow(id, "http://x").copy(profileId = profileId, title = "Película $id", createdAt = 10L - i)
            }
            // Both episodes share seriesId 301 and seriesName, so they form one series entry.
            // Seasons 1 and 2 give createdAt 4 and 3, older than both movies.
            val episodes = listOf(1, 2).map { season ->
                queuedRow("ep_$season", "http://x").copy(
                    profileId = profileId, type = "EPISODE", title = "Episodio $season", seriesId = 301,
                    seriesName = "Los Vecinos", seasonNumber = season, episodeNumber = 1, createdAt = 5L - season,
                )
            }
            (movies + episodes).map { it.copy(status = "COMPLETED", downloadedBytes = 1000, totalBytes = 1000) }
                .onEach { dao.insert(it); fileOf(it).writeBytes(ByteArray(1000)) }
        }
        compose.setContent { DownloadScreen(onBack = {}, onPlay = {}) }
        // Two movies plus two episodes make 4 downloads in the header; the series shows its own
        // count of 2.
        compose.onNodeWithText("4 descargas", substring = true).assertExists()
        compose.onNodeWithText("2 episodios").assertExists()

        // Newest first: the first card's options open vod_a's sheet.
        compose.onAllNodesWithContentDescription("Opciones")[0].performClick()
        compose.onNodeWithText("Eliminar").performClick()
        // rows keeps the movies-then-episodes order of the list, so rows[0] is vod_a's row and
        // file.
        compose.waitUntil(5_000) { runBlocking { dao.getById("vod_a") } == null && !fileOf(rows[0]).exists() }
        // The freed size matches the 1000 bytes written for vod_a's file.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Se liberaron 1000 B").fetchSemanticsNodes().isNotEmpty() }

        // The series opens on its episodes, one header per season; "Borrar serie" deletes them all.
        compose.onNodeWithText("Los Vecinos").performClick()
        compose.onNodeWithText("Temporada 1").assertExists()
        compose.onNodeWithText("E1 · Episodio 1").assertExists()
        compose.onNodeWithText("Borrar serie").performClick()
        compose.waitUntil(5_000) {
            // rows[2] and rows[3] are ep_1 and ep_2; both rows and both files must be gone before
            // going on.
            runBlocking { dao.getById("ep_1") == null && dao.getById("ep_2") == null } && !(fileOf(rows[2]).exists() || fileOf(rows[3]).exists())
        }

        compose.onNodeWithText("Eliminar todo").performClick()
        // Only vod_b is left, so the confirmation counts 1.
        compose.onNodeWithText("Se eliminarán las 1 descargas", substring = true).assertExists()
        // With the dialog open, two nodes carry this text; the second one confirms.
        compose.onAllNodesWithText("Eliminar todo")[1].performClick()
        compose.waitUntil(5_000) { runBlocking { dao.getAllOnce() }.isEmpty() }
        // Checks that the offline folder holds no files at all, not only that the seeded files are
        // gone.
        compose.waitUntil(5_000) { OfflineDownloadManager(DownloadTestKit.app).offlineDir.listFiles()!!.isEmpty() }
        assertTrue(rows.none { fileOf(it).exists() })
    }
}
