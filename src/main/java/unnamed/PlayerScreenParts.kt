/*
 * Collects the smaller parts of the player screen: track and channel data, the function objects
 * behind its buttons, sheets and remote keys, and the effects tying Compose state to one
 * ExoPlayer. Each function object captures the screen's MutableState holders, so controlsVisible,
 * the sheet flags, channelIndex, currentUrl and errorMessage are shared by actions, effects and
 * PlayerScreenKeyHandler. Channel moves go through switchToChannel and changeChannel, which share
 * lastChannelSwitchMs for the 500 ms debounce. Failures go through RetryPlayback, which hands
 * MediaItemFactory to PlayerRestarter. Disposable effects undo what they register, release the
 * player or save progress, and HybridDataSource routes each URI to OkHttp or to the offline
 * decrypting source.
 */
package unnamed

import android.content.Context
import android.net.Uri
import android.util.Base64
import android.util.Size
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Tracks
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.TransferListener
import androidx.media3.datasource.okhttp.OkHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.velvavex.smarters.VelvaVexApp
import com.velvavex.smarters.data.model.Episode
import com.velvavex.smarters.data.model.StreamType
import com.velvavex.smarters.data.model.XtreamLiveStream
import java.io.File
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

// Pieces of PlayerScreen (ActionButtons.kt) named there and not written elsewhere.

typealias ClickHandler = () -> Unit

/** A selectable audio or subtitle track of the player's current tracks. */
data class TrackOption(
    val label: String,
    val languageCode: String?,
    val groupIndex: Int,
    val trackIndex: Int,
    val isSelected: Boolean,
    val group: Tracks.Group
)

/** Rewind state of the live channel shown by the rewind panel and the status chip. */
data class ChannelInfo(
    val minutes: Int,
    val isLive: Boolean,
    val minutesBefore: Int,
    val onRewind: (Int) -> Unit,
    val action: () -> Unit
) {
    /**
     * A click runs action; onRewind is a separate callback that takes a number of minutes.
     */
    fun onClick() = action()
}

/** Element of the retry screen's status list. */
class Prefetch

/** Seconds the retry screen counts down from: one per queued status, -1 (retry at once) without a list. */
fun bodyLength(statusCount: List<Prefetch>?): Int = statusCount?.size ?: -1

/** True for failures worth waiting out (network trouble), false for ones a retry cannot fix. */
val Throwable.isRetryable: Boolean
    get() = this is IOException || cause is IOException

/**
 * onFocusChanged sits before focusable so the callback sees this node's own focus; enabled goes
 * straight to focusable.
 */
fun Modifier.focusableModifier(onFocus: (FocusState) -> Unit, enabled: Boolean = true): Modifier =
    onFocusChanged(onFocus).focusable(enabled)

object DisplayUtils {
    /** Physical display size in pixels, the larger side as width. */
    fun screenSize(context: Context): Size {
        val metrics = context.resources.displayMetrics
        // Example: a 1080x1920 portrait reading gives Size(1920, 1080), and a landscape reading
        // gives the same, so the result does not depend on rotation.
        return Size(maxOf(metrics.widthPixels, metrics.heightPixels), minOf(metrics.widthPixels, metrics.heightPixels))
    }
}

@Composable
fun IconComposable(vector: ImageVector, contentDescription: String?, tint: Color, modifier: Modifier = Modifier) {
    // The modifier is passed unchanged; the Render variant below adds the size to it.
    Icon(vector, contentDescription, modifier, tint)
}

/**
 * An object may share its name with the top-level function above; callers reach this one as
 * IconComposable.Render.
 */
object IconComposable {
    @Composable
    fun Render(imageVector: ImageVector, contentDescription: String?, size: Dp, tint: Color, modifier: Modifier = Modifier) {
        Icon(imageVector, contentDescription, modifier.size(size), tint)
    }
}

object TextComposable {
    @Composable
    fun Render(text: String, color: Color, textSize: TextUnit, isBold: Boolean, modifier: Modifier, maxLines: Int, minLines: Int, overflow: Int, closeResponse: Int) {
        // A maxLines of 0 or below means no limit, and minLines is raised to at least 1. Only
        // overflow code 2 ellipsizes; any other value clips. isBold false leaves the weight to the
        // text style.
        Text(
            text, modifier, color = color, fontSize = textSize, fontWeight = if (isBold) FontWeight.Bold else null,
            maxLines = if (maxLines > 0) maxLines else Int.MAX_VALUE, minLines = maxOf(1, minLines),
            overflow = if (overflow == 2) TextOverflow.Ellipsis else TextOverflow.Clip
        )
    }
}

