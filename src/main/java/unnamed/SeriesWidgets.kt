/*
 * Supplies the reusable building blocks of the series screens: icons, two functional interfaces
 * for navigation and playback, and composables for status, list, input, dialog and download views.
 * Icons are either built once from path data or read from the material set. Focus-aware widgets
 * keep a remembered focused flag, set by onFocusChanged placed before their clickable so it sees
 * that clickable's focus, and use it for a border or background. DownloadButton ties a
 * composition-scoped coroutine scope to a live download row, and seriesEpisodeItems adds one keyed
 * row per downloaded episode to a lazy list.
 */
package unnamed

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import com.velvavex.smarters.VelvaVexApp
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.addPathNodes
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import coil3.compose.AsyncImage
import com.velvavex.smarters.data.local.DownloadEntity
import com.velvavex.smarters.data.model.Episode
import com.velvavex.smarters.data.model.StreamType
import android.content.Context
import com.velvavex.smarters.data.model.XtreamCategory
import com.velvavex.smarters.data.model.XtreamSeries
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

// Small pieces of the series screens (SeriesScreenKt.kt, SeriesActionsContent.kt).

private fun vectorIcon(name: String, pathData: String): ImageVector =
    ImageVector.Builder(name, 24.dp, 24.dp, 24f, 24f)
        .addPath(addPathNodes(pathData), fill = SolidColor(Color.Black))
        .build()

/**
 * The vector is built on the first read and reused afterwards, so its path data is parsed once.
 */
object SeriesIcon {
    val series: ImageVector by lazy {
        vectorIcon(
            "Filled.Tv",
            "M21,3H3c-1.1,0 -2,0.9 -2,2v12c0,1.1 0.9,2 2,2h5v2h8v-2h5c1.1,0 1.99,-0.9 1.99,-2L23,5c0,-1.1 -0.9,-2 -2,-2zM21,17H3V5h18v12z"
        )
    }
}

/**
 * A getter that forwards to SeriesIcon.series on every read, so all callers share the one lazily
 * built vector.
 */
val SeriesPlaceholderIcon: ImageVector get() = SeriesIcon.series

val DeleteSeriesIcon: ImageVector get() = Icons.Filled.Delete

/**
 * The property and the function both return the same filled star, for callers written either way.
 */
object StarIcons {
    val star: ImageVector get() = Icons.Filled.Star
    fun star(): ImageVector = Icons.Filled.Star
}

/** Play glyph of the play/resume chips. */
object HideIcon {
    /**
     * Both names return the same play glyph.
     */
    val hide: ImageVector get() = Icons.Filled.PlayArrow
    val icon: ImageVector get() = Icons.Filled.PlayArrow
}

object ReplayIcon {
    /**
     * Built lazily on first read and then shared, like the other path-built icons here.
     */
    val replay: ImageVector by lazy {
        vectorIcon(
            "Filled.Replay",
            "M12,5V1L7,6l5,5V7c3.31,0 6,2.69 6,6s-2.69,6 -6,6 -6,-2.69 -6,-6H4c0,4.42 3.58,8 8,8s8,-3.58 8,-8 -3.58,-8 -8,-8z"
        )
    }
}

object HistoryIcon {
    val history: ImageVector by lazy {
        vectorIcon(
            "Filled.History",
            "M13,3c-4.97,0 -9,4.03 -9,9L1,12l3.89,3.89 0.07,0.14L9,12L6,12c0,-3.87 3.13,-7 7,-7s7,3.13 7,7 -3.13,7 -7,7c-1.93,0 -3.68,-0.79 -4.94,-2.06l-1.42,1.42C8.27,19.99 10.51,21 13,21c4.97,0 9,-4.03 9,-9s-4.03,-9 -9,-9zM12,8v5l4.28,2.54 0.72,-1.21 -3.5,-2.08L13.5,8L12,8z"
        )
    }
    /**
     * Function form of history that returns the same lazily built instance.
     */
    fun vector(): ImageVector = history
}

/** Back navigation of a detail route. */
fun interface VodNavigator {
    fun back()
}

/** Starts the player for an episode URL at a position (the screen holds the context). */
fun interface DetailActions {
    /**
     * PlaybackActionHandler passes 0 here when the episode has no saved progress.
     */
    fun play(url: String, series: XtreamSeries, episode: Episode, startPositionMs: Long)
}

/** Category ids locked by parental control. */
object CategoryLocks {
    /**
     * A read-only view of a MutableStateFlow that starts as the empty set, so a collector receives
     * that set at once as the current value.
     */
    val lockedIds: StateFlow<Set<String>> = MutableStateFlow(emptySet())
}

