package unnamed

import android.app.ActivityManager
import android.net.Uri
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.media3.common.AudioAttributes
import androidx.media3.common.Tracks
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.okhttp.OkHttpDataSource
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.extractor.DefaultExtractorsFactory
import com.velvavex.smarters.VelvaVexApp
import com.velvavex.smarters.data.model.StreamType
import com.velvavex.smarters.data.model.XtreamLiveStream
import com.velvavex.smarters.ui.player.PlayerActivity
import java.util.Collections
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import okhttp3.ConnectionPool
import okhttp3.OkHttpClient
import okhttp3.Protocol

/**
 * Owns every piece of player state for one screen. Objects wrapped in remember without keys
 * (player, track selector, HTTP client, factories) are built once and kept until the screen leaves
 * composition.
 */
@Composable
fun PlayerScreen(
    streamUrl: String, streamName: String, streamIcon: String?, streamId: Int, streamType: StreamType,
    startPositionMs: Long, episodeId: String?, seriesId: Int?, seasonNumber: Int?, episodeNumber: Int?,
    categoryId: String?, onExit: ClickHandler, onOverlayAction: ClickHandler, inPipMode: Boolean
) {
    val context = LocalContext.current
    val repository = remember { VelvaVexApp.instance.repository }
    val coroutineScope = rememberCoroutineScope()
    val controlsVisible = remember { mutableStateOf(true) }
    val controlsTimer = remember { mutableIntStateOf(0) }
    // The effect is keyed on controlsVisible, so it restarts each time the controls are shown or
    // hidden. The remembered instance keeps one block across recompositions.
    LaunchedEffect(controlsVisible.value, remember { ControlsAutoHideEffect(null, controlsTimer, controlsVisible) })
    val isPlaying = remember { mutableStateOf(true) }
    val positionMs = remember { mutableLongStateOf(0L) }
    val durationMs = remember { mutableLongStateOf(0L) }
    val isBuffering = remember { mutableStateOf(true) }
    val resizeMode = remember { mutableIntStateOf(0) }
    val errorMessage = remember { mutableStateOf<String?>(null) }
    val showAudioDialog = remember { mutableStateOf(false) }
    val showSubtitleDialog = remember { mutableStateOf(false) }
    val showChannelList = remember { mutableStateOf(false) }
    val showEpg = remember { mutableStateOf(false) }
    val showExitDialog = remember { mutableStateOf(false) }
    val epgEntries = remember { mutableStateOf(emptyList<Any>()) }
    val epgLoading = remember { mutableStateOf(false) }
    val tracks = remember { mutableStateOf<Tracks?>(null) }
    val lastBackPressMs = remember { mutableStateOf(0L) }

    // Null when the context is not a PlayerActivity. The back effect below still receives it and
    // must cope with null.
    val activity = context as? PlayerActivity
    // Re-registered whenever any overlay flag changes, so back handling always sees the current
    // set of open dialogs.
    DisposableEffect(
        activity, showAudioDialog.value, showSubtitleDialog.value, showChannelList.value, showEpg.value, showExitDialog.value,
        effect = PlayerActivityBackEffect(activity, showExitDialog, showAudioDialog, showSubtitleDialog, showChannelList, showEpg, 0)
    )

    val currentUrl = remember { mutableStateOf(streamUrl) }
    val channels = remember { mutableStateOf(emptyList<XtreamLiveStream>()) }
    // -1 means no channel has been matched yet. Reads of channels below guard against it.
    val channelIndex = remember { mutableIntStateOf(-1) }
    val currentTitle = remember { mutableStateOf(streamName) }
    val episodes = remember { mutableStateOf(emptyList<Any>()) }
    val episodeIndex = remember { mutableIntStateOf(-1) }
    val currentEpisodeId = remember { mutableStateOf(episodeId) }
    // Keyed on seriesId, so the episode list reloads only when the series changes.
    LaunchedEffect(seriesId, EpisodesLoadEffect(streamType, seriesId, repository, episodes, currentEpisodeId, episodeIndex, null))
    LaunchedEffect(Unit, ChannelsLoadEffect(streamType, repository, categoryId, channels, streamId, channelIndex, null))

    // The leanback feature is what marks the device as a TV here.
    val isTv = remember { context.packageManager.hasSystemFeature("android.software.leanback") }
    // Devices flagged as low-RAM or with less than ~1.5 GB of memory get lighter playback settings
    val isLowEndDevice = remember {
        val manager = context.getSystemService("activity") as? ActivityManager
        if (manager == null || !manager.isLowRamDevice) {
            if (manager != null) {
                val info = ActivityManager.MemoryInfo()
                manager.getMemoryInfo(info)
                // The threshold is decimal bytes. 1,500,000,000 B is about 1.4 GiB, so a 1.5 GiB
                // device counts as low end.
                info.totalMem < 1500000000L
            } else {
                false
            }
        } else {
            true
        }
    }
    val screenSize = remember { DisplayUtils.screenSize(context) }
    val qualityLevel = remember { mutableIntStateOf(0) }
    // Exceeding constraints is allowed so playback still starts when no track fits the caps. Audio
    // prefers the listed Spanish language tags in that order.
    val trackSelector = remember {
        val selector = DefaultTrackSelector(context)
        val builder = selector.buildUponParameters()
            .setExceedAudioConstraintsIfNecessary(true).setExceedRendererCapabilitiesIfNecessary(true)
            .setExceedVideoConstraintsIfNecessary(true).setMaxAudioChannelCount(Int.MAX_VALUE)
            .setMaxAudioBitrate(Int.MAX_VALUE)
            .setPreferredAudioLanguages("spa", "es", "es-MX", "es-419", "lat", "esp")
        // The low-end cap wins over the TV cap. A low-end TV playing live gets 1280x720 at 2.5
        // Mbps, not 1080p.
        if (isLowEndDevice) {
            selector.setParameters(builder.setMaxVideoSize(1280, 720).setMaxVideoBitrate(2500000))
        } else if (isTv && streamType == StreamType.LIVE) {
            selector.setParameters(builder.setMaxVideoSize(1920, 1080).setMaxVideoBitrate(8000000))
        } else {
            // Other devices are capped only at the screen size, with no video bitrate limit.
            selector.setParameters(builder.setMaxVideoSize(screenSize.width, screenSize.height))
        }
        selector
    }
    // Restarts whenever qualityLevel changes and applies it to the same selector instance.
    LaunchedEffect(qualityLevel.intValue, TrackSelectorUpdateEffect(qualityLevel, trackSelector, null))

    val isLive = streamType == StreamType.LIVE
    // Decided once from the initial streamUrl. Later channel or archive switches through
    // currentUrl do not change it.
    val isEncrypted = remember { streamUrl.contains("alfaenc") }
    // Falls back to an empty string when the stream is not encrypted or the URL has no parsable
    // host.
    val encryptedHost = remember {
        val host: String?
        if (isEncrypted && Uri.parse(streamUrl).host.also { host = it } != null) host!! else ""
    }
    val loadControl = remember {
        // Buffer profile: min, max, playback start and rebuffer durations in ms
        val bufferDurations = if (isEncrypted) {
            arrayOf(2000, 20000, 500, 500)
        } else if (isLive && isLowEndDevice) {
            arrayOf(20000, 60000, 300, 250)
        } else if (isLive) {
            arrayOf(45000, 180000, 300, 250)
        } else if (isLowEndDevice) {
            arrayOf(30000, 90000, 1000, 1000)
        } else {
            arrayOf(50000, 180000, 1500, 1500)
        }
        // These are 32 MiB, 40 MiB, 120 MiB and 250 MiB. Unlike the durations, low end is checked
        // before live, so a low-end live stream gets 40 MiB.
        val targetBufferBytes = if (isEncrypted) 33554432 else if (isLowEndDevice) 41943040 else if (isLive) 125829120 else 262144000
        // With time prioritized, loading continues until the minimum duration is buffered even if
        // the byte target is already reached. Live keeps no back buffer, while on-demand keeps 15
        // s for short seek-backs.
        DefaultLoadControl.Builder()
            .setBufferDurationsMs(bufferDurations[0], bufferDurations[1], bufferDurations[2], bufferDurations[3])
            .setPrioritizeTimeOverSizeThresholds(true).setTargetBufferBytes(targetBufferBytes)
            .setBackBuffer(if (isLive) 0 else 15000, false).build()
    }
    val httpClient = remember {
        val dispatcher = dn()
        dispatcher.f()
        dispatcher.g()
        val builder = OkHttpClient.Builder()
        builder.c(dispatcher)
        val unit = TimeUnit.SECONDS
        builder.a(10L, unit)
        builder.g(30L, unit)
        builder.u = mf0.b(15L, unit)
        // Keeps up to 10 idle connections alive for 10 minutes, so repeated segment requests and
        // channel switches can reuse sockets.
        builder.connectionPool(ConnectionPool(10, 10L, TimeUnit.MINUTES))
        builder.f = true
        builder.d()
        builder.e()
        // Restricts the client to HTTP/1.1 only.
        builder.protocols(Collections.singletonList(Protocol.HTTP_1_1))
        builder.build()
    }
    val okHttpFactory = remember {
        // Every request carries this fixed browser user agent. Accept-Encoding identity requests
        // uncompressed bodies.
        OkHttpDataSource.Factory(httpClient)
            .setUserAgent("Mozilla/5.0 (Linux; Android 10; SM-G975F) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Mobile Safari/537.36")
            .setDefaultRequestProperties(mapOf("Accept" to "*/*", "Accept-Encoding" to "identity", "Connection" to "keep-alive"))
    }
    val extractorsFactory = remember {
        // Constant-bitrate seeking lets streams without a seek index be seeked by estimating the
        // position from the bitrate.
        DefaultExtractorsFactory().setConstantBitrateSeekingEnabled(true).setTsExtractorFlags(16)
    }
    val dataSourceFactory: DataSource.Factory = remember {
        val provider = BaseDataSourceProvider(context.applicationContext)
        val localDataSource = LocalFileDataSource(context.applicationContext, provider.createDataSource())
        StreamDataSourceFactory(localDataSource, okHttpFactory)
    }
    val mediaSourceFactory = remember {
        DefaultMediaSourceFactory(context, extractorsFactory).setDataSourceFactory(dataSourceFactory)
            .setLoadErrorHandlingPolicy(PlayerLoadErrorPolicy())
    }

    val retryCount = remember { mutableIntStateOf(0) }
    val archiveManager = remember { VelvaVexApp.instance.archiveManager }
    val archiveDays = remember { mutableStateOf(0) }
    val isArchiveMode = remember { mutableStateOf(false) }
    val archiveOffset = remember { mutableStateOf(0) }
    val archiveLabel = remember { mutableStateOf("") }
    // Falls back to the launch streamId when the index is -1 or out of range, for example before
    // the channel list loads.
    val currentStreamId = if (isLive && channelIndex.intValue >= 0 && channelIndex.intValue < channels.value.size) {
        channels.value[channelIndex.intValue].stream_id
    } else {
        streamId
    }
    // Keyed on currentStreamId, so archive info reloads after every channel switch.
    LaunchedEffect(
        currentStreamId, isLive,
        ArchiveInfoEffect(isLive, repository, archiveManager, currentStreamId, isArchiveMode, archiveOffset, archiveDays, null)
    )

    // Recreated only if isLive or streamUrl change. Later URL and archive changes reach it through
    // the currentUrl and isArchiveMode state it holds.
    val mediaItemFactory = remember(isLive, streamUrl) { MediaItemFactory(isLive, streamUrl, currentUrl, isArchiveMode, 0) }
    val renderersFactory = remember {
        val factory = PlayerRenderersFactory(context)
        factory.setEnableDecoderFallback(true)
        factory.setExtensionRendererMode(1)
        factory.setAllowedVideoJoiningTimeMs(5000L)
        factory.setEnableAudioFloatOutput(true)
        factory
    }
    val player = remember {
        val exoPlayer = ExoPlayer.Builder(context).setRenderersFactory(renderersFactory).setTrackSelector(trackSelector)
            .setLoadControl(loadControl).setMediaSourceFactory(mediaSourceFactory).setSeekBackIncrementMs(10000L)
            .setSeekForwardIncrementMs(10000L).setHandleAudioBecomingNoisy(true)
            .setVideoChangeFrameRateStrategy(Int.MIN_VALUE).setWakeMode(2)
            .setAudioAttributes(AudioAttributes.Builder().setContentType(3).setUsage(1).build(), false)
            .build()
        // The media item is set, playWhenReady enabled and the seek issued before prepare(), so
        // loading starts at the resume point rather than at 0.
        exoPlayer.setMediaItem(mediaItemFactory.invoke(0))
        exoPlayer.playWhenReady = true
        // Zero or negative start positions leave the player at its default position.
        if (startPositionMs > 0L) {
            exoPlayer.seekTo(startPositionMs)
        }
        exoPlayer.prepare()
        exoPlayer
    }
    // Rebuilt only if the player instance changes.
    val retryPlayback = remember(player) { RetryPlayback(coroutineScope, retryCount, player, mediaItemFactory, errorMessage, 0) }
    // Not remembered, so it is recreated on each recomposition and always captures the current
    // currentStreamId.
    val archivePlay = ArchivePlayAction(
        coroutineScope, repository, archiveManager, currentStreamId, player, isArchiveMode, currentUrl, archiveLabel,
        archiveOffset, errorMessage
    )
    val archiveExit = ArchiveExitAction(player, isArchiveMode, archiveLabel, archiveOffset, errorMessage, currentUrl)
    val episodeList = episodes.value
    val episodePosition = episodeIndex.intValue
    // Keyed on the episode list and index read above, so the action is rebuilt when episodes load
    // or playback moves to another episode.
    val playNextEpisode = remember(episodeList, episodePosition) {
        PlayNextEpisodeAction(
            streamType, coroutineScope, episodeIndex, episodes, repository, player, currentTitle, currentEpisodeId, errorMessage
        )
    }
    // When player, retryPlayback or playNextEpisode change, the previous listener registration is
    // disposed before the new one is added.
    DisposableEffect(
        player, retryPlayback, playNextEpisode,
        PlayerListenerEffect(
            coroutineScope, playNextEpisode, retryPlayback, mediaItemFactory, context, retryCount, qualityLevel, isPlaying,
            isBuffering, errorMessage, tracks, player, streamType, isLive, isEncrypted
        )
    )
    DisposableEffect(player, effect = PlayerLifecycleEffect(1, player, isLive, retryPlayback))

    val lastChannelSwitchMs = remember { mutableLongStateOf(0L) }
    val channelSwitchCount = remember { mutableIntStateOf(0) }
    val showChannelBanner = remember { mutableStateOf(false) }
    LaunchedEffect(channelSwitchCount.intValue, remember { ChannelBannerEffect(null, channelSwitchCount, showChannelBanner) })
    // Keyed on Unit, so it runs once for the lifetime of the screen.
    LaunchedEffect(Unit, PositionTrackerEffect(player, positionMs, durationMs, null))
    val interactionCount = remember { mutableIntStateOf(0) }
    // interactionCount is passed to both the key and touch handlers. Any change to it, or to the
    // controls or play state, restarts this effect.
    LaunchedEffect(
        controlsVisible.value, isPlaying.value, interactionCount.intValue,
        remember {
            OverlayVisibilityEffect(
                controlsVisible, isPlaying, showAudioDialog, showSubtitleDialog, showChannelList, showEpg, showExitDialog, null
            )
        }
    )
    LaunchedEffect(isEncrypted, EncryptedStreamEffect(isEncrypted, encryptedHost, context, player, null))
    LaunchedEffect(
        Unit,
        WatchProgressEffect(
            streamType, repository, player, streamId, streamName, streamIcon, episodeId, seriesId, seasonNumber, episodeNumber, null
        )
    )
    // Keyed on Unit, so its disposal runs once, when the screen leaves composition.
    DisposableEffect(
        Unit,
        effect = WatchProgressSaveEffect(
            isEncrypted, encryptedHost, player, context, streamType, repository, streamId, streamName, streamIcon, episodeId,
            seriesId, seasonNumber, episodeNumber
        )
    )

    val focusRequester = remember { FocusRequester() }
    LaunchedEffect(
        controlsVisible.value, showAudioDialog.value, showSubtitleDialog.value, showChannelList.value, showEpg.value,
        block = remember {
            FocusRestoreEffect(controlsVisible, showAudioDialog, showSubtitleDialog, showChannelList, showEpg, focusRequester, null)
        }
    )

    val keyHandler = PlayerKeyHandler(
        streamType, coroutineScope, channelIndex, channels, isTv, lastChannelSwitchMs, channelSwitchCount, controlsVisible,
        retryCount, repository, player, currentTitle, currentUrl, errorMessage, showAudioDialog, showSubtitleDialog,
        showChannelList, showEpg, tracks, streamId, epgLoading, epgEntries, showExitDialog, lastBackPressMs, interactionCount
    )
    val touchHandler = remember { TouchInputHandler(interactionCount, null) }
    val interactionSource = remember { MutableInteractionSource() }
    val toggleControls = remember { StateAction(controlsVisible, 7) }

    // The focus requester and focusable make the root able to take focus. onPreviewKeyEvent then
    // sees key events before any focused child. The click has no indication, so tapping toggles
    // controls without a ripple.
    Box(
        modifier = Modifier.fillMaxSize().background(Color.Black).focusRequester(focusRequester).focusable()
            .onPreviewKeyEvent(keyHandler)
            .pointerInput(Unit, touchHandler)
            .clickable(interactionSource = interactionSource, indication = null, onClick = toggleControls)
    ) {
        AndroidView(
            factory = PlayerViewFactory(player, resizeMode, 3),
            modifier = Modifier.fillMaxSize(),
            update = remember { PlayerViewUpdater(resizeMode, 7) }
        )

        val showBufferingSpinner = remember { mutableStateOf(false) }
        LaunchedEffect(isBuffering.value, remember { BufferingIndicatorEffect(isBuffering, showBufferingSpinner, null) })
        // The spinner stays hidden while an error is shown and in picture-in-picture.
        if (showBufferingSpinner.value && errorMessage.value == null && !inPipMode) {
            Box(
                modifier = Modifier.align(Alignment.Center).clip(CircleShape)
                    .background(Color.Black.copy(alpha = 0.6f)).padding(16.dp)
            ) {
                CircularProgressIndicator(modifier = Modifier.size(32.dp), color = AccentColor, strokeWidth = 3.dp)
            }
        }

        val errorText = errorMessage.value
        if (errorText != null) {
            Column(
                modifier = Modifier.align(Alignment.Center).clip(RoundedCornerShape(16.dp))
                    .background(SurfaceColor.copy(alpha = 0.95f))
                    .border(1.dp, ErrorColor.copy(alpha = 0.5f), RoundedCornerShape(16.dp))
                    .padding(28.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Icon(imageVector = ErrorIcon, contentDescription = null, modifier = Modifier.size(48.dp), tint = ErrorColor)
                Spacer(modifier = Modifier.height(12.dp))
                Text("Error de reproducci\u00f3n", color = TextPrimaryColor, fontSize = 16.sp, fontWeight = FontWeight.Bold)
                Spacer(modifier = Modifier.height(4.dp))
                Text(errorText, color = TextSecondaryColor, fontSize = 12.sp, maxLines = 3)
                Spacer(modifier = Modifier.height(20.dp))
                Row {
                    RetryButton(RefreshIcon, BoundAction(player, errorMessage, 0))
                    Spacer(modifier = Modifier.width(10.dp))
                    CloseButton(onExit)
                }
            }
        }

        // Controls are never shown in picture-in-picture.
        AnimatedVisibility(visible = controlsVisible.value && !inPipMode, enter = fadeIn(), exit = fadeOut()) {
            PlayerControlsOverlay(
                streamType, archivePlay, archiveExit, onExit, onOverlayAction, currentTitle, channelIndex, channels, isPlaying,
                positionMs, durationMs, tracks, archiveDays, isArchiveMode, archiveOffset, controlsTimer, player, showExitDialog,
                resizeMode, showAudioDialog, showSubtitleDialog, isTv, coroutineScope, lastChannelSwitchMs, channelSwitchCount,
                controlsVisible, retryCount, repository, currentUrl, errorMessage, showChannelList, showEpg, streamId, epgLoading,
                epgEntries
            )
        }
        // The banner appears only while controls are hidden, so the two never overlap.
        AnimatedVisibility(
            visible = showChannelBanner.value && !controlsVisible.value && !inPipMode,
            modifier = Modifier.align(Alignment.BottomStart), enter = fadeIn(), exit = fadeOut()
        ) {
            ChannelBanner(channelIndex, currentTitle)
        }
        // The archive bar needs a live stream with at least one archive day.
        AnimatedVisibility(
            visible = controlsVisible.value && !inPipMode && isLive && archiveDays.value >= 1,
            modifier = Modifier.align(Alignment.BottomCenter), enter = fadeIn(), exit = fadeOut()
        ) {
            ArchiveBar(archivePlay, archiveExit, isTv, archiveDays, isArchiveMode, archiveOffset)
        }

        if (showAudioDialog.value) {
            TrackSelectionDialog(
                "Pistas de audio", AudioTrackIcon, audioTracks(tracks),
                onSelect = TrackSelectAction(player, showAudioDialog, 0),
                onDismiss = remember { StateAction(showAudioDialog, 8) }
            )
        }
        if (showSubtitleDialog.value) {
            TrackSelectionDialog(
                "Subt\u00edtulos", SubtitlesIcon, subtitleTracks(tracks), true, TrackSelectAction(player, showSubtitleDialog, 1),
                BoundAction(player, showSubtitleDialog, 1), remember { StateAction(showSubtitleDialog, 9) }
            )
        }
        if (showChannelList.value) {
            // Even if showChannelList is set, the list is drawn only for live streams.
            if (streamType == StreamType.LIVE) {
                ChannelListOverlay(
                    channels.value, channelIndex.intValue,
                    ChannelSelectAction(
                        isTv, coroutineScope, channels, lastChannelSwitchMs, channelIndex, channelSwitchCount, controlsVisible,
                        retryCount, repository, player, currentTitle, currentUrl, errorMessage, showChannelList
                    ),
                    remember { StateAction(showChannelList, 4) }
                )
            }
        }
        if (showEpg.value && streamType == StreamType.LIVE) {
            EpgOverlay(currentTitle.value, epgEntries.value, epgLoading.value, remember { StateAction(showEpg, 5) })
        }
        if (showExitDialog.value) {
            // Remembered per onExit, so a new exit callback produces a new action.
            val exitAction = remember(onExit) { ExitDialogAction(onExit, showExitDialog, 3) }
            FocusableDialog(exitAction, remember { StateAction(showExitDialog, 6) })
        }
    }
}

/**
 * Focus swaps the outline for a filled background and a dark icon. The border is drawn only while
 * unfocused.
 */
@Composable
fun RetryButton(icon: ImageVector, action: BoundAction) {
    var buttonFocused by remember { mutableStateOf(false) }
    Box(modifier = Modifier.size(36.dp).onFocusChanged { buttonFocused = it.isFocused }
        .clip(RoundedCornerShape(12.dp))
        .background(if (buttonFocused) ColorPalette.focusColor else Color.Transparent)
        .then(if (!buttonFocused) Modifier.border(1.dp, Color(0xFFFF3333), RoundedCornerShape(6.dp)) else Modifier)
        .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) { action.invoke() },
        contentAlignment = Alignment.Center) {
        IconComposable.Render(imageVector = icon, contentDescription = null, size = 18.dp, tint = if (buttonFocused) Color.Black else Color.White)
    }
}

