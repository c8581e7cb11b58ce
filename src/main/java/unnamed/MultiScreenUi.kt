/*
 * Builds a screen that plays several live channels at once, each tile backed by its own ExoPlayer,
 * in a grid of 2, 3 or 4 tiles. drawMultiScreen owns the shared state: the slot list, four
 * players, the audible slot index, the layout count and which slot is being picked. It passes
 * per-tile callbacks down to channelTile, which shows a PlayerView for a filled slot or an "add
 * channel" placeholder for an empty one. Picking a slot opens ChannelSlotPicker in a dialog with
 * that shared state. On a filled tile, a long D-pad press or the Menu key opens
 * showChannelNameDialog to change or remove the channel.
 */
@file:Suppress("UNCHECKED_CAST")

package unnamed

import android.view.ViewConfiguration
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
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.MoreHoriz
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateListOf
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
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.ui.PlayerView
import com.velvavex.smarters.VelvaVexApp
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.velvavex.smarters.data.model.XtreamLiveStream

/**
 * Hosts the multi-screen view, and tears down its players when it leaves composition. Slot
 * contents, the player for each index and the audio index stay aligned by position, so slot k
 * always plays through players[k].
 */
@Composable
fun drawMultiScreen(onBack: () -> Unit) {
    val ctx = LocalContext.current
    // Treats a device with the leanback system feature as a TV, which changes the default layout,
    // the layout choices, the focus handling and which tile controls are shown.
    val isTv = remember { ctx.packageManager.hasSystemFeature("android.software.leanback") }
    val repository = remember { VelvaVexApp.instance.settings }
    val scope = rememberCoroutineScope()

    // Four slots are always kept, one per possible tile; the layout only decides how many of them
    // are drawn, so index k of this list always pairs with players[k].
    val slots = remember { mutableStateListOf(ScreenSlot(0), ScreenSlot(1), ScreenSlot(2), ScreenSlot(3)) }
    // Index of the single slot whose player is audible; it must stay below screenCount, which the
    // layout switch enforces by resetting it to 0.
    val audioIndex = remember { mutableIntStateOf(0) }
    // TV starts with two tiles, where only the 2-tile layout is offered; other devices start with
    // all four.
    val screenCount = remember { mutableIntStateOf(if (isTv) 2 else 4) }
    // Non-null while the channel picker dialog is open, holding the slot index that the chosen
    // channel will fill.
    val pickerSlot = remember { mutableStateOf<Int?>(null) }
    val importedCategories = remember { mutableStateOf<List<Any>>(emptyList()) }
    val multiChannels = remember { mutableStateOf<List<Any>>(emptyList()) }
    val selectedCategory = remember { mutableStateOf<Any?>(null) }
    val dialogChannelName = remember { mutableStateOf("") }
    // Attached to slot 0's tile in every layout, so the initial focus request on TV always lands
    // on the first tile.
    val fr1 = remember { FocusRequester() }

    // Runs once after the first composition, when fr1 is already attached to a tile; requesting
    // focus earlier would have no target.
    LaunchedEffect(Unit) {
        if (isTv) fr1.requestFocus()
    }

    // Loads the live categories and streams from the settings repository once, on first
    // composition, so the picker has data to list when it opens.
    LaunchedEffect(Unit) {
        importedCategories.value = repository.getLiveCategories()
        multiChannels.value = repository.getLiveStreams()
    }

    // One low-resolution player per screen slot
    val players = remember {
        // Always four players are built, even when fewer tiles are shown, so a layout change never
        // has to create or rebind players.
        List(4) {
            // Caps tracks at 854x480 and 1.5 Mbps to keep up to four streams decodable at once.
            // The exceed flags still let a stream play when none of its tracks fits those caps or
            // the renderer's capabilities.
            val trackSelector = DefaultTrackSelector(ctx).apply {
                setParameters(buildUponParameters()
                    .setMaxVideoSize(854, 480)
                    .setMaxVideoBitrate(1_500_000)
                    .setForceLowestBitrate(false)
                    .setExceedVideoConstraintsIfNecessary(true)
                    .setExceedRendererCapabilitiesIfNecessary(true)
                    .setExceedAudioConstraintsIfNecessary(true))
            }
            // Short buffers for live playback: at least 5 s and at most 15 s buffered, with
            // playback starting after 1.5 s, or after 3 s following a rebuffer.
            val loadControl = DefaultLoadControl.Builder()
                .setBufferDurationsMs(5000, 15000, 1500, 3000).build()
            // Allows falling back to another decoder when one fails to initialise, which matters
            // when several video decoders run at once. It also enables extension renderers when
            // present and float audio output.
            val rf: DefaultRenderersFactory = DefaultRenderersFactory(ctx).apply {
                setEnableDecoderFallback(true)
                setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON)
                setEnableAudioFloatOutput(true)
            }
            ExoPlayer.Builder(ctx).setRenderersFactory(rf).setTrackSelector(trackSelector).setLoadControl(loadControl).build()
        }
    }

    // Releases every player when this effect leaves composition; because players is remembered,
    // that happens when the screen itself is removed.
    DisposableEffect(players) {
        onDispose { players.forEach { it.release() } }
    }

    // Also stops every player on disposal, so playback halts when the screen leaves composition.
    DisposableEffect(Unit) {
        onDispose { players.forEach { it.stop() } }
    }

    // Only the selected slot is audible
    LaunchedEffect(audioIndex.intValue) {
        // Re-runs whenever audioIndex changes and sets volume 1 on the selected player and 0 on
        // the others; for example, audioIndex 2 leaves players 0, 1 and 3 muted.
        players.forEachIndexed { k, player ->
            player.volume = if (k == audioIndex.intValue) 1f else 0f
        }
    }

    // The screen is a header bar above a weighted grid area, which takes all remaining height.
    Column(modifier = Modifier.fillMaxSize().background(
        Brush.linearGradient(listOf(Color(0xFF0A0A0F), Color.Black, Color(0xFF0A0A0F)))
    )) {
        Row(
            modifier = Modifier.fillMaxWidth()
                .background(Brush.verticalGradient(listOf(BackgroundColor, OutlineColor)))
                .padding(horizontal = 16.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Tracks focus on the back button only to restyle it; D-pad Enter or Center is handled
            // in the preview key handler, and touch is handled by clickable.
            var backFocused by remember { mutableStateOf(false) }
            Box(
                modifier = Modifier.size(38.dp)
                    .onFocusChanged { backFocused = it.isFocused }
                    .focusable()
                    .onPreviewKeyEvent { event ->
                        if (event.type == KeyEventType.KeyDown && (event.key == Key.DirectionCenter || event.key == Key.Enter)) {
                            // Consumes the key so the same press is not also delivered to the
                            // clickable below.
                            onBack()
                            true
                        } else {
                            // Other keys, and key-up events, pass through so D-pad navigation
                            // keeps working.
                            false
                        }
                    }
                    .clip(CircleShape)
                    .background(if (backFocused) AccentColor.copy(alpha = 0.2f) else SurfaceColor)
                    .border(
                        if (backFocused) 3.dp else 1.dp,
                        if (backFocused) AccentColor else HighlightColor.copy(alpha = 0.3f),
                        CircleShape
                    )
                    .clickable(onClick = onBack),
                contentAlignment = Alignment.Center
            ) {
                Icon(backArrowIcon, contentDescription = null, modifier = Modifier.size(18.dp), tint = if (backFocused) AccentColor else HighlightColor)
            }
            Spacer(Modifier.width(12.dp))
            Box(
                modifier = Modifier.size(38.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .background(HighlightColor.copy(alpha = 0.18f))
                    .border(1.dp, HighlightColor.copy(alpha = 0.4f), RoundedCornerShape(10.dp)),
                contentAlignment = Alignment.Center
            ) {
                Icon(multiScreenIcon, contentDescription = null, modifier = Modifier.size(18.dp), tint = HighlightColor)
            }
            Spacer(Modifier.width(10.dp))
            // The weight pushes the layout chooser and audio badge to the right edge.
            Column(modifier = Modifier.weight(1f)) {
                Text("MULTI-PANTALLA", color = HighlightColor, fontWeight = FontWeight.Bold, fontSize = 9.sp, letterSpacing = 2.sp)
                // Counts filled slots among only the visible ones; with 3 tiles and slots 0 and 2
                // filled, this shows 2 of 3 even if slot 3 still held a stream.
                val activeCount = slots.take(screenCount.intValue).count { it.stream != null }
                Text("$activeCount de ${screenCount.intValue} canales", color = AccentColor, fontWeight = FontWeight.SemiBold, fontSize = 13.sp)
            }
            Row(
                modifier = Modifier.clip(CircleShape)
                    .background(BackgroundColor)
                    .border(1.dp, BorderColor, CircleShape)
                    .padding(3.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // TV offers only the 2-tile layout, matching its default screenCount.
                val layoutOptions = if (isTv) listOf(2) else listOf(2, 3, 4)
                for (count in layoutOptions) {
                    // Called inside the loop, but layoutOptions is fixed for the device, so each
                    // option keeps the same remembered focus state across recompositions.
                    var optionFocused by remember { mutableStateOf(false) }
                    val selected = screenCount.intValue == count
                    Box(
                        modifier = Modifier
                            .onFocusChanged { optionFocused = it.isFocused }
                            .focusable()
                            .onPreviewKeyEvent { event ->
                                if (event.type == KeyEventType.KeyDown && (event.key == Key.DirectionCenter || event.key == Key.Enter)) {
                                    // Switching layout stops and resets every slot at or past the
                                    // new count. Going from 4 to 2, for example, stops players 2
                                    // and 3, replaces slots 2 and 3, and moves an audio index of 3
                                    // back to 0.
                                    screenCount.intValue = count
                                    for (k in count until slots.size) {
                                        players[k].stop()
                                        slots[k] = ScreenSlot(k)
                                    }
                                    // Keeps the audible slot within the visible tiles; otherwise
                                    // audio would come from a hidden player, and the badge would
                                    // name a tile that is not shown.
                                    if (audioIndex.intValue >= count) audioIndex.intValue = 0
                                    // Consumed so the clickable below does not run the same switch
                                    // a second time.
                                    true
                                } else {
                                    false
                                }
                            }
                            .clip(CircleShape)
                            .background(
                                when {
                                    selected -> HighlightColor
                                    optionFocused -> HighlightColor.copy(alpha = 0.2f)
                                    else -> Color.Transparent
                                }
                            )
                            .border(if (optionFocused && !selected) 1.5.dp else 0.dp, HighlightColor, CircleShape)
                            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {
                                // Touch path of the same layout switch as the key handler above;
                                // both must stay in step.
                                screenCount.intValue = count
                                for (k in count until slots.size) {
                                    players[k].stop()
                                    slots[k] = ScreenSlot(k)
                                }
                                if (audioIndex.intValue >= count) audioIndex.intValue = 0
                            }
                            .padding(horizontal = 12.dp, vertical = 6.dp)
                    ) {
                        Text(count.toString(), color = if (selected) SurfaceColor else AccentColor, fontWeight = FontWeight.Bold, fontSize = 12.sp)
                    }
                }
            }
            Spacer(Modifier.width(8.dp))
            Row(
                modifier = Modifier.clip(CircleShape)
                    .background(HighlightColor.copy(alpha = 0.18f))
                    .border(1.dp, HighlightColor.copy(alpha = 0.4f), CircleShape)
                    .padding(horizontal = 10.dp, vertical = 6.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(audioIcon, contentDescription = null, modifier = Modifier.size(14.dp), tint = HighlightColor)
                Spacer(Modifier.width(5.dp))
                // Shows the audible slot as a 1-based screen number, so audioIndex 0 reads as
                // AUDIO · 1.
                Text("AUDIO · ${audioIndex.intValue + 1}", color = HighlightColor, fontWeight = FontWeight.Bold, fontSize = 10.sp, letterSpacing = 1.sp)
            }
        }

        // Grid area. Each channelTile gets its slot, its matching player, whether it is the audio
        // source, and three callbacks: select audio, open the picker for that slot, and remove.
        Column(modifier = Modifier.weight(1f).padding(6.dp)) {
            when (screenCount.intValue) {
                2 -> {
                    Row(modifier = Modifier.weight(1f)) {
                        // Removing a channel stops the player and clears its media items before
                        // the slot is replaced with a new ScreenSlot built from the index alone.
                        channelTile(slots[0], players[0], audioIndex.intValue == 0,
                            Modifier.weight(1f).fillMaxHeight().padding(3.dp).focusRequester(fr1),
                            { audioIndex.intValue = 0 }, { pickerSlot.value = 0 },
                            { players[0].stop(); players[0].clearMediaItems(); slots[0] = ScreenSlot(0) })
                        channelTile(slots[1], players[1], audioIndex.intValue == 1,
                            Modifier.weight(1f).fillMaxHeight().padding(3.dp),
                            { audioIndex.intValue = 1 }, { pickerSlot.value = 1 },
                            { players[1].stop(); players[1].clearMediaItems(); slots[1] = ScreenSlot(1) })
                    }
                }
                // Three tiles: slot 0 fills a top row weighted 1.4, and slots 1 and 2 share a
                // bottom row weighted 1. The top row gets 1.4 / 2.4, about 58% of the grid height.
                3 -> {
                    Row(modifier = Modifier.weight(1.4f)) {
                        channelTile(slots[0], players[0], audioIndex.intValue == 0,
                            Modifier.fillMaxWidth().fillMaxHeight().padding(3.dp).focusRequester(fr1),
                            { audioIndex.intValue = 0 }, { pickerSlot.value = 0 },
                            { players[0].stop(); players[0].clearMediaItems(); slots[0] = ScreenSlot(0) })
                    }
                    Row(modifier = Modifier.weight(1f)) {
                        channelTile(slots[1], players[1], audioIndex.intValue == 1,
                            Modifier.weight(1f).fillMaxHeight().padding(3.dp),
                            { audioIndex.intValue = 1 }, { pickerSlot.value = 1 },
                            { players[1].stop(); players[1].clearMediaItems(); slots[1] = ScreenSlot(1) })
                        channelTile(slots[2], players[2], audioIndex.intValue == 2,
                            Modifier.weight(1f).fillMaxHeight().padding(3.dp),
                            { audioIndex.intValue = 2 }, { pickerSlot.value = 2 },
                            { players[2].stop(); players[2].clearMediaItems(); slots[2] = ScreenSlot(2) })
                    }
                }
                else -> {
                    Row(modifier = Modifier.weight(1f)) {
                        channelTile(slots[0], players[0], audioIndex.intValue == 0,
                            Modifier.weight(1f).fillMaxHeight().padding(3.dp).focusRequester(fr1),
                            { audioIndex.intValue = 0 }, { pickerSlot.value = 0 },
                            { players[0].stop(); players[0].clearMediaItems(); slots[0] = ScreenSlot(0) })
                        channelTile(slots[1], players[1], audioIndex.intValue == 1,
                            Modifier.weight(1f).fillMaxHeight().padding(3.dp),
                            { audioIndex.intValue = 1 }, { pickerSlot.value = 1 },
                            { players[1].stop(); players[1].clearMediaItems(); slots[1] = ScreenSlot(1) })
                    }
                    Row(modifier = Modifier.weight(1f)) {
                        channelTile(slots[2], players[2], audioIndex.intValue == 2,
                            Modifier.weight(1f).fillMaxHeight().padding(3.dp),
                            { audioIndex.intValue = 2 }, { pickerSlot.value = 2 },
                            { players[2].stop(); players[2].clearMediaItems(); slots[2] = ScreenSlot(2) })
                        channelTile(slots[3], players[3], audioIndex.intValue == 3,
                            Modifier.weight(1f).fillMaxHeight().padding(3.dp),
                            { audioIndex.intValue = 3 }, { pickerSlot.value = 3 },
                            { players[3].stop(); players[3].clearMediaItems(); slots[3] = ScreenSlot(3) })
                    }
                }
            }
        }
    }

    // The picker dialog is shown whenever a tile has set pickerSlot. Dismissing it clears both the
    // slot and the selected category, so the next pick starts from the category list again.
    if (pickerSlot.value != null) {
        // Read into a local so the dialog body keeps a fixed slot index, even while pickerSlot is
        // cleared during dismissal.
        val slotIndex = pickerSlot.value!!
        Dialog(
            onDismissRequest = {
                pickerSlot.value = null
                selectedCategory.value = null
            },
            properties = DialogProperties(usePlatformDefaultWidth = false)
        ) {
            // Hands the picker the shared state holders, the coroutine scope, the repository, the
            // slot list, the players and the audio index, so a pick can fill the slot and drive
            // its player directly.
            ChannelSlotPicker(slotIndex, pickerSlot as MutableState<Any?>, selectedCategory as MutableState<String?>, importedCategories as MutableState<Any?>, multiChannels as MutableState<List<XtreamLiveStream>>, scope, repository, slots as SnapshotStateList<Any?>, players, audioIndex).invoke(currentComposer, 0)
        }
    }
}

/**
 * Draws one grid cell. With a stream it shows video, a name badge, controls and a hint; without
 * one it shows an add-channel placeholder. All changes go back to the caller through the three
 * callbacks; the tile only keeps focus, key timing and menu visibility.
 */
@Composable
fun channelTile(slot: ScreenSlot, player: ExoPlayer, isAudioSource: Boolean, modifier: Modifier, onSelectAudio: () -> Unit, onPickChannel: () -> Unit, onRemove: () -> Unit) {
    var isFocused by remember { mutableStateOf(false) }
    // Holds the time of the first key-down of an OK press, or 0 when no press is in progress; it
    // is used to tell a short press from a long one.
    var lastKeyTime by remember { mutableLongStateOf(0L) }
    var showMenu by remember { mutableStateOf(false) }
    val ctx = LocalContext.current
    val isTv = remember { ctx.packageManager.hasSystemFeature("android.software.leanback") }
    val hasStream = slot.stream != null
    val highlighted = isTv && isFocused
    // Border priority: TV focus wins, then being the audible slot with a stream, then the plain
    // outline. Widths follow the same order: 4, 2 and 1 dp.
    val borderColor = if (highlighted) TextPrimaryColor else if (isAudioSource && hasStream) AccentColor else OutlineColor
    val borderWidth = if (highlighted) 4.dp else if (isAudioSource && hasStream) 2.dp else 1.dp

    Box(
        modifier = modifier
            .onFocusChanged { isFocused = it.isFocused }
            .focusable()
            .onPreviewKeyEvent { event ->
                when (event.key) {
                    // OK and Enter are always consumed, so the clickable never also fires; the
                    // action is decided on key-up instead.
                    Key.DirectionCenter, Key.Enter -> {
                        if (event.type == KeyEventType.KeyDown) {
                            // Held keys send repeated key-downs, so only the first one records the
                            // start time.
                            if (lastKeyTime == 0L) lastKeyTime = System.currentTimeMillis()
                        } else if (event.type == KeyEventType.KeyUp) {
                            // Example: a key-down at 1000 ms and a key-up at 1700 ms give heldFor
                            // 700. That opens the menu when the platform long-press timeout is
                            // shorter, and otherwise selects audio.
                            val heldFor = System.currentTimeMillis() - lastKeyTime
                            lastKeyTime = 0L
                            // An empty slot always opens the picker, however long the key was
                            // held.
                            if (slot.stream == null) {
                                onPickChannel()
                            } else if (heldFor >= ViewConfiguration.getLongPressTimeout()) {
                                showMenu = true
                            } else {
                                onSelectAudio()
                            }
                        }
                        true
                    }
                    // Menu on a filled tile opens the options dialog on key-up. The key is
                    // consumed on empty tiles too, where it does nothing.
                    Key.Menu -> {
                        if (event.type == KeyEventType.KeyUp && slot.stream != null) showMenu = true
                        true
                    }
                    else -> false
                }
            }
            .border(borderWidth, borderColor, RoundedCornerShape(12.dp))
            .clip(RoundedCornerShape(12.dp))
            .background(
                if (slot.stream != null) SolidColor(Color.Black)
                else Brush.linearGradient(listOf(TileGradientStart, TileGradientMiddle, TileGradientEnd))
            )
            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {
                if (slot.stream == null) onPickChannel() else onSelectAudio()
            }
    ) {
        if (slot.stream != null) {
            // Hosts a controller-less PlayerView. update rebinds the player on each recomposition,
            // and the non-null onReset lets Compose reuse the view instead of discarding it.
            AndroidView(
                factory = { viewContext ->
                    PlayerView(viewContext).apply {
                        useController = false
                        this.player = player
                    }
                },
                modifier = Modifier.fillMaxSize(),
                onReset = {},
                update = { view -> view.player = player }
            )
            // Top-left badge with the channel name; the audible slot adds a dot and a speaker icon
            // in the accent color.
            Row(
                modifier = Modifier.align(Alignment.TopStart)
                    .padding(8.dp)
                    .clip(CircleShape)
                    .background(Color.Black.copy(alpha = 0.75f))
                    .border(1.dp, if (isAudioSource) AccentColor.copy(alpha = 0.5f) else Color.Transparent, CircleShape)
                    .padding(horizontal = 10.dp, vertical = 5.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                if (isAudioSource) {
                    Box(Modifier.size(6.dp).clip(CircleShape).background(AccentColor))
                    Spacer(Modifier.width(5.dp))
                    Icon(audioIcon, contentDescription = null, modifier = Modifier.size(11.dp), tint = AccentColor)
                    Spacer(Modifier.width(5.dp))
                }
                Text(
                    slot.stream?.name ?: "",
                    color = if (isAudioSource) AccentColor else TextPrimaryColor,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.SemiBold,
                    maxLines = 1
                )
            }
            // The remove button appears only on touch devices; on TV, removal goes through the
            // options dialog.
            if (!isTv) {
                Box(
                    modifier = Modifier.align(Alignment.TopEnd)
                        .padding(8.dp)
                        .size(28.dp)
                        .clip(CircleShape)
                        .background(Color.Black.copy(alpha = 0.75f))
                        .border(1.dp, RemoveColor.copy(alpha = 0.4f), CircleShape)
                        .clickable(onClick = onRemove),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(removeIcon, contentDescription = null, modifier = Modifier.size(13.dp), tint = RemoveColor)
                }
            }
            // The key hint shows only while the tile is focused and the menu is closed, so it does
            // not sit behind the dialog.
            if (isFocused && !showMenu) {
                Row(
                    modifier = Modifier.align(Alignment.BottomCenter)
                        .padding(8.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background(Color.Black.copy(alpha = 0.78f))
                        .border(1.dp, AccentColor.copy(alpha = 0.4f), RoundedCornerShape(8.dp))
                        .padding(horizontal = 10.dp, vertical = 5.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(audioIcon, contentDescription = null, modifier = Modifier.size(11.dp), tint = AccentColor)
                    Spacer(Modifier.width(4.dp))
                    Text("OK = AUDIO", color = AccentColor, fontSize = 9.sp, fontWeight = FontWeight.Bold)
                    Spacer(Modifier.width(8.dp))
                    Box(Modifier.width(1.dp).height(10.dp).background(OutlineColor))
                    Spacer(Modifier.width(8.dp))
                    Icon(Icons.Filled.MoreHoriz, contentDescription = null, modifier = Modifier.size(11.dp), tint = TextPrimaryColor)
                    Spacer(Modifier.width(4.dp))
                    Text("MEN\u00da = OPCIONES", color = TextPrimaryColor, fontSize = 9.sp, fontWeight = FontWeight.Medium)
                }
            }
            // Shows the 1-based screen number. Each action closes the menu before calling back, so
            // the dialog is gone when the picker opens or the slot is replaced.
            if (showMenu) {
                showChannelNameDialog(
                    slot.index + 1,
                    slot.stream?.name ?: "",
                    onChange = {
                        showMenu = false
                        onPickChannel()
                    },
                    onRemove = {
                        showMenu = false
                        onRemove()
                    },
                    onCancel = { showMenu = false }
                )
            }
        } else {
            // Empty-slot placeholder. Its radial glow doubles in strength, from alpha 0.04 to
            // 0.08, when the tile has focus.
            Box(
                modifier = Modifier.fillMaxSize()
                    .background(
                        Brush.radialGradient(
                            listOf(AccentColor.copy(alpha = if (isFocused) 0.08f else 0.04f), Color.Transparent),
                            radius = 400f
                        )
                    )
                    .clickable(onClick = onPickChannel),
                contentAlignment = Alignment.Center
            ) {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Row(
                        modifier = Modifier.clip(CircleShape)
                            .background(AccentColor.copy(alpha = 0.1f))
                            .border(1.dp, AccentColor.copy(alpha = 0.3f), CircleShape)
                            .padding(horizontal = 10.dp, vertical = 4.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Box(Modifier.size(4.dp).clip(CircleShape).background(AccentColor))
                        Spacer(Modifier.width(5.dp))
                        // Screens are numbered from 1 for display, so slot index 0 is shown as
                        // screen 1.
                        Text("PANTALLA ${slot.index + 1}", color = AccentColor, fontSize = 8.sp, fontWeight = FontWeight.Bold, letterSpacing = 2.sp)
                    }
                    Spacer(Modifier.height(14.dp))
                    Box(contentAlignment = Alignment.Center) {
                        Box(
                            Modifier.size(74.dp)
                                .clip(CircleShape)
                                .background(AccentColor.copy(alpha = 0.04f))
                                .border(1.dp, AccentColor.copy(alpha = 0.15f), CircleShape)
                        )
                        Box(
                            modifier = Modifier.size(56.dp)
                                .clip(CircleShape)
                                .background(Brush.linearGradient(listOf(AccentColor.copy(alpha = 0.22f), AccentColor.copy(alpha = 0.08f))))
                                .border(1.5.dp, AccentColor.copy(alpha = 0.45f), CircleShape),
                            contentAlignment = Alignment.Center
                        ) {
                            Icon(Icons.Filled.Add, contentDescription = null, modifier = Modifier.size(28.dp), tint = AccentColor)
                        }
                    }
                    Spacer(Modifier.height(12.dp))
                    Text("Agregar canal", color = TextPrimaryColor, fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
                    Spacer(Modifier.height(4.dp))
                    // The hint text matches the input the device uses: a remote OK button on TV, a
                    // tap elsewhere.
                    Text(if (isTv) "Presiona OK" else "Toca para elegir", color = TextSecondaryColor, fontSize = 10.sp, fontWeight = FontWeight.Medium)
                }
            }
        }
    }
}

/**
 * Options dialog for a filled tile. It opens with focus on the change option. Back or a tap
 * outside calls onCancel, and each button calls its own callback; closing the dialog is left to
 * the caller.
 */
@Composable
fun showChannelNameDialog(screenNumber: Int, channelName: String, onChange: () -> Unit, onRemove: () -> Unit, onCancel: () -> Unit) {
    val fr2 = remember { FocusRequester() }
    val fr3 = remember { FocusRequester() }
    Dialog(onDismissRequest = onCancel, properties = DialogProperties(dismissOnBackPress = true, dismissOnClickOutside = true, usePlatformDefaultWidth = false)) {
        // Runs inside the dialog content, where fr2 is attached, so focus moves into the dialog as
        // soon as it opens.
        LaunchedEffect(Unit) { fr2.requestFocus() }
        Column {
            Text("PANTALLA $screenNumber")
            Text(channelName)
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Text("Cambiar canal", modifier = Modifier.focusRequester(fr2).clickable(onClick = onChange))
                Text("Quitar", color = Color.Red, modifier = Modifier.focusRequester(fr3).clickable(onClick = onRemove))
            }
        }
    }
}