/**
 * Spinner and caption centred in all the space the parent gives.
 */
@Composable
fun LoadingState(message: String) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CircularProgressIndicator(color = ColorPalette.accent)
        Spacer(Modifier.height(12.dp))
        Text(message, color = ColorPalette.textMuted, fontSize = 12.sp)
    }
}

/**
 * onRetry runs on every tap of the button; the error text sits above it in the centre of the
 * available space.
 */
@Composable
fun ErrorWithRetry(error: String, onRetry: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(error, color = ColorPalette.error, fontSize = 13.sp)
        Spacer(Modifier.height(12.dp))
        // clip comes before background so the fill is rounded, and padding comes after clickable
        // so the whole padded pill reacts to taps.
        Text(
            "Reintentar",
            modifier = Modifier
                .clip(RoundedCornerShape(10.dp))
                .background(ColorPalette.accent)
                .clickable(onClick = onRetry)
                .padding(horizontal = 16.dp, vertical = 8.dp),
            color = ColorPalette.surface,
            fontWeight = FontWeight.Bold,
            fontSize = 12.sp
        )
    }
}

/**
 * The icon has no content description, so accessibility services read only the message.
 */
@Composable
fun IconWithLabel(message: String, icon: ImageVector) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(icon, null, modifier = Modifier.size(40.dp), tint = ColorPalette.textMuted)
        Spacer(Modifier.height(10.dp))
        Text(message, color = ColorPalette.textMuted, fontSize = 13.sp)
    }
}

@Composable
fun sectionLabel(text: String) {
    // Only the displayed text is upper-cased; the caller's string is not changed.
    Text(text.uppercase(), color = ColorPalette.textMuted, fontSize = 10.sp, fontWeight = FontWeight.Bold, letterSpacing = 1.5.sp)
}

@Composable
fun SeasonChip(season: Int, selected: Boolean, onClick: () -> Unit) {
    // Remembered so the focus flag survives recomposition; it starts false.
    var focused by remember { mutableStateOf(false) }
    // Selection and focus show independently: a selected chip gets the accent fill and
    // surface-coloured text, and any focused chip gets a 2 dp light border whether or not it is
    // selected.
    Text(
        "Temporada $season",
        modifier = Modifier
            .onFocusChanged { focused = it.isFocused }
            .clip(CircleShape)
            .background(if (selected) ColorPalette.accent else ColorPalette.surfaceVariant)
            .border(if (focused) 2.dp else 0.dp, if (focused) ColorPalette.textPrimary else Color.Transparent, CircleShape)
            .clickable(onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 6.dp),
        color = if (selected) ColorPalette.surface else ColorPalette.textPrimary,
        fontSize = 11.sp,
        fontWeight = FontWeight.SemiBold
    )
}

