/*
 * Moves the live player between channels, lists and selects audio and subtitle tracks, and draws
 * the focusable retry and close buttons. changeChannel stamps a shared last-change time and
 * fetches the stream URL on the given scope. It then either loads the new URL into the ExoPlayer
 * on the main thread or silences and empties the player. The screen learns the outcome only
 * through the Compose states passed in. getAudioTracks and getSubtitleTracks turn the player's
 * current Tracks into TrackOption rows in group order, and selectTrack applies one row as a track
 * selection override. Both buttons run their click from touch and from remote confirm keys.
 */
@file:JvmName("ActionButtons")
@file:JvmMultifileClass

package unnamed

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.Tracks
import androidx.media3.exoplayer.ExoPlayer
import unnamed.ContentRepository as ProfileRepository
import com.velvavex.smarters.data.model.XtreamLiveStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Every accepted call writes its own start time into lastChangeTime, and after the fetch the
 * coroutine compares that value to tell whether it is still the latest change. Example: a change
 * at t=1000 passes and stamps 1000. One at t=1300 is blocked, because 300 < 500. One at t=1600
 * passes and stamps 1600, so if the 1000 fetch returns afterwards it finds 1600 and drops its
 * result.
 */
fun changeChannel(
    index: Int,
    scope: CoroutineScope,
    repository: ProfileRepository,
    channelIndex: MutableIntState,
    reloadKey: MutableIntState,
    retryCount: MutableIntState,
    lastChangeTime: MutableLongState,
    streamList: MutableState<List<XtreamLiveStream>>,
    isLoading: MutableState<Boolean>,
    isPlaying: MutableState<Boolean>,
    isRetryPending: MutableState<Boolean>,
    isEmptyState: MutableState<Boolean>,
    player: ExoPlayer,
    forceRecompositionBySettingKeyReload: Boolean,
) {
    // Out-of-range indexes, including any index on an empty list, return before the debounce stamp
    // is touched, so they never delay a later valid change.
    if (index < 0 || index >= streamList.value.size) return

    val now = System.currentTimeMillis()
    // Debounce: reject if called less than 500ms after the last channel change
    if (now - lastChangeTime.longValue < 500L) {
        Log.w("VelvaVex", "Channel change blocked (debounce): only ${now - lastChangeTime.longValue}ms since last")
        return
    }
    // The stamp is taken before the fetch starts, so a change whose URL fetch later fails still
    // blocks another change for 500ms.
    lastChangeTime.longValue = now

    // The channel is read before launching, so the coroutine keeps this channel even if the list
    // changes while the fetch runs.
    val channel = streamList.value[index]

    // Only one of these signals is raised per change: either the reload key is bumped or the
    // loading flag is set.
    if (forceRecompositionBySettingKeyReload) {
        // switchToChannel passes its channelSwitchCount here as the reload key with this flag set,
        // so every switch accepted there raises the count that ChannelBannerEffect watches.
        reloadKey.intValue++
    } else {
        isLoading.value = true
    }
    // Each channel change starts retrying from zero.
    retryCount.intValue = 0
    // The function returns as soon as the coroutine is started; everything after this point
    // happens inside it.
    scope.launch {
        try {
            // Runs on whatever dispatcher scope uses; a throw here goes to the catch below, not to
            // onFailure.
            val result = repository.getStreamUrl(channel)
            // A later channel change has taken over, so this result is dropped.
            if (lastChangeTime.longValue != now) return@launch
            // The index moves to the new channel once the fetch returns, whether it succeeded or
            // not, and is not moved if the fetch throws.
            channelIndex.intValue = index
            // onSuccess and onFailure are inline, so the withContext inside them suspends this
            // coroutine, and the main-thread work finishes before the next step.
            result.onSuccess { url ->
                withContext(Dispatchers.Main) {
                    // The previous stream is stopped and cleared first, so it never keeps playing
                    // under the new item. Volume goes back to 1 because the failure paths below
                    // mute to 0.
                    player.stop()
                    player.clearMediaItems()
                    player.volume = 1f
                    // resetPosition true starts the new stream from its default position, not from
                    // a position carried over from the old item.
                    player.setMediaItem(MediaItem.fromUri(url), /* resetPosition = */ true)
                    player.prepare()
                    player.playWhenReady = true
                }
                // Set only after the player calls on Main have returned.
                isPlaying.value = true
            }.onFailure { e ->
                // Retryable failures leave the current state untouched
                if (!e.isRetryable) {
                    // A non-retryable failure leaves the player silent and empty and clears the
                    // retry, playing and empty-state flags.
                    withContext(Dispatchers.Main) {
                        player.stop()
                        player.clearMediaItems()
                        player.volume = 0f
                    }
                    // These flags are written after the withContext block has returned, so the
                    // player is already stopped when they change.
                    isRetryPending.value = false
                    isPlaying.value = false
                    isEmptyState.value = false
                }
            }
        } catch (e: Exception) {
            // An exception thrown by the fetch gets the same handling as a non-retryable failure.
            if (lastChangeTime.longValue != now) return@launch
            withContext(Dispatchers.Main) {
                player.stop()
                player.clearMediaItems()
                player.volume = 0f
            }
            isRetryPending.value = false
            isPlaying.value = false
            isEmptyState.value = false
        }
    }
}

/**
 * Returns an empty list when no tracks are known. groupIndex counts every group, not just audio
 * ones. The fallback number is 1-based across all audio tracks found so far, so a second unlabeled
 * track in a later group gets "Pista 2".
 */
