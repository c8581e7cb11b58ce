/*
 * Tests PlayerActivity and the player helpers it uses, against the shared StandInServer and a
 * signed-in demo profile. Activity tests go through PlayerLauncher, take the intent that
 * Robolectric recorded, launch it with ActivityScenario, and then find the ExoPlayer inside the
 * PlayerView tree. The other tests build a bare ExoPlayer and construct the retry, listener,
 * key-handler and action helpers directly, passing Compose state holders and a MainScope. Each of
 * those tests cancels its scope and releases its player in finally. await polls the main looper
 * because playback, retries and database writes finish asynchronously.
 */
package unnamed

import android.app.Application
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performKeyPress
import androidx.compose.ui.test.performClick
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.velvavex.smarters.data.local.ProfileEntity
import com.velvavex.smarters.data.model.Episode
import com.velvavex.smarters.data.model.StreamType
import com.velvavex.smarters.stubs.StandInServer
import com.velvavex.smarters.ui.player.PlayerActivity
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.MediaTestKit.await

/** The player and leaving it: the stream the player gets, its controls' rules, the exit dialog. */
@RunWith(RobolectricTestRunner::class)
class PlayerTest {
    init {
        // This runs in the constructor, before the rule and setUp, so the invalidation bind is
        // ready before any database access.
        PlayerTestKit.bindRoomInvalidationService()
    }

    /**
     * An empty compose rule hosts no content of its own; it finds the composables of activities
     * launched through ActivityScenario.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var stub: StandInServer
    private lateinit var profile: ProfileEntity
    /**
     * A getter, so it returns the current test's application.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        stub = MediaTestKit.stub
        profile = MediaTestKit.signedIn()
    }

    private fun playerOf(activity: PlayerActivity): ExoPlayer {
        // A depth-first search that returns the first PlayerView found; the !! below fails if the
        // activity has none.
        fun find(v: View): PlayerView? = v as? PlayerView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return find(activity.window.decorView)!!.player as ExoPlayer
    }

    private fun launched(url: String, type: StreamType, streamId: Int, episodeId: String? = null, seriesId: Int? = null): ActivityScenario<PlayerActivity> {
        // This only starts an intent, which Robolectric records rather than runs, so the intent is
        // launched by hand below.
        PlayerLauncher.launch(app, url, "Canal", null, streamId, type, 0L, episodeId, seriesId)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, intent.component!!.className)
        // Callers wrap the scenario in use, which closes it and tears the activity down at the end
        // of the block.
        return ActivityScenario.launch(intent)
    }

    @Test
    fun choosingAMovieOpensThePlayerOnItsStreamUrlFetchedThroughTheAppsDataSource() {
        // For the signed-in profile this gives host/movie/demo/demo2024/201.mp4.
        val url = ContentRepository.buildMovieUrl(profile, 201, "mp4")
        launched(url, StreamType.VOD, 201).use { sc ->
            var uri = ""
            // onActivity runs on the main thread; the var carries the value out of the lambda.
            sc.onActivity { uri = playerOf(it).currentMediaItem!!.localConfiguration!!.uri.toString() }
            assertEquals("${stub.baseUrl}/movie/demo/demo2024/201.mp4", uri)
            // The player's OkHttp data source asked the stand-in for that file.
            await({ stub.requests.toList() }) { r -> r.any { it.startsWith("GET /movie/demo/demo2024/201.mp4") } }
            // It plays: ready, with the length of the stand-in's clip.
            assertEquals(180_000L, playing(sc).duration)
        }
    }

    /** The screen's player once it is ready to play. */
    private fun playing(sc: ActivityScenario<PlayerActivity>): ExoPlayer {
        // lateinit because the value is set only inside onActivity.
        lateinit var player: ExoPlayer
        sc.onActivity { player = playerOf(it) }
        // This polls until ExoPlayer reports STATE_READY, advancing the looper 50 ms a turn.
        await({ player.playbackState }) { it == Player.STATE_READY }
        return player
    }