/**
 * The opt-in covers combinedClickable, which tells a tap (onClick) from a long press
 * (onLongClick).
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PosterCard(series: XtreamSeries, isLargeScreen: Boolean, modifier: Modifier, onClick: () -> Unit, onLongClick: () -> Unit) {
    var focused by remember { mutableStateOf(false) }
    // The caller's modifier comes first, so its size and placement apply before the card's clip,
    // border and click handling.
    Column(
        modifier = modifier
            .onFocusChanged { focused = it.isFocused }
            .clip(RoundedCornerShape(10.dp))
            .border(if (focused) 2.dp else 0.dp, if (focused) ColorPalette.accent else Color.Transparent, RoundedCornerShape(10.dp))
            .combinedClickable(onClick = onClick, onLongClick = onLongClick)
    ) {
        // The cover keeps a 2:3 portrait shape at full card width, so a 120 dp wide card gets a
        // 180 dp tall image; the surface-variant background shows wherever no image is drawn.
        AsyncImage(
            model = series.cover,
            contentDescription = series.name,
            modifier = Modifier.fillMaxWidth().aspectRatio(2f / 3f).background(ColorPalette.surfaceVariant)
        )
        // One line only, with smaller text on small screens.
        Text(
            series.name,
            modifier = Modifier.padding(4.dp),
            color = ColorPalette.textPrimary,
            fontSize = if (isLargeScreen) 12.sp else 10.sp,
            maxLines = 1
        )
    }
}

@Composable
fun SearchField(query: String, onQueryChange: (String) -> Unit, placeholder: String) {
    // Fixed 200 dp width whatever the query length; long text scrolls inside the single-line
    // field.
    Box(
        modifier = Modifier
            .width(200.dp)
            .clip(RoundedCornerShape(10.dp))
            .background(ColorPalette.surfaceVariant)
            .padding(horizontal = 12.dp, vertical = 8.dp)
    ) {
        // The placeholder shares the Box with the text field and is drawn only while the query is
        // empty, so it vanishes with the first typed character.
        if (query.isEmpty()) Text(placeholder, color = ColorPalette.textMuted, fontSize = 12.sp)
        // The field is controlled: it shows query and reports edits through onQueryChange, so its
        // text changes only when the caller passes the new value back.
        BasicTextField(
            value = query,
            onValueChange = onQueryChange,
            singleLine = true,
            textStyle = TextStyle(color = ColorPalette.textPrimary, fontSize = 12.sp),
            cursorBrush = SolidColor(ColorPalette.accent),
            modifier = Modifier.fillMaxWidth()
        )
    }
}

@Composable
fun RetryRow(onRefresh: () -> Unit, refreshing: Boolean) {
    // The tap is disabled while refreshing, so repeated taps cannot start a second refresh.
    Box(
        modifier = Modifier
            .size(36.dp)
            .clip(CircleShape)
            .background(ColorPalette.surfaceVariant)
            .clickable(enabled = !refreshing, onClick = onRefresh),
        contentAlignment = Alignment.Center
    ) {
        // The spinner takes the icon's 18 dp size, so the 36 dp circle keeps its layout when the
        // state flips.
        if (refreshing) CircularProgressIndicator(modifier = Modifier.size(18.dp), color = ColorPalette.accent, strokeWidth = 2.dp)
        else Icon(Icons.Filled.Refresh, "Actualizar", modifier = Modifier.size(18.dp), tint = ColorPalette.accent)
    }
}

object CategorySearch {
    @Composable
    fun SearchBox(text: String, onTextChange: (String) -> Unit, isLargeScreen: Boolean, onKeyboardTick: () -> Unit) {
        // Vertical inner padding drops from 8 to 6 dp on small screens.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 10.dp, vertical = 8.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(ColorPalette.surface)
                .padding(horizontal = 10.dp, vertical = if (isLargeScreen) 8.dp else 6.dp)
        ) {
            if (text.isEmpty()) Text("Buscar categoría...", color = ColorPalette.textMuted, fontSize = 11.sp)
            // Both the IME Done and Search actions call onKeyboardTick; typing reaches the caller
            // only through onTextChange.
            BasicTextField(
                value = text,
                onValueChange = onTextChange,
                singleLine = true,
                textStyle = TextStyle(color = ColorPalette.textPrimary, fontSize = 11.sp),
                cursorBrush = SolidColor(ColorPalette.accent),
                keyboardActions = androidx.compose.foundation.text.KeyboardActions(onDone = { onKeyboardTick() }, onSearch = { onKeyboardTick() }),
                modifier = Modifier.fillMaxWidth()
            )
        }
    }

    /** Indices of the names that contain the query, both accent- and case-folded; all for a blank query. */
    fun matchingIndices(query: String, tokens: List<String>): Sequence<Int> {
        // A blank query, including one of only spaces, yields every index from 0 to tokens.size -
        // 1 in order.
        if (query.isBlank()) return tokens.indices.asSequence()
        // Only surrounding spaces are trimmed; inner spaces stay part of the query.
        val q = TextNormalizer.normalize(query.trim())
        // The sequence is lazy: each token is normalized only when the result is iterated, and
        // again on every new iteration. With tokens "Acción" and "Drama" and query " accion ", it
        // yields just 0.
        return tokens.indices.asSequence().filter { TextNormalizer.normalize(tokens[it]).contains(q) }
    }
}

@Composable
fun CategoryHeader(category: XtreamCategory, selected: Boolean, locked: Boolean, modifier: Modifier, onClick: () -> Unit) {
    var focused by remember { mutableStateOf(false) }
    // Selection wins over focus: a selected row keeps its 22 % alpha accent even when focused, and
    // only unselected rows take the hover colour on focus.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .onFocusChanged { focused = it.isFocused }
            .background(
                if (selected) ColorPalette.accent.copy(alpha = 0.22f)
                else if (focused) ColorPalette.hoverGradientStart else Color.Transparent
            )
            .clickable(onClick = onClick)
            .padding(horizontal = 14.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weight gives the name all width left after the lock glyph, which keeps it at the
        // right edge; long names are cut to one line.
        Text(
            category.category_name,
            modifier = Modifier.weight(1f),
            color = if (selected) ColorPalette.accent else ColorPalette.textPrimary,
            fontSize = 12.sp,
            fontWeight = if (selected) FontWeight.Bold else FontWeight.Medium,
            maxLines = 1
        )
        // The glyph shows only for locked categories; the row's click calls onClick either way.
        if (locked) Text("\uD83D\uDD12", fontSize = 11.sp)
    }
}