/**
 * SheetParts.handle and PanelDefaults.style draw the same Material bottom-sheet drag handle; the
 * opt-in covers the experimental Material 3 sheet API.
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
object SheetParts {
    val handle: @Composable () -> Unit = { BottomSheetDefaults.DragHandle() }
}

@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
object PanelDefaults {
    val style: @Composable () -> Unit = { BottomSheetDefaults.DragHandle() }
}

/** Channel list sheet body: every channel, the current one marked; a click reports its index. */
@Composable
fun ChannelSheetContent(list: List<*>, index: Int, listener: (Int) -> Unit) {
    // The list opens scrolled to the current channel; an index of -1 is clamped to the top.
    val state = rememberLazyListState(initialFirstVisibleItemIndex = maxOf(0, index))
    LazyColumn(Modifier.fillMaxWidth().padding(bottom = 16.dp), state) {
        itemsIndexed(list) { i, item ->
            val name = (item as? XtreamLiveStream)?.name ?: item.toString()
            val current = i == index
            Row(
                Modifier.fillMaxWidth().background(if (current) AccentColor.copy(alpha = 0.18f) else Color.Transparent)
                    .clickable { listener(i) }.padding(horizontal = 20.dp, vertical = 12.dp)
            ) {
                // The number is 1-based, so index 0 shows "1"; the name follows after three spaces
                // as a gap.
                Text("${i + 1}", color = if (current) AccentColor else MutedColor, fontSize = 13.sp, fontWeight = FontWeight.Bold)
                Text("   $name", color = if (current) AccentColor else TextPrimaryColor, fontSize = 14.sp, maxLines = 1)
            }
        }
    }
}

/** Small state actions of the player; kind 7 toggles, every other kind clears the flag. */
class StateAction(private val state: MutableState<Boolean>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        // Example: kind 7 turns false into true and back again, while kind 3 sets false whatever
        // the value was.
        state.value = if (kind == 7) !state.value else false
    }
}

/** Sets a flag: opens the dialog or overlay it stands for. */
class FlagAction(private val state: MutableState<Boolean>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        // Always sets true; closing is done by others, such as StateAction or
        // PlayerActivityBackEffect.
        state.value = true
    }
}

/**
 * Player actions bound to a player and a state: 0 retries after an error, 1 turns subtitles off
 * and closes their sheet, 2 toggles play/pause; with a callback, invokes it.
 */
class BoundAction private constructor(
    private val player: ExoPlayer?,
    private val state: MutableState<*>?,
    private val callback: (() -> Unit)?,
    private val id: Int
) : () -> Unit {
    /**
     * With a player and a state, the id picks the action. A callback-built instance runs its
     * callback whatever the id.
     */
    constructor(player: ExoPlayer, state: MutableState<*>, id: Int) : this(player, state, null, id)
    constructor(callback: () -> Unit, id: Int) : this(null, null, callback, id)

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        val cb = callback
        // A callback takes priority: when set, it runs and nothing else happens.
        if (cb != null) { cb(); return }
        // Without a callback and without a player, invoking does nothing.
        val p = player ?: return
        when (id) {
            0 -> {
                (state as MutableState<String?>).value = null
                p.prepare()
                p.play()
            }
            1 -> {
                // Clearing the text overrides and disabling the text type together turn subtitles
                // fully off. TrackSelectAction enables the type again before selecting a subtitle.
                p.trackSelectionParameters = p.trackSelectionParameters.buildUpon()
                    .clearOverridesOfType(C.TRACK_TYPE_TEXT)
                    .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, true).build()
                (state as MutableState<Boolean>).value = false
            }
            else -> p.playWhenReady = !p.playWhenReady
        }
    }
}

/** Picks the audio (kind 0) or subtitle (kind 1) track at the sheet's index and closes the sheet. */
class TrackSelectAction(private val player: ExoPlayer, private val state: MutableState<Boolean>, private val kind: Int) : (Int) -> Unit {
    override fun invoke(index: Int) {
        // Wrapping the player's current tracks in a fresh state lets the same list functions build
        // the options. They come out in the order audioTracks and subtitleTracks list their
        // labels, so an index from those labels picks the matching option.
        val current = mutableStateOf<Tracks?>(player.currentTracks)
        val options = if (kind == 0) getAudioTracks(current) else getSubtitleTracks(current)
        // An index outside the list selects nothing, but the sheet still closes below.
        options.getOrNull(index)?.let {
            if (kind == 1) {
                // BoundAction id 1 may have disabled subtitles, so the text type is enabled again
                // before its override is set.
                player.trackSelectionParameters = player.trackSelectionParameters.buildUpon()
                    .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, false).build()
            }
            selectTrack(player, it)
        }
        state.value = false
    }
}

fun audioTracks(tracks: MutableState<Tracks?>): List<String> = getAudioTracks(tracks).map { it.label }

fun subtitleTracks(tracks: MutableState<Tracks?>): List<String> = getSubtitleTracks(tracks).map { it.label }

/** "Sí, salir": closes the dialog and leaves the player. */
class ExitDialogAction(private val onExit: () -> Unit, private val showExitDialog: MutableState<Boolean>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        showExitDialog.value = false
        onExit()
    }
}

/** The header's back button: asks before leaving. */
class StreamClickAction(
    private val type: StreamType,
    private val onBack: () -> Unit,
    private val showExitDialog: MutableState<Boolean>,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        // Only raises the dialog; leaving happens through ExitDialogAction once the user confirms.
        showExitDialog.value = true
    }
}