    @Test
    fun backAsksFirstAndOnlySalirLeaves() {
        // Live channel 101 for the same profile.
        launched(ContentRepository.buildLiveUrl(profile, 101), StreamType.LIVE, 101).use { sc ->
            playing(sc)
            // The first back press only opens the confirmation dialog.
            sc.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            // The title reads light on the dialog's dark surface.
            val title = mutableListOf<TextLayoutResult>()
            // GetTextLayoutResult fills the list with the laid-out text, so its style colour can
            // be read.
            compose.onNodeWithText("¿Salir de la reproducción?").performSemanticsAction(SemanticsActions.GetTextLayoutResult) { it(title) }
            // A luminance above 0.5 means the colour is light.
            assertTrue(title.single().layoutInput.style.color.luminance() > 0.5f)
            compose.onNodeWithText("SEGUIR VIENDO").performClick()
            // SEGUIR VIENDO closes the dialog and keeps the activity running.
            sc.onActivity { assertFalse(it.isFinishing) }
            sc.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            compose.onNodeWithText("SALIR").performClick()
            // Only SALIR finishes the activity.
            sc.onActivity { assertTrue(it.isFinishing) }
        }
    }

    @Test
    fun retryWaitsLongerEachTimeThenShowsTheError() {
        // The back-off doubles from 1 s: attempt n waits 1000 * 2^(n-1) ms, so attempt 5 waits
        // 16000 ms.
        assertEquals(listOf(1000L, 2000L, 4000L, 8000L, 16000L), (1..5).map { RetryPlayback.retryDelayMs(it) })
        val scope = MainScope()
        val player = ExoPlayer.Builder(app).build()
        val retries = mutableIntStateOf(0)
        val error = mutableStateOf<String?>(null)
        val url = mutableStateOf(ContentRepository.buildLiveUrl(profile, 101))
        // RetryPlayback counts attempts in retries and writes the reason into error once the
        // attempts run out.
        val retry = RetryPlayback(scope, retries, player, MediaItemFactory(true, url.value, url, mutableStateOf(false), 0), error, 0)
        try {
            // The first call clears the stream at once and schedules a reload.
            retry("error ERROR_CODE_IO_NETWORK_CONNECTION_FAILED")
            assertEquals(1, retries.intValue)
            assertNull(player.currentMediaItem)
            // 1 s back-off, then PlayerRestarter's 300 ms: the stream is set again.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1200))
            // At 1200 ms the 1300 ms total (1000 ms back-off plus 300 ms) has not yet elapsed.
            assertNull(player.currentMediaItem)
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
            // By 1400 ms the same URL is set again.
            assertEquals(url.value, player.currentMediaItem!!.localConfiguration!!.uri.toString())
            // Calls 2 to 5 still retry, so no error is set yet.
            repeat(4) { retry("again") }
            assertNull(error.value)
            // The sixth call goes past five retries, so its reason becomes the error.
            retry("STATE_ENDED en live")
            assertEquals("STATE_ENDED en live", error.value)
        } finally {
            // Cancelling the scope drops any pending retry before the player is released.
            scope.cancel()
            player.release()
        }
    }

    @Test
    fun anEpisodePlayedToItsEndStartsTheNextOneOfTheSeries() {
        // Episode 30101 of series 301, with the episode id also passed as a string.
        launched(ContentRepository.buildSeriesUrl(profile, "30101", "mp4"), StreamType.EPISODE, 30101, "30101", 301).use { sc ->
            val player = playing(sc)
            // The clip's three minutes run out (a second a turn); the series' next episode follows in the same player.
            await({ player.currentMediaItem!!.localConfiguration!!.uri.toString() }, 1000) { it.endsWith("/30102.mp4") }
            // The next episode is 30102, played from the same /series path.
            assertEquals("${stub.baseUrl}/series/demo/demo2024/30102.mp4", player.currentMediaItem!!.localConfiguration!!.uri.toString())
            // The new item must also reach STATE_READY.
            playing(sc)
        }
    }