/** PIN prompt for a locked category: a correct PIN calls [onUnlocked]. */
@Composable
fun SectionHeader(categoryName: String, onUnlocked: () -> Unit, onDismiss: () -> Unit) {
    // pinInput and pinError are owned here and passed on as MutableState so PinEntryContent can
    // read and write them. They survive recomposition as long as SectionHeader stays in the
    // composition.
    val pinInput = remember { mutableStateOf("") }
    val pinError = remember { mutableStateOf(false) }
    // The context is read outside the Dialog and handed down to PinEntryContent.
    val context = LocalContext.current
    // A dismiss request, such as a back press or a tap outside, calls onDismiss, never onUnlocked.
    Dialog(onDismissRequest = onDismiss) {
        PinEntryContent(categoryName, onDismiss, pinError, pinInput, context, onUnlocked)
    }
}

@Composable
fun FavoriteSwitch(checked: Boolean, onCheckedChange: () -> Unit, modifier: Modifier, width: Dp, height: Dp, showLabel: Boolean) {
    // onCheckedChange takes no argument, so the caller flips its own value on each tap.
    var focused by remember { mutableStateOf(false) }
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        if (showLabel) {
            Text("Favorita", color = ColorPalette.textSecondary, fontSize = 11.sp)
            Spacer(Modifier.width(6.dp))
        }
        // The track is a pill of the given size. Its 3 dp inner padding leaves a margin around the
        // thumb, which contentAlignment places at the end when checked and at the start when not.
        Box(
            modifier = Modifier
                .size(width, height)
                .onFocusChanged { focused = it.isFocused }
                .clip(CircleShape)
                .background(if (checked) ColorPalette.accent else ColorPalette.surfaceVariant)
                .border(if (focused) 2.dp else 0.dp, if (focused) ColorPalette.textPrimary else Color.Transparent, CircleShape)
                .clickable(onClick = onCheckedChange)
                .padding(3.dp),
            contentAlignment = if (checked) Alignment.CenterEnd else Alignment.CenterStart
        ) {
            // The thumb's diameter is the height minus twice the 3 dp padding, so it fills the
            // track's inner height: a 24 dp high track gets an 18 dp thumb.
            Box(Modifier.size(height - 6.dp).clip(CircleShape).background(ColorPalette.textPrimary))
        }
    }
}

object DownloadControl {
    /**
     * Download button of one item: shows the state of the download row [downloadKey]; a click runs the
     * app's download action (start with [start], pause, resume, or say it is already downloaded).
     */
    @Composable
    fun DownloadButton(downloadKey: String, enabled: Boolean, start: () -> (suspend () -> Result<Any?>)) {
        // Coroutines launched from this scope are cancelled when the button leaves the
        // composition.
        val scope = rememberCoroutineScope()
        // The download manager is fetched from the application once and reused for the life of
        // this composable.
        val manager = remember { VelvaVexApp.instance.episodeHandler.downloads }
        // The database flow is created again only when the key changes. collectAsState starts at
        // null, so until the first row arrives the button shows the label for an item with no
        // download.
        val row by remember(downloadKey) { manager.downloadDao.observeById(downloadKey) }.collectAsState(null)
        // busy and message are keyed on downloadKey, so a slot reused for another item starts idle
        // and with no message.
        val busy = remember(downloadKey) { mutableStateOf(false) }
        val message = remember(downloadKey) { mutableStateOf<String?>(null) }
        // Copied into a local so the checks below can smart-cast it; a click acts on the status
        // shown at that moment.
        val current = row
        // busy is checked first, so an action in flight hides the row's status. Any status not
        // named below shows the progress fraction as a truncated percentage, so 0.456 shows 45%.
        val label = when {
            busy.value -> "..."
            current == null -> "\u2193"
            current.status == "COMPLETED" -> "\u2713"
            current.status == "FAILED" -> "!"
            current.status == "PAUSED" -> "II"
            else -> "${(current.progress * 100).toInt()}%"
        }
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Box(
                modifier = Modifier
                    .size(34.dp)
                    .clip(CircleShape)
                    .background(ColorPalette.surfaceAlt)
                    .clickable(enabled = enabled && !busy.value) {
                        // The tap is ignored while busy. start() is called at tap time to get the
                        // suspend action, which handleDownloadAction receives along with the state
                        // holders it updates.
                        scope.launch { handleDownloadAction(current?.status, null, manager, downloadKey, start(), busy, message) }
                    },
                contentAlignment = Alignment.Center
            ) {
                Text(label, color = ColorPalette.accent, fontSize = 12.sp, fontWeight = FontWeight.Bold)
            }
            // A status line appears under the button only while a message is set.
            message.value?.let { Text(it, color = ColorPalette.textMuted, fontSize = 8.sp, maxLines = 1) }
        }
    }
}