/** "Aspecto": cycles the view's resize mode fit -> fill -> zoom. */
class ChannelFocusCallback(private val resizeMode: MutableIntState, private val kind: Int) : () -> Unit {
    override fun invoke() {
        // Modes go 0 -> 3 -> 4 -> 0; any other value, such as 1, goes back to 0.
        resizeMode.intValue = when (resizeMode.intValue) {
            0 -> 3
            3 -> 4
            else -> 0
        }
    }
}

/**
 * Back inside the player: closes the open sheet or overlay first; with nothing open it asks to
 * leave (the exit dialog), and back on the dialog closes it.
 */
class PlayerActivityBackEffect(
    private val activity: ComponentActivity?,
    private val showExit: MutableState<Boolean>,
    private val showAudio: MutableState<Boolean>,
    private val showSubtitle: MutableState<Boolean>,
    private val showChannelList: MutableState<Boolean>,
    private val showEpg: MutableState<Boolean>,
    private val kind: Int
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        // The callback is created enabled and never disabled here, so while registered it takes
        // every back press ahead of the activity's default handling.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Only one thing closes per press, in this order: audio sheet, subtitle sheet,
                // channel list, guide, exit dialog. For example, with the audio sheet and the
                // guide both open, the first press closes audio and the second closes the guide.
                when {
                    showAudio.value -> showAudio.value = false
                    showSubtitle.value -> showSubtitle.value = false
                    showChannelList.value -> showChannelList.value = false
                    showEpg.value -> showEpg.value = false
                    showExit.value -> showExit.value = false
                    else -> showExit.value = true
                }
            }
        }
        // With a null activity nothing is registered, and the removal on dispose has nothing to
        // undo.
        activity?.onBackPressedDispatcher?.addCallback(callback)
        // Disposal removes the callback, so back presses return to the activity once the screen
        // leaves.
        return scope.onDispose { callback.remove() }
    }
}

/** Each time the controls appear, bumps the trigger that moves focus onto the play button. */
class ControlsAutoHideEffect(
    private val continuation: Any?,
    private val controlsTimer: MutableIntState,
    private val controlsVisible: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Counts up only while the controls are visible; hiding them leaves the value alone.
        if (controlsVisible.value) controlsTimer.intValue += 1
    }
}

/** Hides the controls after 5 s without input while playing and with no sheet or dialog open. */
class OverlayVisibilityEffect(
    private val controlsVisible: MutableState<Boolean>,
    private val isPlaying: MutableState<Boolean>,
    private val showAudio: MutableState<Boolean>,
    private val showSubtitle: MutableState<Boolean>,
    private val showChannelList: MutableState<Boolean>,
    private val showEpg: MutableState<Boolean>,
    private val showExit: MutableState<Boolean>,
    private val continuation: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Nothing happens when the controls are already hidden, and nothing hides while playback
        // is stopped.
        if (!controlsVisible.value || !isPlaying.value) return
        delay(5000L)
        // After the wait, only the sheets and the exit dialog are checked again; with any of them
        // open, the controls stay.
        if (!showAudio.value && !showSubtitle.value && !showChannelList.value && !showEpg.value && !showExit.value) {
            controlsVisible.value = false
        }
    }
}

/** After a channel switch the number/name banner shows for 3 s. */
class ChannelBannerEffect(
    private val continuation: Any?,
    private val channelSwitchCount: MutableIntState,
    private val showChannelBanner: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A count of 0 means no switch has happened yet, so no banner shows when the screen first
        // opens.
        if (channelSwitchCount.intValue == 0) return
        showChannelBanner.value = true
        delay(3000L)
        showChannelBanner.value = false
    }
}

/** The spinner shows only when buffering lasts longer than 400 ms. */
class BufferingIndicatorEffect(
    private val isBuffering: MutableState<Boolean>,
    private val showSpinner: MutableState<Boolean>,
    private val continuation: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!isBuffering.value) { showSpinner.value = false; return }
        delay(400L)
        // The flag is read again after the wait, so buffering that ends within 400 ms leaves the
        // spinner off.
        showSpinner.value = isBuffering.value
    }
}

/** Mirrors the player's position and duration into state twice a second. */
class PositionTrackerEffect(
    private val player: ExoPlayer,
    private val positionMs: MutableLongState,
    private val durationMs: MutableLongState,
    private val continuation: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Runs until the coroutine is cancelled.
        while (true) {
            positionMs.longValue = player.currentPosition.coerceAtLeast(0L)
            // Before the duration is known, the player reports a negative unset value, which is
            // stored as 0.
            durationMs.longValue = player.duration.coerceAtLeast(0L)
            delay(500L)
        }
    }
}