fun getAudioTracks(tracks: MutableState<Tracks?>): List<TrackOption> {
    val currentTracks = tracks.value ?: return emptyList()
    val result = mutableListOf<TrackOption>()
    currentTracks.groups.forEachIndexed { groupIndex, group ->
        if (group.type == C.TRACK_TYPE_AUDIO) {
            for (i in 0 until group.length) {
                val format = group.getTrackFormat(i)
                val langCode = format.language
                result.add(TrackOption(
                    label = resolveTrackLabel(
                        labelFromFormat = format.label,
                        languageCode = langCode,
                        fallback = "Pista ${result.size + 1}"
                    ),
                    languageCode = langCode,
                    groupIndex = groupIndex,
                    trackIndex = i,
                    isSelected = group.isTrackSelected(i),
                    group = group
                ))
            }
        }
    }
    return result
}

/**
 * Same rules as getAudioTracks, applied to text groups. The third subtitle track overall falls
 * back to "Subtítulo 3".
 */
fun getSubtitleTracks(tracks: MutableState<Tracks?>): List<TrackOption> {
    val currentTracks = tracks.value ?: return emptyList()
    val result = mutableListOf<TrackOption>()
    currentTracks.groups.forEachIndexed { groupIndex, group ->
        if (group.type == C.TRACK_TYPE_TEXT) {
            for (i in 0 until group.length) {
                val format = group.getTrackFormat(i)
                val langCode = format.language
                result.add(TrackOption(
                    label = resolveTrackLabel(
                        labelFromFormat = format.label,
                        languageCode = langCode,
                        fallback = "Subtítulo ${result.size + 1}"
                    ),
                    languageCode = langCode,
                    groupIndex = groupIndex,
                    trackIndex = i,
                    isSelected = group.isTrackSelected(i),
                    group = group
                ))
            }
        }
    }
    return result
}

fun selectTrack(player: ExoPlayer, opt: TrackOption) {
    val mediaTrackGroup = opt.group.mediaTrackGroup
    // The override lists just this one track of the option's group.
    val override = TrackSelectionOverride(mediaTrackGroup, listOf(opt.trackIndex))
    // buildUpon keeps every other parameter. setOverrideForType replaces any earlier override of
    // the same track type, so only one selection per type is held.
    player.trackSelectionParameters = player.trackSelectionParameters
        .buildUpon()
        .setOverrideForType(override)
        .build()
}

/**
 * Touch runs onClick through clickable, and remote confirm keys run it from the key handler, so
 * both paths lead to the same lambda.
 */
@Composable
fun RetryButton(
    icon: ImageVector?,
    onClick: () -> Unit) {
    // Held across recompositions by remember; it only drives the border width, which is 2 dp when
    // focused and 0 dp otherwise.
    var isFocused by remember { mutableStateOf(false) }

    // onFocusChanged sits before focusable so it sees this box's own focus.
    Box(
        modifier = Modifier
            .onFocusChanged { isFocused = it.isFocused }
            .focusable()
            .onPreviewKeyEvent { event ->
                if (event.type == KeyEventType.KeyDown &&
                    (event.key == Key.DirectionCenter || event.key == Key.Enter || event.key == Key.NumPadEnter)) {
                    // Returning true consumes the key-down so it goes no further along the
                    // modifier chain.
                    onClick(); true
                } else false
            }
            .clip(RoundedCornerShape(14.dp))
            .background(ColorPalette.buttonBackground)
            .border(if (isFocused) 2.dp else 0.dp, ColorPalette.buttonBorder, RoundedCornerShape(14.dp))
            .clickable(onClick = onClick)
            .padding(horizontal = 20.dp, vertical = 12.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The spacer is only added with an icon, so a text-only button has no leading gap.
            if (icon != null) {
                Icon(
                    imageVector = icon,
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = ColorPalette.buttonContent)
                Spacer(modifier = Modifier.width(6.dp))
            }
            // The label is fixed; only the icon is optional.
            Text(
                text = "REINTENTAR",
                color = ColorPalette.buttonContent,
                fontWeight = FontWeight.Bold,
                fontSize = 12.sp,
                letterSpacing = 1.5.sp)
        }
    }
}

/**
 * Same key handling, shape and padding as RetryButton, but focus also restyles the button. Its
 * fill turns to 15% accent, its border goes from 1 dp outline to 2 dp accent, and its text goes
 * from the secondary colour to the accent.
 */
@Composable
fun CloseTextButton(onClick: () -> Unit) {
    var isFocused by remember { mutableStateOf(false) }

    Box(
        modifier = Modifier
            .onFocusChanged { isFocused = it.isFocused }
            .focusable()
            .onPreviewKeyEvent { event ->
                if (event.type == KeyEventType.KeyDown && (event.key == Key.DirectionCenter || event.key == Key.Enter || event.key == Key.NumPadEnter)) {
                    // Same key handling as RetryButton: only key-down of the three confirm keys
                    // triggers the click.
                    onClick(); true
                } else false
            }
            .clip(RoundedCornerShape(14.dp))
            .background(
                if (isFocused) ColorPalette.accent.copy(alpha = 0.15f) else Color.Transparent,
                RoundedCornerShape(14.dp)
            )
            .border(
                if (isFocused) 2.dp else 1.dp,
                if (isFocused) ColorPalette.accent else ColorPalette.outline,
                RoundedCornerShape(14.dp)
            )
            .clickable(onClick = onClick)
            .padding(horizontal = 20.dp, vertical = 12.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Text(
            text = "Cerrar",
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
            color = if (isFocused) ColorPalette.accent else ColorPalette.textSecondary)
    }
}
