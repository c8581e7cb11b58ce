/*
 * Provides the multi-screen view's pieces: slot data, the activity's content, and the channel
 * picker's focus, key, category and channel handlers. The picker shares its state through
 * MutableState objects: a non-null pickerSlot means the picker is open, selectedCategory holds the
 * chosen category id, and clearing both closes it. Choosing a channel writes the tile into slots
 * and restarts that tile's ExoPlayer on the main thread. Only the tile named by audioIndex gets
 * sound. The file-wide suppression covers the casts of lambdas and lists to their runtime shapes.
 */
@file:Suppress("UNCHECKED_CAST")

package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import com.velvavex.smarters.data.model.XtreamCategory
import com.velvavex.smarters.data.model.XtreamLiveStream
import com.velvavex.smarters.ui.player.MultiViewActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// Pieces of the multi-screen view (MultiScreenUi.kt, ChannelSlotPicker.kt) named there and not written elsewhere.

/** One multi-screen tile: its position and the live channel it plays (null = empty). */
data class ChannelSlot(@JvmField val index: Int, @JvmField val current: XtreamLiveStream? = null, @JvmField val third: Any? = null) {
    /**
     * Another name for current, for callers that read the slot's stream.
     */
    val stream: XtreamLiveStream? get() = current
}

typealias ScreenSlot = ChannelSlot

/** setContent body of MultiViewActivity: the multi-screen view; back leaves the activity. */
class MultiViewContent(private val activity: MultiViewActivity, private val kind: Int) : (Composer, Int) -> Unit {
    /**
     * Back is wired to finish(), so leaving the view ends the activity.
     */
    private val content: @Composable () -> Unit = { drawMultiScreen { activity.finish() } }

    /**
     * kind is never read.
     */
    override fun invoke(composer: Composer, changed: Int) {
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}

/** Focuses the picker's category list once it is laid out. */
class RequestFocusEffect(private val focusRequester: FocusRequester, private val continuation: Any?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Waits 100 ms so the requester can be attached to a laid-out node. requestFocus on an
        // unattached requester throws, and runCatching drops that failure instead of crashing.
        delay(100L)
        runCatching { focusRequester.requestFocus() }
    }
}

/** Focus tracking of a picker control: kind 21 stores whether it is focused. */
class MemoizedRefs(private val state: MutableState<Boolean>, private val kind: Int) : (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        // Every focus change overwrites the flag, so it tracks both gain and loss; kind is never
        // read.
        state.value = focusState.isFocused
    }
}

/** The picker's close toggle (kind 1): closes the picker and forgets the chosen category. */
class ChannelItemClickHandler(
    private val pickerSlot: MutableState<Any?>,
    private val selectedCategory: MutableState<String?>,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        // A null pickerSlot closes the picker. selectedCategory is cleared too, so the next
        // opening shows no category as chosen.
        pickerSlot.value = null
        selectedCategory.value = null
    }
}

/** OK / Enter on the picker's close toggle does what its click does. */
class KeyEventHandler2(
    private val pickerSlot: MutableState<Any?>,
    private val selectedCategory: MutableState<String?>
) : (KeyEvent) -> Boolean {
    override fun invoke(event: KeyEvent): Boolean {
        // Acts only on key up, so one press fires once. Other keys return false and go on to other
        // handlers.
        if (event.type != KeyEventType.KeyUp) return false
        if (event.key != Key.DirectionCenter && event.key != Key.Enter && event.key != Key.NumPadEnter) return false
        ChannelItemClickHandler(pickerSlot, selectedCategory, 1).invoke()
        return true
    }
}