/** Counts touches on the player (without consuming them) so the auto-hide timer restarts. */
class TouchInputHandler(private val interactionCount: MutableIntState, private val continuation: Any?) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(scope: PointerInputScope) {
        scope.awaitPointerEventScope {
            while (true) {
                // The Initial pass sees each event before the children do, and since nothing is
                // consumed, the controls still get their touches.
                awaitPointerEvent(PointerEventPass.Initial)
                interactionCount.intValue += 1
            }
        }
    }
}

/** Applies the chosen resize mode to the player view on each recomposition. */
class PlayerViewUpdater(private val resizeMode: MutableIntState, private val kind: Int) : (PlayerView) -> Unit {
    override fun invoke(view: PlayerView) {
        // The int goes straight to PlayerView.resizeMode, so it must be one of its resize-mode
        // constants, as ChannelFocusCallback's 0, 3 and 4 are.
        view.resizeMode = resizeMode.intValue
    }
}

/** The media item of what the screen plays now: the current URL (a channel or archive switch moves it). */
class MediaItemFactory(
    private val isLive: Boolean,
    private val streamUrl: String,
    private val currentUrl: MutableState<String>,
    private val isArchiveMode: MutableState<Boolean>,
    private val kind: Int
) : (Int) -> MediaItem {
    /**
     * The result depends only on the current URL; a blank one falls back to streamUrl.
     */
    override fun invoke(p1: Int): MediaItem = MediaItem.fromUri(currentUrl.value.ifBlank { streamUrl })
}

/**
 * Automatic retry with back-off after a playback failure: attempt n waits [retryDelayMs] (1 s, 2 s,
 * 4 s, 8 s, 16 s) and restarts the stream; past [MAX_RETRIES] the reason is shown as the error.
 * The count goes back to 0 when playback is ready again (PlayerListener).
 */
class RetryPlayback(
    private val scope: CoroutineScope,
    private val retryCount: MutableIntState,
    private val player: ExoPlayer,
    private val mediaItemFactory: (Int) -> MediaItem,
    private val errorMessage: MutableState<String?>,
    private val kind: Int
) : (String) -> Unit {
    override fun invoke(reason: String) {
        // Example: at retryCount 0, the first failure waits retryDelayMs(1) = 1000 ms, and at
        // count 4 the fifth waits 16000 ms. At count 5 the next attempt would be 6, above
        // MAX_RETRIES, so the reason is shown and the count stays at 5.
        val attempt = retryCount.intValue + 1
        if (attempt > MAX_RETRIES) {
            errorMessage.value = reason
            return
        }
        retryCount.intValue = attempt
        scope.launch {
            delay(retryDelayMs(attempt))
            // The restart runs after the delay, inside the launched coroutine, through
            // PlayerRestarter.
            PlayerRestarter(player, mediaItemFactory, false).invoke(this)
        }
    }

    companion object {
        const val MAX_RETRIES = 5

        /**
         * Shifting 1000 left by (attempt - 1), clamped to 0..4, gives 1000, 2000, 4000, 8000 and
         * 16000. An attempt of 0 or below gives 1000, and anything above 5 stays at 16000.
         */
        fun retryDelayMs(attempt: Int): Long = 1000L shl (attempt - 1).coerceIn(0, 4)
    }
}

/** Rewind chip: plays the channel [minutes] back from the archive (StreamLoader). */
class ArchivePlayAction(
    private val scope: CoroutineScope,
    private val repository: ContentRepository,
    private val archiveManager: CatchupApi,
    private val streamId: Int,
    private val player: ExoPlayer,
    private val isArchiveMode: MutableState<Boolean>,
    private val currentUrl: MutableState<String>,
    private val archiveLabel: MutableState<String>,
    private val archiveOffset: MutableState<Int>,
    private val errorMessage: MutableState<String?>
) : (Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(minutes: Int) {
        // The casts change only the declared types; generic types are erased, so StreamLoader gets
        // the very same state objects.
        scope.launch {
            StreamLoader(
                repository, archiveManager, streamId, minutes, player, isArchiveMode,
                currentUrl as MutableState<String?>, archiveLabel as MutableState<String?>, archiveOffset as MutableState<Int?>, errorMessage
            )
        }
    }
}

/** "EN VIVO" / "IR A VIVO": back from the archive to the live URL kept when the rewind started. */
class ArchiveExitAction(
    private val player: ExoPlayer,
    private val isArchiveMode: MutableState<Boolean>,
    private val archiveLabel: MutableState<String>,
    private val archiveOffset: MutableState<Int>,
    private val errorMessage: MutableState<String?>,
    private val currentUrl: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        // Does nothing while live, so pressing it outside the archive cannot replace the stream.
        if (!isArchiveMode.value) return
        // The live URL is read from archiveLabel, with the current URL as the fallback when it is
        // blank.
        val liveUrl = archiveLabel.value.ifBlank { currentUrl.value }
        isArchiveMode.value = false
        archiveOffset.value = 0
        errorMessage.value = null
        // currentUrl is updated as well, so MediaItemFactory builds the live item on a later
        // retry.
        currentUrl.value = liveUrl
        player.setMediaItem(MediaItem.fromUri(liveUrl))
        player.prepare()
        player.playWhenReady = true
    }
}

