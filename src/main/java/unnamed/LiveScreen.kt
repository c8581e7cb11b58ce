/*
 * Shows the live TV screen and its channel rows. LiveScreen collects the view model's UI state and
 * passes the State object itself down, so rows and listeners read the newest value whenever they
 * run. The screen keeps three pieces of local state: the category waiting for a PIN, the channel
 * the user picked and the focused row index. A row click writes the chosen channel, and an effect
 * in the screen turns it into a player launch and clears it. While the PIN dialog is open the rows
 * are built disabled, so row clicks and favourite toggles do nothing behind it.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import coil.compose.AsyncImage
import com.velvavex.smarters.data.model.StreamType
import com.velvavex.smarters.data.model.XtreamCategory
import com.velvavex.smarters.data.model.XtreamLiveStream
import com.velvavex.smarters.ui.live.LiveViewModel

/** Index of the channel row that has focus (-1: none); rows report into it. */
class FocusState2 {
    /**
     * Starts at -1, so no row counts as focused until one reports. Rows write their own index only
     * when they gain focus and never reset it on loss, so the value keeps the last focused row.
     */
    var focusedIndex by mutableIntStateOf(-1)
}

/**
 * Live TV (route "live"): categories with the PIN gate of adult ones (CategorySelectListener case 2,
 * PageActionFunction kind 0), a search field, and the channel list (NavHostContent kind 0). A chosen
 * channel opens the player on its stream URL.
 */
@Composable
fun LiveScreen(viewModel: LiveViewModel, isLargeScreen: Boolean, onBack: () -> Unit) {
    // The State object is kept, not only its current value, because the category listener and the
    // row builder read it later, each at its own time.
    val state = viewModel.ui.collectAsState()
    val ui = state.value
    val context = LocalContext.current
    // Holds the locked category whose PIN is being asked for. A non-null value opens the dialog at
    // the end of this function and disables the channel rows.
    val pinPrompt = remember { mutableStateOf<XtreamCategory?>(null) }
    // A row click sets this, and the effect below reads it. The effect clears it before launching,
    // so picking the same channel again changes the key from null and fires the effect once more.
    val chosen = remember { mutableStateOf<XtreamLiveStream?>(null) }
    // Holds the category id the adult filter treats as unlocked; a category with that id is shown
    // open. The cast to StateFlow is what lets it be collected as state.
    val unlocked by (AdultFilter.pinFlow as kotlinx.coroutines.flow.StateFlow<String?>).collectAsState()
    // LiveChannelRow attaches this only to row 0.
    val firstChannel = remember { FocusRequester() }
    val searchRequester = remember { FocusRequester() }
    val focusState = remember { FocusState2() }

    // Each opening filters anew, so the list follows the PIN as it is now.
    LaunchedEffect(Unit) { viewModel.applyFilters() }

    // A chosen channel starts the player on its live stream URL.
    LaunchedEffect(chosen.value) {
        // Returns at once when nothing is chosen, which includes the restart caused by clearing
        // chosen below.
        val stream = chosen.value ?: return@LaunchedEffect
        // Uses the profile already in the UI state and asks the repository only when that is null.
        // With no profile at all the effect returns and chosen stays set.
        val profile = ui.profile ?: viewModel.repo.getActiveProfile() ?: return@LaunchedEffect
        // Cleared before the launch: the key change restarts this effect, and the restarted run
        // returns at its first line.
        chosen.value = null
        PlayerLauncher.launch(
            context, ContentRepository.buildLiveUrl(profile, stream.stream_id), stream.name, stream.stream_icon,
            stream.stream_id, StreamType.LIVE, categoryId = ui.selectedCategoryId
        )
    }

    Row(Modifier.fillMaxSize().background(ColorPalette.background).windowInsetsPadding(WindowInsets.safeDrawing)) {
        // The category column is 300 dp wide on large screens and 220 dp otherwise.
        Column(Modifier.fillMaxHeight().width(if (isLargeScreen) 300.dp else 220.dp).background(ColorPalette.surface)) {
            Row(
                Modifier.fillMaxWidth().clickable(onClick = onBack).padding(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, null, tint = ColorPalette.accent)
                Spacer(Modifier.width(12.dp))
                Text("TV en vivo", color = ColorPalette.textPrimary, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
            }
            // Rebuilt on each recomposition with mode 2. It receives the State rather than a
            // snapshot, plus pinPrompt, through which choosing a locked category can open the PIN
            // dialog.
            val onCategory = CategorySelectListener(viewModel, state, pinPrompt, 2)
            LazyColumn(Modifier.padding(horizontal = 8.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                itemsIndexed(ui.categories, key = { _, c -> c.category_id }) { _, category ->
                    val locked = AdultFilter.isAdultContent(category.category_name) && AdultFilter.hasParentalPin() &&
                        unlocked != category.category_id
                    // A category shows as locked only if its name marks it as adult, a parental
                    // PIN exists, and its id differs from the unlocked one. For example, with a
                    // PIN set and unlocked holding "12", adult category "12" shows open while
                    // adult category "15" shows locked.
                    IconTextChip(category.category_name, category.category_id == ui.selectedCategoryId, locked, Modifier.fillMaxWidth()) {
                        onCategory.invoke(category.category_id)
                    }
                }
            }
        }
        Column(Modifier.fillMaxSize().padding(16.dp)) {
            SearchField(ui.searchQuery, viewModel::search, { viewModel.search("") }, searchRequester, false, Modifier.fillMaxWidth())
            Spacer(Modifier.height(12.dp))
            // The checks run in order. The loading ring wins first. An error shows only when there
            // are no streams at all. The "Sin canales" notice covers the case where streams exist
            // but the channel list is empty.
            when {
                ui.streamsEmpty -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(color = ColorPalette.accent)
                }
                ui.error != null && ui.streams.isEmpty() -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    Text(ui.error, color = ColorPalette.textSecondary, fontSize = 14.sp)
                }
                ui.channels.isEmpty() -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    Text("Sin canales", color = ColorPalette.textSecondary, fontSize = 14.sp)
                }
                else -> {
                    // The rows' enabled flag is pinPrompt.value == null, so every row is disabled
                    // while the PIN dialog is up. NavHostContent is cast to a LazyListScope
                    // builder and used as the column's content.
                    @Suppress("UNCHECKED_CAST")
                    val rows = NavHostContent(state, firstChannel, ui.categories, pinPrompt.value == null, viewModel, focusState, chosen)
                        as (LazyListScope) -> Unit
                    LazyColumn(verticalArrangement = Arrangement.spacedBy(6.dp), content = rows)
                }
            }
        }
    }

    val locked = pinPrompt.value
    if (locked != null) {
        // pinInput and pinError are remembered inside the if, so they are dropped when the dialog
        // closes. The next dialog starts with empty input and no error.
        val pinInput = remember { mutableStateOf("") }
        val pinError = remember { mutableStateOf(false) }
        // Dismissing the dialog and the cancel callback both only clear pinPrompt. The PIN check
        // itself is PageActionFunction mode 0, which receives the locked category, the view model
        // and pinPrompt.
        Dialog(onDismissRequest = { pinPrompt.value = null }) {
            PinEntryContent(locked.category_name, { pinPrompt.value = null }, pinError, pinInput, context,
                PageActionFunction(locked, viewModel, pinPrompt, 0) as () -> Unit)
        }
    }
}