/** Resume prompt for a partly watched episode. */
@Composable
fun SeriesPlayerPanel(
    title: String,
    subtitle: String,
    positionMs: Long,
    durationMs: Long,
    onResume: () -> Unit,
    onRestart: () -> Unit,
    onDismiss: () -> Unit,
) {
    // A dismiss request calls onDismiss, not onResume or onRestart.
    Dialog(onDismissRequest = onDismiss) {
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(16.dp))
                .background(ColorPalette.DialogBackground)
                .padding(18.dp)
        ) {
            Text(title, color = ColorPalette.textPrimary, fontSize = 16.sp, fontWeight = FontWeight.Bold)
            Text(subtitle, color = ColorPalette.textSecondary, fontSize = 12.sp)
            Spacer(Modifier.height(8.dp))
            // Integer division truncates both values to whole minutes, so 125 000 ms of 2 700 000
            // ms shows "2 de 45 min".
            Text("${positionMs / 60000} de ${durationMs / 60000} min", color = ColorPalette.textMuted, fontSize = 11.sp)
            Spacer(Modifier.height(14.dp))
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                Text(
                    "Continuar",
                    modifier = Modifier.clip(RoundedCornerShape(10.dp)).background(ColorPalette.accent)
                        .clickable(onClick = onResume).focusable().padding(horizontal = 14.dp, vertical = 8.dp),
                    color = ColorPalette.surface, fontWeight = FontWeight.Bold, fontSize = 12.sp
                )
                Text(
                    "Desde el inicio",
                    modifier = Modifier.clip(RoundedCornerShape(10.dp)).background(ColorPalette.surfaceVariant)
                        .clickable(onClick = onRestart).padding(horizontal = 14.dp, vertical = 8.dp),
                    color = ColorPalette.textPrimary, fontWeight = FontWeight.Bold, fontSize = 12.sp
                )
            }
        }
    }
}

/** The downloaded episodes of one series (downloads screen). */
data class SeriesHolder(
    val title: String,
    val coverUrl: String?,
    val episodes: List<DownloadEntity>,
) {
    /**
     * Adds every episode's totalBytes; an empty list gives 0.
     */
    fun totalBytes(): Long = episodes.sumOf { it.totalBytes }
}

fun LazyListScope.seriesEpisodeItems(
    show: SeriesHolder,
    onEpisodeClick: (String) -> Unit,
    onEpisodeAction: (String) -> Unit,
) {
    // Rows are keyed by download id, so they keep their identity when episodes are removed or
    // reordered. Ids must be unique within the list, or the lazy list throws.
    items(show.episodes, key = { it.id }) { episode ->
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onEpisodeClick(episode.id) }
                .padding(horizontal = 16.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A missing season or episode number prints as 0, so season 2 with no episode number
            // reads "T2 E0 · title".
            Text(
                "T${episode.seasonNumber ?: 0} E${episode.episodeNumber ?: 0} · ${episode.title}",
                modifier = Modifier.weight(1f),
                color = ColorPalette.TextPrimary,
                fontSize = 12.sp,
                maxLines = 1
            )
            // The icon has its own clickable, so a tap on it calls onEpisodeAction with the id
            // instead of the row's onEpisodeClick. It has no content description.
            Icon(
                DeleteSeriesIcon, null,
                modifier = Modifier.size(18.dp).clickable { onEpisodeAction(episode.id) },
                tint = ColorPalette.TextMuted
            )
        }
    }
}

/** The series screens' episode player: opens the player on the episode URL at the given position. */
fun episodePlayer(context: Context): DetailActions = DetailActions { url, series, episode, startPositionMs ->
    PlayerLauncher.launch(
        context, url, episode.title, series.cover, episode.id.toIntOrNull() ?: 0, StreamType.EPISODE,
        startPositionMs, episode.id, series.series_id, episode.seasonNumber, episode.episodeNumber
    )
}