@Composable
fun CloseButton(onClick: ClickHandler) {
    var buttonFocused by remember { mutableStateOf(false) }
    Box(modifier = Modifier.size(36.dp).onFocusChanged { buttonFocused = it.isFocused }
        .clip(RoundedCornerShape(12.dp))
        .background(if (buttonFocused) Color(0xFFEA4335) else Color.Transparent)
        .then(if (!buttonFocused) Modifier.border(1.dp, Color(0xFFFF5555), RoundedCornerShape(6.dp)) else Modifier)
        .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) { onClick.invoke() },
        contentAlignment = Alignment.Center) {
        IconComposable.Render(imageVector = AppIcons.close, contentDescription = null, size = 18.dp,
            tint = if (buttonFocused) Color.White else Color.White)
    }
}

/**
 * underlineState starts from bodyLength(statusCount) and is the number shown in the close
 * countdown text.
 */
@Composable
private fun LiveStatusScreen(message: String, statusCount: List<Prefetch>?, isLastItem: Boolean, modifier: Modifier = Modifier, onRetry: ClickHandler) {
    var underlineState by remember { mutableIntStateOf(bodyLength(statusCount)) }
    // The effect restarts whenever underlineState changes.
    LaunchedEffect(underlineState) {
        // -1 triggers onRetry immediately and skips the countdown.
        if (underlineState == -1) {
            onRetry.invoke()
            return@LaunchedEffect
        }
        // The countdown runs for 60 one-second steps on a local counter.
        var remainingSeconds = 60
        while (remainingSeconds > 0) {
            delay(1000)
            remainingSeconds--
        }
    }

    Column(modifier = modifier.background(Color(0xFF121212)), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
        IconComposable.Render(imageVector = AppIcons.warning, contentDescription = null, size = 18.dp, tint = Color(0xFFFFC107), modifier = Modifier.size(42.dp))
        Spacer(modifier = Modifier.height(16.dp))
        TextComposable.Render(text = message, color = Color.Yellow, textSize = 14.sp, isBold = true, modifier = Modifier, maxLines = 4, minLines = 0, overflow = 0, closeResponse = 32766)
        Spacer(modifier = Modifier.height(12.dp))
        TextComposable.Render(text = "Sigue viendo", color = Color.Gray, textSize = 12.sp, isBold = false, modifier = Modifier, maxLines = 0, minLines = 0, overflow = 0, closeResponse = 32766)
        Spacer(modifier = Modifier.height(24.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            RetryButton(icon = RefreshIcon, action = BoundAction(onRetry, 2))
            Spacer(modifier = Modifier.width(12.dp)); Text("Vuelve a intentarlo", color = Color.White, fontSize = 13.sp, fontWeight = FontWeight.Bold)
        }
        Spacer(modifier = Modifier.height(16.dp))
        // For the last item the text shows no number. Otherwise it shows underlineState seconds.
        if (isLastItem) {
            Text("Nueva transmisi\u00f3n en", color = Color.Gray, fontSize = 12.sp)
        } else {
            Text("Cierra en ${underlineState}s", color = Color.Gray, fontSize = 12.sp)
        }
    }
}

/**
 * A back press or a tap outside the dialog calls onDismiss, the same callback as the first button.
 */
@Composable
fun FocusableDialog(onDismiss: () -> Unit, onConfirm: () -> Unit) {
    Dialog(onDismissRequest = onDismiss) {
        Box(modifier = Modifier.width(320.dp).background(Color(0xFF222222), RoundedCornerShape(16.dp)).padding(24.dp)) {
            Column {
                Text("Salir del reproductor", color = Color.White, fontSize = 22.sp, fontWeight = FontWeight.Bold); Spacer(modifier = Modifier.height(12.dp))
                Text("\u00a1Espera! \u00bfQuieres salir del reproductor?", color = Color(0xFFCCCCCC), fontSize = 16.sp, lineHeight = 22.sp); Spacer(modifier = Modifier.height(24.dp))
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                    Box(modifier = Modifier.clip(RoundedCornerShape(4.dp)).background(Color(0xFF3F3F3F)).clickable { onDismiss.invoke() }.padding(horizontal = 16.dp, vertical = 10.dp)) {
                        Text("No, quedarme", color = Color.White, fontSize = 14.sp)
                    }
                    Spacer(modifier = Modifier.width(16.dp))
                    Box(modifier = Modifier.clip(RoundedCornerShape(4.dp)).background(Color(0xFF1A73E8)).clickable { onConfirm.invoke() }.padding(horizontal = 16.dp, vertical = 10.dp)) {
                        Text("Sí, salir", color = Color.White, fontSize = 14.sp)
                    }
                }
            }
        }
    }
}