@Composable
fun ArchiveBar(
    archivePlay: (Int) -> Unit,
    archiveExit: () -> Unit,
    isTv: Boolean,
    archiveDays: MutableState<Int>,
    isArchiveMode: MutableState<Boolean>,
    archiveOffset: MutableState<Int>
) {
    // ChannelInfo takes archiveDays as its minutes, isArchiveMode as its isLive flag and
    // archiveOffset as minutesBefore; the two callbacks pass through unchanged.
    ChannelItem(ChannelInfo(archiveDays.value, isArchiveMode.value, archiveOffset.value, archivePlay, archiveExit), isTv, Modifier)
}

/** Registers the player's PlayerListener for as long as the screen shows this player. */
class PlayerListenerEffect(
    private val scope: CoroutineScope,
    private val playNextEpisode: Function0<*>,
    private val retryPlayback: (String) -> Unit,
    private val mediaItemFactory: (Int) -> MediaItem,
    private val context: Context,
    private val retryCount: MutableIntState,
    private val qualityLevel: MutableIntState,
    private val isPlaying: MutableState<Boolean>,
    private val isBuffering: MutableState<Boolean>,
    private val errorMessage: MutableState<String?>,
    private val tracks: MutableState<Tracks?>,
    private val player: ExoPlayer,
    private val streamType: StreamType,
    private val isLive: Boolean,
    private val isEncrypted: Boolean
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(effectScope: DisposableEffectScope): DisposableEffectResult {
        // A new listener is built each time the effect runs, and disposal removes that same
        // instance, so a re-run does not leave two attached.
        val listener = PlayerListener(
            scope, playNextEpisode, retryPlayback, mediaItemFactory, context, retryCount, qualityLevel, isPlaying,
            isBuffering, errorMessage, tracks, player, streamType, isLive, isEncrypted
        )
        player.addListener(listener)
        return effectScope.onDispose { player.removeListener(listener) }
    }
}

/** The screen owns its player: leaving the screen releases it. */
class PlayerLifecycleEffect(
    private val kind: Int,
    private val player: ExoPlayer,
    private val isLive: Boolean,
    private val retryPlayback: (String) -> Unit
) : (DisposableEffectScope) -> DisposableEffectResult {
    /**
     * After disposal the player is released and cannot be used again.
     */
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult = scope.onDispose { player.release() }
}

/**
 * Leaving the player saves where it stopped: an offline file's position in its download row, a
 * movie's or episode's position in the watch history ("continue watching").
 */
class WatchProgressSaveEffect(
    private val isEncrypted: Boolean,
    private val encryptedHost: String,
    private val player: ExoPlayer,
    private val context: Context,
    private val streamType: StreamType,
    private val repository: ContentRepository,
    private val streamId: Int,
    private val streamName: String,
    private val streamIcon: String?,
    private val episodeId: String?,
    private val seriesId: Int?,
    private val seasonNumber: Int?,
    private val episodeNumber: Int?
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult = scope.onDispose {
        // Position and duration are read at disposal, before any background work starts, so the
        // save uses the numbers from the moment the screen left.
        val position = player.currentPosition.coerceAtLeast(0L)
        val duration = player.duration.coerceAtLeast(0L)
        // A zero position, or a duration not yet known, saves nothing.
        if (position <= 0L || duration <= 0L) return@onDispose
        // The application's scope keeps the save running after the screen's own scopes end;
        // runCatching drops any failure.
        val appScope = VelvaVexApp.instance.applicationScope
        if (isEncrypted) {
            // An offline file is saved only when its host key is non-empty. Live streams fall into
            // neither branch and save nothing.
            if (encryptedHost.isNotEmpty()) {
                val manager = OfflineDownloadManager(context.applicationContext)
                appScope.launch(Dispatchers.IO) { runCatching { updatePlaybackPosition(manager, encryptedHost, position, duration) } }
            }
        } else if (streamType == StreamType.VOD || streamType == StreamType.EPISODE) {
            appScope.launch {
                runCatching {
                    // No active profile means no history row.
                    val profile = repository.getActiveProfile() ?: return@launch
                    repository.saveWatchProgress(
                        profileId = profile.id, contentId = streamId, contentType = streamType, title = streamName,
                        imageUrl = streamIcon, episodeId = episodeId, seriesId = seriesId, seasonNumber = seasonNumber,
                        episodeNumber = episodeNumber, currentPosition = position, totalDuration = duration
                    )
                }
            }
        }
    }
}