    @Test
    fun theLastEpisodeAndMoviesDoNotChain() {
        // A bare player, because PlayNextEpisodeAction is tested without an activity.
        val player = ExoPlayer.Builder(app).build()
        val scope = MainScope()
        // There are two episodes, and the index passed below is 1, the last one, so there is no
        // next episode.
        val episodes = mutableStateOf(listOf(Episode("7001", title = "Piloto"), Episode("7002", title = "Segundo")))
        fun next(type: StreamType) = PlayNextEpisodeAction(
            type, scope, mutableIntStateOf(1), episodes, MediaTestKit.app.settings, player, mutableStateOf(""), mutableStateOf<String?>(null), mutableStateOf<String?>(null)
        ).invoke()
        try {
            // The last episode has no next one: the player activity closes instead.
            assertEquals(false, next(StreamType.EPISODE))
            // Movies never chain.
            assertEquals(false, next(StreamType.VOD))
        } finally {
            scope.cancel()
            player.release()
        }
    }

    @Test
    fun leavingAMovieKeepsItInContinueWatchingWhichResumesWhereItStopped() {
        launched(ContentRepository.buildMovieUrl(profile, 201, "mp4"), StreamType.VOD, 201).use { sc ->
            val player = playing(sc)
            // Once the controls hide (5 s), the remote's right key seeks 10 s forward.
            compose.mainClock.advanceTimeBy(6_000)
            val before = player.currentPosition
            compose.onRoot().performKeyPress(androidx.compose.ui.input.key.KeyEvent(android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_DPAD_RIGHT)))
            // The check uses >= because playback may move on while the key is handled.
            assertTrue(player.currentPosition >= before + 10_000)
        }
        // Leaving saved the position; the dashboard's "continue watching" lists the movie and opens it there.
        val row = await({ runBlocking { MediaTestKit.app.database.watchHistoryDao().getContinueWatching(profile.id).first() } }) { it.isNotEmpty() }.single()
        // Continue watching holds just one row, for movie 201.
        assertEquals(201, row.streamId)
        // The stored duration is the clip's 180 000 ms.
        assertEquals(180_000L, row.durationMs)
        // The saved position includes the 10 s seek.
        assertTrue(row.positionMs >= 10_000)
        // MainActivity runs in the same process, so its dashboard reads the row saved above.
        ActivityScenario.launch(com.velvavex.smarters.ui.main.MainActivity::class.java).use {
            compose.waitForText("CONTINUAR VIENDO")
            // The entry shows "Canal", the title that launched passed to the player.
            compose.onNodeWithText("Canal").performClick()
            // await pops an intent on every turn, so non-player intents queued ahead of it are
            // skipped.
            val intent = await({ shadowOf(app).nextStartedActivity }) { it?.component?.className == PlayerActivity::class.java.name }
            assertEquals("${stub.baseUrl}/movie/demo/demo2024/201.mp4", intent.getStringExtra(PlayerActivity.EXTRA_URL))
            // The resume intent starts at exactly the saved position.
            assertEquals(row.positionMs, intent.getLongExtra(PlayerActivity.EXTRA_START_POSITION, -1))
        }
    }

    @Test
    fun controlsActOnThePlayer() {
        val player = ExoPlayer.Builder(app).build()
        player.setMediaItem(MediaItem.fromUri(ContentRepository.buildMovieUrl(profile, 201, "mp4")))
        player.playWhenReady = true
        val playing = mutableStateOf(true)
        // Play/pause.
        BoundAction(player, playing, 2).invoke()
        assertFalse(player.playWhenReady)
        BoundAction(player, playing, 2).invoke()
        assertTrue(player.playWhenReady)
        // Seek to / by (the seek bar and the ±10 s buttons).
        PlayerViewFactory(player, 2).invoke(60_000L)
        assertEquals(60_000L, player.currentPosition)
        // With 3 the value is relative: 60 000 - 10 000 = 50 000.
        PlayerViewFactory(player, 3).invoke(-10_000L)
        assertEquals(50_000L, player.currentPosition)
        // 50 000 - 90 000 would be negative, and the result is held at 0.
        PlayerViewFactory(player, 3).invoke(-90_000L)
        assertEquals(0L, player.currentPosition)
        // Aspect: fit -> fill -> zoom -> fit.
        val mode = mutableIntStateOf(0)
        val aspect = ChannelFocusCallback(mode, 12)
        assertEquals(listOf(3, 4, 0), List(3) { aspect(); mode.intValue })
        // Subtitles off from their sheet.
        val sheet = mutableStateOf(true)
        // With 1 it disables the text track type and sets the sheet flag to false.
        BoundAction(player, sheet, 1).invoke()
        assertTrue(player.trackSelectionParameters.disabledTrackTypes.contains(androidx.media3.common.C.TRACK_TYPE_TEXT))
        assertFalse(sheet.value)
        player.release()
    }

    @Test
    fun playbackErrorsRetryOrExplain() {
        val player = ExoPlayer.Builder(app).build()
        val scope = MainScope()
        val retried = mutableListOf<String>()
        val decoderRetries = mutableIntStateOf(0)
        val message = mutableStateOf<String?>(null)
        fun listener(type: StreamType, offline: Boolean) = PlayerListener(
            scope, { false }, { reason: String -> retried += reason }, { _: Int -> MediaItem.fromUri("http://x/1.ts") }, app,
            mutableIntStateOf(0), decoderRetries, mutableStateOf(true), mutableStateOf(false), message, mutableStateOf(null),
            player, type, type == StreamType.LIVE, offline
        )
        // This builds a PlaybackException that carries only the given error code.
        fun error(code: Int) = androidx.media3.common.PlaybackException("x", null, code)
        try {
            // Network and parsing failures go to the retry path; a live stream that ends too.
            val live = listener(StreamType.LIVE, false)
            live.onPlayerError(error(androidx.media3.common.PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED))
            live.onPlaybackStateChanged(androidx.media3.common.Player.STATE_ENDED)
            // Both failures reach the retry callback with their reason text, in order.
            assertEquals(listOf("error ERROR_CODE_IO_NETWORK_CONNECTION_FAILED", "STATE_ENDED en live"), retried)
            // A download that cannot be read is explained, never retried.
            listener(StreamType.VOD, true).onPlayerError(error(androidx.media3.common.PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND))
            // An unreadable offline VOD file sets the message instead of calling retry.
            assertEquals("No se pudo abrir la descarga. Bórrala desde Mis descargas y vuelve a bajarla.", message.value)
            // retried is still at 2, so the offline error did not retry.
            assertEquals(2, retried.size)
            // A decoder failure is retried twice, then the cause is shown.
            message.value = null
            val vod = listener(StreamType.VOD, false)
            repeat(2) { vod.onPlayerError(error(androidx.media3.common.PlaybackException.ERROR_CODE_DECODER_INIT_FAILED)) }
            // Each of the first two decoder failures only increments decoderRetries.
            assertEquals(2, decoderRetries.intValue)
            assertNull(message.value)
            vod.onPlayerError(error(androidx.media3.common.PlaybackException.ERROR_CODE_DECODER_INIT_FAILED))
            // The third failure, past the two retries, sets the explanation.
            assertEquals("Este dispositivo no puede decodificar el video de este archivo (0x0).", message.value)
        } finally {
            scope.cancel()
            player.release()
        }
    }

    @Test
    fun trackLabelsPreferTheLanguageThenTheTitleThenTheCode() {
        // A known language code wins over the title.
        assertEquals("Español", resolveTrackLabel("Track 1", "spa", "Pista 1"))
        // With no code, a title that names a language is translated.
        assertEquals("Inglés", resolveTrackLabel("english", null, "Pista 1"))
        // "und" is passed over, so a descriptive title is kept.
        assertEquals("Director", resolveTrackLabel("Director", "und", "Pista 2"))
        // A generic title such as "audio 2" with "und" falls back to the given default.
        assertEquals("Pista 3", resolveTrackLabel("audio 2", "und", "Pista 3"))
        // An unrecognised code is trimmed and upper-cased.
        assertEquals("XHO", resolveTrackLabel(null, " xho ", "Pista 1"))
    }

    @Test
    fun channelUpAndDownZapLiveWithA500msGuard() {
        val player = ExoPlayer.Builder(app).build()
        val scope = MainScope()
        val channels = mutableStateOf<List<com.velvavex.smarters.data.model.XtreamLiveStream>>(emptyList())
        val index = mutableIntStateOf(-1)
        val title = mutableStateOf("Noticias 24 HD")
        val url = mutableStateOf(ContentRepository.buildLiveUrl(profile, 101))
        // The time of the last switch; a zap within 500 ms of it is ignored.
        val lastSwitch = androidx.compose.runtime.mutableLongStateOf(0L)
        val switches = mutableIntStateOf(0)
        val controls = mutableStateOf(false)
        fun flag() = mutableStateOf(false)
        try {
            // The channel list of the category, positioned on the channel being played.
            scope.launch { LiveStreamIndexLoader(StreamType.LIVE, MediaTestKit.app.settings, "1", channels, 101, index).invoke(this) }
            assertEquals(listOf(101, 105), await({ channels.value.map { it.stream_id } }) { it.isNotEmpty() })
            // Stream 101 is first in the list, so index is 0.
            assertEquals(0, index.intValue)
            val keys = PlayerScreenKeyHandler(
                StreamType.LIVE, scope, index, channels, false, lastSwitch, switches, controls, mutableIntStateOf(0),
                MediaTestKit.app.settings, player, title, url, mutableStateOf(null), flag(), flag(), flag(), flag(),
                mutableStateOf(null), 101, flag(), mutableStateOf(emptyList()), flag(), mutableStateOf(0L), mutableIntStateOf(0)
            )
            fun press(code: Int) = keys(androidx.compose.ui.input.key.KeyEvent(android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, code)))
            // true means the handler consumed the key.
            assertTrue(press(android.view.KeyEvent.KEYCODE_CHANNEL_UP))
            await({ index.intValue }) { it == 1 }
            // Index 1 is stream 105, so both the title and the stream change to it.
            assertEquals("Noticias Regional", title.value)
            assertEquals("${stub.baseUrl}/live/demo/demo2024/105.ts", player.currentMediaItem!!.localConfiguration!!.uri.toString())
            // The url state is kept in step with the player's current item.
            assertEquals(player.currentMediaItem!!.localConfiguration!!.uri.toString(), url.value)
            // Past the end nothing happens; a second press inside 500 ms is ignored.
            press(android.view.KeyEvent.KEYCODE_CHANNEL_UP)
            // At the last index, CHANNEL_UP leaves the index at 1.
            assertEquals(1, index.intValue)
            press(android.view.KeyEvent.KEYCODE_CHANNEL_DOWN)
            // This down press falls within 500 ms of the last switch, so nothing changes.
            assertEquals("Noticias Regional", title.value)
            // Clearing lastSwitch lifts the guard for the next press.
            lastSwitch.longValue = 0L
            press(android.view.KeyEvent.KEYCODE_CHANNEL_DOWN)
            await({ index.intValue }) { it == 0 }
            // The player is back on channel 101.
            assertEquals("${stub.baseUrl}/live/demo/demo2024/101.ts", player.currentMediaItem!!.localConfiguration!!.uri.toString())
        } finally {
            scope.cancel()
            player.release()
        }
    }
}