/** The picker's category column: one row per live category; choosing one shows its channels. */
class CategorySearchHandler(
    private val categoriesState: MutableState<Any?>,
    private val selectedCategory: MutableState<String?>,
    private val channelsState: MutableState<List<XtreamLiveStream>>,
    private val focusRequester: FocusRequester
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // A value that is not a List gives an empty column. Items that are not XtreamCategory use
        // their toString as both id and name.
        val categories = (categoriesState.value as? List<*>).orEmpty()
        scope.itemsIndexed(categories) { i, item ->
            val category = item as? XtreamCategory
            val id = category?.category_id ?: item.toString()
            val name = category?.category_name ?: item.toString()
            // Only the first row takes the requester that RequestFocusEffect focuses.
            PickerRow(
                name, selectedCategory.value == id,
                if (i == 0) Modifier.focusRequester(focusRequester) else Modifier
            ) { selectedCategory.value = id }
        }
    }
}

/**
 * The picker's channel rows. Choosing a channel puts it in the tile ([index]) and starts that
 * tile's player on the channel's live URL, then closes the picker.
 */
class ItemContent(
    private val items: List<*>,
    private val scope: CoroutineScope,
    private val repository: ContentRepository,
    private val slots: SnapshotStateList<Any?>,
    private val index: Int,
    private val players: List<*>,
    private val audioIndex: MutableIntState,
    private val pickerSlot: MutableState<Any?>,
    private val selectedCategory: MutableState<String?>
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    fun pickChannel(channel: XtreamLiveStream) {
        // index must be a valid position in both players and slots, and that player must be an
        // ExoPlayer, or the cast throws.
        val player = players[index] as ExoPlayer
        // The slot and picker state change at once on the calling thread. The player switches only
        // after the profile lookup; with no active profile it is left as it was while the tile
        // already names the new channel.
        slots[index] = ScreenSlot(index, channel)
        pickerSlot.value = null
        selectedCategory.value = null
        // The player is driven from the main thread only.
        scope.launch(Dispatchers.Main) {
            val profile = repository.getActiveProfile() ?: return@launch
            // stop and clearMediaItems drop the previous channel before the new item is set.
            player.stop()
            player.clearMediaItems()
            player.setMediaItem(MediaItem.fromUri(ContentRepository.buildLiveUrl(profile, channel.stream_id)))
            // For example, with audioIndex 2, the tile at index 2 gets volume 1 and the tile at
            // index 0 gets 0.
            player.volume = if (audioIndex.intValue == index) 1f else 0f
            player.prepare()
            player.playWhenReady = true
        }
    }

    override fun invoke(itemScope: LazyItemScope, i: Int, composer: Composer, changed: Int) {
        // Rows take their channel by position, so items must hold an XtreamLiveStream at every
        // index. Channel rows are never marked as selected.
        val channel = items[i] as XtreamLiveStream
        composeWith(composer) { PickerRow(channel.name, false, Modifier) { pickChannel(channel) } }
    }
}

@Composable
private fun PickerRow(text: String, selected: Boolean, modifier: Modifier, onClick: () -> Unit) {
    var focused by remember { mutableStateOf(false) }
    // The preview handler catches DirectionCenter and Enter on key up before clickable sees them
    // and consumes them. focusable lets D-pad focus land on the row. The background marks a row
    // that is selected or focused, and the border marks only a focused one.
    Row(
        modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 2.dp)
            .onFocusChanged { focused = it.isFocused }
            .onPreviewKeyEvent { e ->
                if (e.type == KeyEventType.KeyUp && (e.key == Key.DirectionCenter || e.key == Key.Enter)) { onClick(); true } else false
            }
            .focusable()
            .background(if (selected || focused) ColorPalette.accent.copy(alpha = 0.18f) else Color.Transparent, RoundedCornerShape(8.dp))
            .border(if (focused) 2.dp else 0.dp, if (focused) ColorPalette.accent else Color.Transparent, RoundedCornerShape(8.dp))
            .clickable(onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 10.dp)
    ) {
        Text(text, color = if (selected) ColorPalette.accent else ColorPalette.textPrimary, fontSize = 13.sp,
            fontWeight = if (selected) FontWeight.Bold else FontWeight.Medium, maxLines = 1)
    }
}