/** Plays the next episode of the list: its series URL, title and id become the screen's. */
class EpisodePlaybackSetup(
    private val repository: ContentRepository,
    private val episode: Episode,
    private val player: ExoPlayer,
    private val currentTitle: MutableState<String>,
    private val currentEpisodeId: MutableState<String?>,
    private val episodeIndex: MutableIntState,
    private val errorMessage: MutableState<String?>,
    private val continuation: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Without an active profile, the screen is left unchanged.
        val profile = repository.getActiveProfile() ?: return
        val url = ContentRepository.buildSeriesUrl(profile, episode.id, episode.container_extension)
        // All state and player changes happen together on the main thread, after the URL is built.
        withContext(Dispatchers.Main) {
            errorMessage.value = null
            currentTitle.value = episode.title
            currentEpisodeId.value = episode.id
            // The index always moves up by one, whichever episode was passed in.
            episodeIndex.intValue = episodeIndex.intValue + 1
            player.setMediaItem(MediaItem.fromUri(url))
            player.prepare()
            player.playWhenReady = true
        }
    }
}

/**
 * Moves the live player to the channel at [index] of the list (500 ms debounce, through
 * changeChannel): the title, the current URL and the banner follow.
 */
internal fun switchToChannel(
    index: Int,
    isTv: Boolean,
    scope: CoroutineScope,
    channels: MutableState<List<XtreamLiveStream>>,
    lastChannelSwitchMs: MutableLongState,
    channelIndex: MutableIntState,
    channelSwitchCount: MutableIntState,
    controlsVisible: MutableState<Boolean>,
    retryCount: MutableIntState,
    repository: ContentRepository,
    player: ExoPlayer,
    currentTitle: MutableState<String>,
    currentUrl: MutableState<String>,
    errorMessage: MutableState<String?>
): Boolean {
    val list = channels.value
    // An index outside the list, or a switch within 500 ms of the last one, returns false with
    // nothing changed.
    if (index < 0 || index >= list.size) return false
    if (System.currentTimeMillis() - lastChannelSwitchMs.longValue < 500L) return false
    val channel = list[index]
    // Title and error are updated at once, before the stream URL is fetched.
    currentTitle.value = channel.name
    errorMessage.value = null
    // Without an active profile, currentUrl keeps its old value.
    repository.activeProfile?.let { currentUrl.value = ContentRepository.buildLiveUrl(it, channel.stream_id) }
    // changeChannel's four flag states are fresh here, so its writes to them reach nothing else.
    // channelSwitchCount fills its reload-key slot and is raised once the switch is accepted.
    changeChannel(
        index, scope, repository, channelIndex, channelSwitchCount, retryCount, lastChannelSwitchMs, channels,
        mutableStateOf(false), mutableStateOf(true), mutableStateOf(false), mutableStateOf(false), player, true
    )
    // On TV, the controls are hidden after each accepted switch.
    if (isTv) controlsVisible.value = false
    return true
}

/** A channel picked in the channel list sheet. */
class ChannelSelectAction(
    private val isTv: Boolean,
    private val scope: CoroutineScope,
    private val channels: MutableState<List<XtreamLiveStream>>,
    private val lastChannelSwitchMs: MutableLongState,
    private val channelIndex: MutableIntState,
    private val channelSwitchCount: MutableIntState,
    private val controlsVisible: MutableState<Boolean>,
    private val retryCount: MutableIntState,
    private val repository: ContentRepository,
    private val player: ExoPlayer,
    private val currentTitle: MutableState<String>,
    private val currentUrl: MutableState<String>,
    private val errorMessage: MutableState<String?>,
    private val showChannelList: MutableState<Boolean>
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        switchToChannel(
            index, isTv, scope, channels, lastChannelSwitchMs, channelIndex, channelSwitchCount, controlsVisible,
            retryCount, repository, player, currentTitle, currentUrl, errorMessage
        )
        // The sheet closes even when the switch was refused.
        showChannelList.value = false
    }
}

/** Next (kind 0) / previous (kind 1) channel buttons of the controls. */
class OptionCallback(
    private val kind: Int,
    private val scope: CoroutineScope,
    private val repository: ContentRepository,
    private val channelIndex: MutableIntState,
    private val channelSwitchCount: MutableIntState,
    private val retryCount: MutableIntState,
    private val lastChannelSwitchMs: MutableLongState,
    private val channels: MutableState<List<XtreamLiveStream>>,
    private val controlsVisible: MutableState<Boolean>,
    private val currentTitle: MutableState<String>,
    private val currentUrl: MutableState<String>,
    private val errorMessage: MutableState<String?>,
    private val player: ExoPlayer,
    private val isTv: Boolean
) : () -> Unit {
    override fun invoke() {
        // Example: at index 0 the previous button targets -1, which switchToChannel refuses, so
        // nothing wraps around.
        val target = channelIndex.intValue + if (kind == 0) 1 else -1
        switchToChannel(
            target, isTv, scope, channels, lastChannelSwitchMs, channelIndex, channelSwitchCount, controlsVisible,
            retryCount, repository, player, currentTitle, currentUrl, errorMessage
        )
    }
}