/**
 * One row of the live channel list (NavHostContent kind 0, through LiveContentLambda): number, logo,
 * name, the programme on now and a favourite toggle. A click puts the channel in [chosen]; the
 * screen plays it.
 */
@Composable
fun LiveChannelRow(
    channels: List<XtreamLiveStream>,
    index: Int,
    focusRequester: FocusRequester,
    categories: List<XtreamCategory>,
    isEnabled: Boolean,
    viewModel: LiveViewModel,
    state: State<ChannelState>,
    focusState: FocusState2,
    chosen: MutableState<XtreamLiveStream?>,
) {
    // index must lie within channels; an out-of-range index throws.
    val stream = channels[index]
    val ui = state.value
    val nowPlaying = ui.epgByStreamId[stream.stream_id]
    // Asks the view model for programme data only when none is cached for this stream. The effect
    // is keyed on stream_id, so it runs again when the row shows a different channel, but not when
    // the cache fills.
    LaunchedEffect(stream.stream_id) { if (nowPlaying == null) viewModel.loadEpg(stream.stream_id) }
    var focused by remember { mutableStateOf(false) }
    // Only row 0 takes the shared FocusRequester, which gives the screen a handle to focus the
    // first channel. With isEnabled false the row ignores clicks; an accepted click stores the
    // stream in chosen, and LiveScreen's effect plays it.
    Row(
        modifier = Modifier.fillMaxWidth()
            .then(if (index == 0) Modifier.focusRequester(focusRequester) else Modifier)
            .onFocusChanged {
                focused = it.isFocused
                if (it.isFocused) focusState.focusedIndex = index
            }
            .clip(RoundedCornerShape(10.dp))
            .background(if (focused) ColorPalette.accent.copy(alpha = 0.12f) else ColorPalette.surface)
            .border(if (focused) 2.dp else 1.dp, if (focused) ColorPalette.accent else ColorPalette.border, RoundedCornerShape(10.dp))
            .clickable(enabled = isEnabled) { chosen.value = stream }
            .padding(10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The shown number is one-based: index 0 reads as 1.
        Text((index + 1).toString(), color = ColorPalette.textSecondary, fontSize = 11.sp, modifier = Modifier.width(28.dp))
        AsyncImage(model = stream.stream_icon, contentDescription = null, modifier = Modifier.size(40.dp).clip(RoundedCornerShape(6.dp)))
        Spacer(Modifier.width(10.dp))
        Column(Modifier.weight(1f)) {
            Text(stream.name, color = ColorPalette.textPrimary, fontSize = 13.sp, fontWeight = FontWeight.SemiBold,
                maxLines = 1, overflow = TextOverflow.Ellipsis)
            // The subtitle is the now-playing title passed through decodeBase64. Failing that, it
            // is the name of the category whose id matches the channel's. If neither exists, no
            // subtitle line is drawn.
            val subtitle = nowPlaying?.let { decodeBase64(it.title) }
                ?: categories.firstOrNull { it.category_id == stream.category_id }?.category_name
            if (subtitle != null) {
                Text(subtitle, color = ColorPalette.textSecondary, fontSize = 11.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
            }
        }
        // The button is filled when stream_id is in favoriteIds. It takes the row's isEnabled, so
        // the PIN dialog blocks toggling too.
        FavoriteButton(
            stream.stream_id in ui.favoriteIds, { viewModel.toggleFavorite(stream) }, Modifier,
            36.dp, 18.dp, isEnabled
        )
    }
}
