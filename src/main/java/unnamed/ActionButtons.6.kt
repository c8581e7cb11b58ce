package unnamed

import android.os.SystemClock
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/*
 * Playback controls overlay: the header with the title and the channel, EPG,
 * audio, subtitle, aspect and PiP buttons, the previous and next channel
 * buttons, and, outside channel mode, the rewind, play/pause and forward
 * controls with the seek bar and the playback times.
 */

@Composable
fun playerControls(
    title: String,
    subtitle: String,
    showChannels: Boolean,
    isPlaying: Boolean,
    currentPos: Long,
    duration: Long,
    hasAudioTracks: Boolean,
    hasSubtitles: Boolean,
    hasNext: Boolean,
    hasPrev: Boolean,
    showEpg: Boolean,
    channel: ChannelInfo,
    focusTrigger: Int,
    onPlayPauseClick: () -> Unit,
    onSeekTo: (Long) -> Unit,
    onSeekBy: (Long) -> Unit,
    onTogglePlay: () -> Unit,
    onToggleFullscreen: () -> Unit,
    onToggleMuted: () -> Unit,
    onNextTrack: () -> Unit,
    onPrevTrack: () -> Unit,
    onNext: () -> Unit,
    onPrevious: () -> Unit,
    onOpenChannelList: () -> Unit,
    onShowResolution: () -> Unit
) {
    val context = LocalContext.current
    // Read once per composition lifetime. The leanback feature decides the TV layout: buttons in
    // the centre, no aspect or PiP buttons, and larger transport buttons.
    val isTV = remember { context.packageManager.hasSystemFeature("android.software.leanback") }
    val playFocusRequester = remember { FocusRequester() }

    // Move focus to the play button whenever the trigger changes; the requester may not be attached
    LaunchedEffect(focusTrigger) {
        // On TV in channel mode this focuses the "Siguiente" button, which holds the same
        // requester. Outside channel mode it focuses the play button. On a phone in channel mode
        // nothing holds the requester, so the call is caught.
        runCatching { playFocusRequester.requestFocus() }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(
                    0f to Color.Black.copy(alpha = 0.75f),
                    0.25f to Color.Black.copy(alpha = 0.2f),
                    0.75f to Color.Black.copy(alpha = 0.2f),
                    1f to Color.Black.copy(alpha = 0.85f)
                )
            )
            .windowInsetsPadding(WindowInsets.safeDrawing)
    ) {
        // Header: button, title and action buttons
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Visual state of the leading button follows its focus
            var centerButtonFocused by remember { mutableStateOf(false) }
            val centerFocusedBackgroundColor = if (centerButtonFocused) ColorPalette.primary() else Color.Black
            val centerFocusedAlpha = if (centerButtonFocused) 0.25f else 0.5f
            val centerFocusedBorderWidth = if (centerButtonFocused) 2.dp else 1.dp
            val centerFocusedBorderColor = if (centerButtonFocused) ColorPalette.primary() else ColorPalette.primary().copy(alpha = 0.3f)
            val centerFocusedIconTint = if (centerButtonFocused) ColorPalette.primary() else ColorPalette.surface()
            Box(
                modifier = Modifier
                    .size(44.dp)
                    .onFocusChanged { centerButtonFocused = it.isFocused }
                    .focusable()
                    .onPreviewKeyEvent { event ->
                        if (event.type == KeyEventType.KeyDown &&
                            (event.key == Key.DirectionCenter || event.key == Key.Enter)
                        ) {
                            onTogglePlay()
                            true
                        } else {
                            false
                        }
                    }
                    .clip(ShapeHolder.shape())
                    .background(centerFocusedBackgroundColor.copy(alpha = centerFocusedAlpha))
                    .border(centerFocusedBorderWidth, centerFocusedBorderColor, ShapeHolder.shape())
                    .clickable(onClick = onTogglePlay),
                contentAlignment = Alignment.Center
            ) {
                Icon(ImageVectors.playPause(), null, modifier = Modifier.size(20.dp), tint = centerFocusedIconTint)
            }
            Spacer(modifier = Modifier.width(16.dp))

            Column(modifier = Modifier.weight(1f)) {
                if (showChannels) {
                    StreamStatusRow(channel, subtitle)
                    Spacer(modifier = Modifier.height(2.dp))
                }
                Text(title, color = ColorPalette.surface(), fontSize = 18.sp, fontWeight = FontWeight.Bold, letterSpacing = (-0.3).sp, maxLines = 1)
            }

            if (showChannels) {
                // Canales
                showIconButton(onOpenChannelList, ChannelsIcon.vector(), "Canales")
                Spacer(modifier = Modifier.width(8.dp))

                if (showEpg) {
                    // EPG
                    showIconButton(onShowResolution, EpgIcon.vector(), "EPG")
                    Spacer(modifier = Modifier.width(8.dp))
                }
            }
            if (hasAudioTracks) {
                // Audio
                showIconButton(onNextTrack, AudioIcon.vector(), "Audio")
                Spacer(modifier = Modifier.width(8.dp))
            }
            if (hasSubtitles) {
                // Subtítulos
                showIconButton(onPrevTrack, CaptionsIcon.vector(), "CC")
                Spacer(modifier = Modifier.width(8.dp))
            }
            if (!isTV) {
                // resize
                showIconButton(onToggleFullscreen, AspectRatioIcon.vector(), "Aspecto")
                Spacer(modifier = Modifier.width(8.dp))

                // PiP
                showIconButton(onToggleMuted, PipIcon.vector(), "PiP")
            }
        }

        if (showChannels && !isTV) {
            // Previous channel (left)
            IconButton(
                PreviousIcon.vector(),
                hasPrev,
                onPrevious,
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(start = 6.dp)
            )

            // Next channel (right)
            IconButton(
                NextIcon.vector(),
                hasNext,
                onNext,
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(end = 6.dp)
            )
        }

        if (showChannels && isTV) {
            // Anterior / Siguiente in the centre on TV
            Row(
                modifier = Modifier.align(Alignment.Center),
                horizontalArrangement = Arrangement.spacedBy(28.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The click guard repeats the enabled flag, so the callback runs only when a
                // previous or next channel exists.
                IconLabelButton(PreviousIcon.vector(), { if (hasPrev) onPrevious() }, "Anterior", hasPrev)
                IconLabelButton(NextIcon.vector(), { if (hasNext) onNext() }, "Siguiente", hasNext, requester = playFocusRequester)
            }
        }

        if (!showChannels) {
            // Bottom transport controls, seek bar and time
            Column(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .padding(horizontal = 28.dp, vertical = 14.dp)
            ) {
                // These requesters live inside this branch. They exist only while the transport
                // controls are shown, and they are recreated each time the branch re-enters
                // composition.
                val prevControlFocusRequester = remember { FocusRequester() }
                val nextControlFocusRequester = remember { FocusRequester() }
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 8.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Left: rewind
                    FocusableIconButton(
                        vector = RewindIcon.vector(),
                        containerWidth = if (isTV) 48.dp else 42.dp,
                        containerHeight = if (isTV) 23.dp else 20.dp,
                        primaryFocus = isTV,
                        requester = prevControlFocusRequester,
                        onKeyEvent = { event ->
                            if (event.type == KeyEventType.KeyDown && event.key == Key.DirectionRight) {
                                // Focus between rewind, play and forward is linked explicitly.
                                // Left and Right hop to the neighbour, and other keys keep the
                                // default handling.
                                playFocusRequester.requestFocus()
                                true
                            } else {
                                false
                            }
                        },
                        onClick = {
                            onSeekBy(-10_000L)
                            if (isTV) prevControlFocusRequester.requestFocus()
                        })
                    Spacer(modifier = Modifier.width(if (isTV) 26.dp else 22.dp))
                    // Center: Play / Pause
                    FocusableIconButton(
                        vector = if (isPlaying) PauseIcon.vector() else PlayIcon.vector(),
                        containerWidth = if (isTV) 62.dp else 54.dp,
                        containerHeight = if (isTV) 32.dp else 28.dp,
                        centerButton = true,
                        primaryFocus = isTV,
                        requester = playFocusRequester,
                        onKeyEvent = { event ->
                            if (event.type == KeyEventType.KeyDown && event.key == Key.DirectionLeft) {
                                prevControlFocusRequester.requestFocus()
                                true
                            } else if (event.type == KeyEventType.KeyDown && event.key == Key.DirectionRight) {
                                nextControlFocusRequester.requestFocus()
                                true
                            } else {
                                false
                            }
                        },
                        onClick = {
                            onPlayPauseClick()
                            if (isTV) playFocusRequester.requestFocus()
                        })
                    Spacer(modifier = Modifier.width(if (isTV) 26.dp else 22.dp))
                    // Right: forward
                    FocusableIconButton(
                        vector = ForwardIcon.vector(),
                        containerWidth = if (isTV) 48.dp else 42.dp,
                        containerHeight = if (isTV) 23.dp else 20.dp,
                        primaryFocus = isTV,
                        requester = nextControlFocusRequester,
                        onKeyEvent = { event ->
                            if (event.type == KeyEventType.KeyDown && event.key == Key.DirectionLeft) {
                                playFocusRequester.requestFocus()
                                true
                            } else {
                                false
                            }
                        },
                        onClick = {
                            onSeekBy(10_000L)
                            if (isTV) nextControlFocusRequester.requestFocus()
                        })
                }
                // With a zero or negative duration there is nothing to scale against, so the seek
                // bar and times are not shown. That also keeps the proportional seek math from
                // using a zero duration.
                if (duration > 0L) {
                    // Whether the progress bar has focus
                    val progressFocusedState = remember { mutableStateOf(false) }
                    // Start of the current key hold and number of seek steps in it
                    val seekHoldStart = remember { mutableLongStateOf(0L) }
                    // Shared between the key handler and the step hint below. The hint reads the
                    // same count to show the current step.
                    val seekPressCount = remember { mutableIntStateOf(0) }
                    // Calculate progress as Float (0f..1f)
                    val progress = if (duration > 0) (currentPos.toFloat() / duration.toFloat()).coerceIn(0f, 1f) else 0f

                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(20.dp)
                            .onFocusChanged { progressFocusedState.value = it.isFocused }
                            .focusable()
                            .onPreviewKeyEvent { event ->
                                val direction = when (event.key) {
                                    Key.DirectionLeft -> -1L
                                    Key.DirectionRight -> 1L
                                    else -> 0L
                                }
                                if (direction == 0L) {
                                    // Any key other than Left or Right falls through, so vertical
                                    // focus movement and other keys keep working.
                                    false
                                } else {
                                    // Each KeyDown, including auto-repeats while the key is held,
                                    // raises the press count. The count picks the step: press 1
                                    // seeks 10 s, presses 2–3 seek 30 s, 4–7 seek 60 s, and 8 or
                                    // more seek 120 s. Holding Right for nine repeats seeks
                                    // 10+30+30+60+60+60+60+120+120 = 540 s.
                                    if (event.type == KeyEventType.KeyDown) {
                                        // Holding the key makes each step larger
                                        if (seekPressCount.intValue == 0) {
                                            seekHoldStart.longValue = SystemClock.uptimeMillis()
                                        }
                                        seekPressCount.intValue += 1
                                        val step = when {
                                            seekPressCount.intValue >= 8 -> 120_000L
                                            seekPressCount.intValue >= 4 -> 60_000L
                                            seekPressCount.intValue >= 2 -> 30_000L
                                            else -> 10_000L
                                        }
                                        onSeekBy(direction * step)
                                    } else if (event.type == KeyEventType.KeyUp) {
                                        // Releasing the key resets the count, so the next press
                                        // starts again at the 10 s step.
                                        seekPressCount.intValue = 0
                                    }
                                    // Left and Right are consumed on both KeyDown and KeyUp, so
                                    // focus never leaves the bar sideways. Only Up and Down can
                                    // move focus away.
                                    true
                                }
                            }
                            .pointerInput(duration) {
                                // tap seeks to the touched position
                                detectTapGestures { offset ->
                                    onSeekTo((offset.x / size.width * duration).toLong().coerceIn(0L, duration))
                                }
                            }
                            .pointerInput(duration) {
                                // drag scrubs along the bar
                                detectHorizontalDragGestures { change, _ ->
                                    onSeekTo((change.position.x / size.width * duration).toLong().coerceIn(0L, duration))
                                }
                            }
                            .padding(vertical = 6.dp),
                        contentAlignment = Alignment.CenterStart
                    ) {
                        // The track background spans the full width under the filled part.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(if (readBooleanState(progressFocusedState)) 6.dp else 4.dp)
                                .clip(ShapeHolder.shape())
                                .background(ColorPalette.surface().copy(alpha = 0.18f))
                        )
                        // The filled part takes the progress fraction of the track width. It grows
                        // to 6 dp when focused, like the track.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth(progress)
                                .height(if (readBooleanState(progressFocusedState)) 6.dp else 4.dp)
                                .clip(ShapeHolder.shape())
                                .background(
                                    if (readBooleanState(progressFocusedState)) {
                                        // Focused uses a two-colour gradient. Unfocused uses a
                                        // flat gradient of one colour, so the same background
                                        // overload serves both.
                                        Brush.horizontalGradient(listOf(ColorPalette.gradientStart(), ColorPalette.gradientEnd()))
                                    } else {
                                        Brush.horizontalGradient(listOf(ColorPalette.primary(), ColorPalette.primary()))
                                    }
                                )
                        )
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 0.dp)
                        ) {
                            // Knob at the current position while the progress bar has focus
                            BoxWithConstraints {
                                if (readBooleanState(progressFocusedState)) {
                                    Box(
                                        modifier = Modifier
                                            .offset(x = maxWidth * progress - 6.dp)
                                            .size(12.dp)
                                            .clip(ShapeHolder.shape())
                                            .background(Color.White)
                                    )
                                }
                            }
                        }
                    }

                    if (readBooleanState(progressFocusedState)) {
                        // These thresholds must stay in step with the seek steps above, or the
                        // hint shows a different amount from the one actually seeked.
                        val stepLabel = if (seekPressCount.intValue >= 8) "\u00b12min"
                            else if (seekPressCount.intValue >= 4) "\u00b11min"
                            else if (seekPressCount.intValue >= 2) "\u00b130s" else "\u00b110s"
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.Top
                        ) {
                            Text("\u25c4  " + stepLabel + "  \u25ba   (mant\u00e9n pulsado para acelerar)", color = ColorPalette.primary(), fontSize = 9.sp, fontWeight = FontWeight.Bold, letterSpacing = 1.sp)
                        }
                    }

                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 2.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(TimeUtils.formatTime(currentPos), color = ColorPalette.primary(), fontSize = 11.sp, fontWeight = FontWeight.Bold, letterSpacing = 0.5.sp)
                        Spacer(modifier = Modifier.weight(1f))
                        // Clamped at zero so a position past the duration shows "-0" rather than a
                        // negative remaining time.
                        Text("-${TimeUtils.formatTime((duration - currentPos).coerceAtLeast(0L))}", color = ColorPalette.textMuted(), fontSize = 11.sp, fontWeight = FontWeight.Medium)
                        Spacer(modifier = Modifier.width(8.dp))
                        Text(TimeUtils.formatTime(duration), color = ColorPalette.surface().copy(alpha = 0.6f), fontSize = 11.sp, fontWeight = FontWeight.Medium)
                    }
                }
            }
        }
    }
}