/** "EPG": opens the guide of the channel on screen and loads its listings. */
class ActionRow(
    private val scope: CoroutineScope,
    private val showEpg: MutableState<Boolean>,
    private val repository: ContentRepository,
    private val streamId: Int,
    private val epgLoading: MutableState<Boolean>,
    private val channelIndex: MutableIntState,
    private val channels: MutableState<List<XtreamLiveStream>>,
    private val epgEntries: MutableState<List<Any>>
) : () -> Unit {
    override fun invoke() {
        // The guide opens at once with its loading flag set, and its rows fill in when loadEpg's
        // coroutine ends.
        showEpg.value = true
        loadEpg(scope, repository, streamId, channelIndex, channels, epgLoading, epgEntries)
    }
}

internal fun loadEpg(
    scope: CoroutineScope,
    repository: ContentRepository,
    streamId: Int,
    channelIndex: MutableIntState,
    channels: MutableState<List<XtreamLiveStream>>,
    epgLoading: MutableState<Boolean>,
    epgEntries: MutableState<List<Any>>
) {
    // The guide follows the channel now playing. When the list is empty or the index is outside
    // it, the screen's own streamId is used.
    val id = channels.value.getOrNull(channelIndex.intValue)?.stream_id ?: streamId
    epgLoading.value = true
    scope.launch {
        // Any failure while fetching or formatting gives an empty list, and the loading flag is
        // cleared either way.
        val lines = runCatching {
            val profile = repository.getActiveProfile() ?: return@runCatching emptyList<String>()
            val format = java.text.SimpleDateFormat("HH:mm", java.util.Locale.getDefault())
            // start_timestamp is read as Unix seconds, multiplied by 1000 for Date and shown as
            // local HH:mm; a missing or non-numeric start leaves only the title.
            repository.getEpgListings(profile, id).epg_listings.map { listing ->
                val start = listing.start_timestamp?.toLongOrNull()
                (if (start != null) format.format(java.util.Date(start * 1000L)) + "  " else "") + decodeBase64(listing.title)
            }
        }.getOrDefault(emptyList())
        epgEntries.value = lines
        epgLoading.value = false
    }
}

/**
 * D-pad and remote keys on the player: OK shows the controls, up/down (and channel keys) zap on
 * live, left/right seek 10 s on demand, MENU opens the channel list; any key restarts the
 * auto-hide timer.
 */
class PlayerScreenKeyHandler(
    private val streamType: StreamType,
    private val scope: CoroutineScope,
    private val channelIndex: MutableIntState,
    private val channels: MutableState<List<XtreamLiveStream>>,
    private val isTv: Boolean,
    private val lastChannelSwitchMs: MutableLongState,
    private val channelSwitchCount: MutableIntState,
    private val controlsVisible: MutableState<Boolean>,
    private val retryCount: MutableIntState,
    private val repository: ContentRepository,
    private val player: ExoPlayer,
    private val currentTitle: MutableState<String>,
    private val currentUrl: MutableState<String>,
    private val errorMessage: MutableState<String?>,
    private val showAudioDialog: MutableState<Boolean>,
    private val showSubtitleDialog: MutableState<Boolean>,
    private val showChannelList: MutableState<Boolean>,
    private val showEpg: MutableState<Boolean>,
    private val tracks: MutableState<Tracks?>,
    private val streamId: Int,
    private val epgLoading: MutableState<Boolean>,
    private val epgEntries: MutableState<List<Any>>,
    private val showExitDialog: MutableState<Boolean>,
    private val lastBackPressMs: MutableState<Long>,
    private val interactionCount: MutableIntState
) : (KeyEvent) -> Boolean {
    override fun invoke(event: KeyEvent): Boolean {
        // Key-up events pass through unhandled.
        if (event.type != KeyEventType.KeyDown) return false
        // Any key-down counts as interaction, even one passed on to an open sheet or dialog below.
        interactionCount.intValue += 1
        // With a sheet or dialog open, keys go on to it unhandled.
        if (showAudioDialog.value || showSubtitleDialog.value || showChannelList.value || showEpg.value || showExitDialog.value) return false
        val live = streamType == StreamType.LIVE
        // zap reports true even when switchToChannel refuses, so a key pressed within the 500 ms
        // debounce is still consumed.
        val zap = { step: Int ->
            switchToChannel(
                channelIndex.intValue + step, isTv, scope, channels, lastChannelSwitchMs, channelIndex, channelSwitchCount,
                controlsVisible, retryCount, repository, player, currentTitle, currentUrl, errorMessage
            )
            true
        }
        return when (event.key) {
            // On non-live streams, && skips zap and the channel keys return false.
            Key.ChannelUp -> live && zap(1)
            Key.ChannelDown -> live && zap(-1)
            // Up and down zap only while the controls are hidden; with the controls shown, these
            // keys are left for the focused controls.
            Key.DirectionUp -> if (live && !controlsVisible.value) zap(1) else false
            Key.DirectionDown -> if (live && !controlsVisible.value) zap(-1) else false
            Key.DirectionLeft, Key.DirectionRight -> {
                // Left and right seek only on-demand streams with hidden controls. Example: at 4
                // s, left gives -6 s, clamped to 0.
                if (live || controlsVisible.value) false
                else {
                    val step = if (event.key == Key.DirectionLeft) -10_000L else 10_000L
                    player.seekTo((player.currentPosition + step).coerceAtLeast(0L))
                    true
                }
            }
            Key.DirectionCenter, Key.Enter, Key.NumPadEnter -> {
                // The first OK only shows the controls; once they are visible, OK goes to the
                // focused button.
                if (controlsVisible.value) false else { controlsVisible.value = true; true }
            }
            Key.Menu -> {
                if (live) { showChannelList.value = true; true } else false
            }
            Key.Guide, Key.Info -> {
                if (live) {
                    showEpg.value = true
                    loadEpg(scope, repository, streamId, channelIndex, channels, epgLoading, epgEntries)
                    true
                } else false
            }
            // Play/pause works on any stream type, even with the controls hidden.
            Key.MediaPlayPause -> { if (player.isPlaying) player.pause() else player.play(); true }
            else -> false
        }
    }
}

/** Download id -> its encrypted file and IV, for OfflineDecryptingDataSource. */
interface SourceCallback : (String) -> DownloadEntry?

/** Builds the offline resolver the local (decrypting) source reads downloads through. */
class BaseDataSourceProvider(private val context: Context) {
    /**
     * Each call of the resolver builds a new OfflineDownloadManager, and runBlocking waits for the
     * database read, so the calling thread is blocked during the lookup.
     */
    fun createDataSource(): SourceCallback = object : SourceCallback {
        override fun invoke(id: String): DownloadEntry? {
            val manager = OfflineDownloadManager(context)
            // An id with no download row yields null.
            val entity = runBlocking(Dispatchers.IO) { manager.downloadDao.getById(id) } ?: return null
            // The file name is resolved inside the manager's offlineDir, and the stored IV is
            // decoded from Base64 with default flags.
            return DownloadEntry(File(manager.offlineDir, entity.fileName), Base64.decode(entity.ivBase64, Base64.DEFAULT))
        }
    }
}

/** http(s) goes to OkHttp with the app's headers; offline (encrypted) URIs go to the local decrypting source. */
class HybridDataSource(private val upstream: OfflineDecryptingDataSource, private val okHttp: OkHttpDataSource) : DataSource {
    private var current: DataSource? = null

    /**
     * Both sources get the listener, so transfer events arrive whichever one the next open picks.
     */
    override fun addTransferListener(transferListener: TransferListener) {
        upstream.addTransferListener(transferListener)
        okHttp.addTransferListener(transferListener)
    }

    override fun open(dataSpec: DataSpec): Long {
        val scheme = dataSpec.uri.scheme?.lowercase()
        // The scheme is compared in lower case, so "HTTPS" goes to OkHttp. Every other scheme, and
        // a URI with none, goes to the decrypting source.
        val source: DataSource = if (scheme == "http" || scheme == "https") okHttp else upstream
        // current is set before open, so a failed open still leaves it for close to clean up.
        current = source
        return source.open(dataSpec)
    }

    /**
     * A read before any open throws IOException instead of returning data.
     */
    override fun read(buffer: ByteArray, offset: Int, length: Int): Int =
        current?.read(buffer, offset, length) ?: throw IOException("HybridDataSource no abierto")

    override fun getUri(): Uri? = current?.uri

    /**
     * With no source open, the headers are an empty map.
     */
    override fun getResponseHeaders(): Map<String, List<String>> = current?.responseHeaders ?: emptyMap()

    override fun close() {
        // The finally block clears current even when close throws, so the next open starts fresh.
        try { current?.close() } finally { current = null }
    }
}

/** Confirm keys (OK / Enter) released on an enabled button run its action. */
fun confirmKeyHandler(enabled: Boolean, action: () -> Unit): (KeyEvent) -> Boolean = { e ->
    if (enabled && e.type == KeyEventType.KeyUp && (e.key == Key.DirectionCenter || e.key == Key.Enter || e.key == Key.NumPadEnter)) {
        // Unlike RetryButton, this acts on key-up, so the action runs on the release of a confirm
        // key; a disabled button returns false and the key goes on.
        action(); true
    } else false
}

/**
 * The transport buttons' form (playerControls): a [containerWidth] round button with a
 * [containerHeight] icon; [onKeyEvent] sees keys before the button (focus hops between them).
 */
@Composable
fun FocusableIconButton(
    vector: ImageVector,
    containerWidth: Dp,
    containerHeight: Dp,
    centerButton: Boolean = false,
    primaryFocus: Boolean,
    requester: FocusRequester,
    onKeyEvent: (KeyEvent) -> Boolean,
    onClick: () -> Unit
) {
    // The preview handler sees each key before the inner button, so returning true keeps that key
    // from the button.
    Box(Modifier.onPreviewKeyEvent(onKeyEvent)) {
        // The Dp sizes go on as plain floats through value.
        FocusableIconButton(
            icon = vector, size = containerWidth.value, iconSize = containerHeight.value, isPlayer = centerButton,
            enableRipple = primaryFocus, focusRequester = requester, focusProperties = null, onClick = onClick
        )
    }
}
