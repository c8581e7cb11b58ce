/*
 * Compose screen for movies, driven by VodViewModel's ui flow. VodScreen shows VodBrowser while no
 * film is selected and VodDetail once selectedVod is set; taps call view-model methods such as
 * selectCategory, search, selectVod or closeDetail, whose new state recomposes the screen.
 * VodDetail also re-reads the saved position on resume and offers play, favourite, trailer and,
 * off TV, download.
 */
package unnamed

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import coil3.compose.AsyncImage
import com.velvavex.smarters.data.model.StreamType
import com.velvavex.smarters.data.model.XtreamVodStream
import com.velvavex.smarters.ui.vod.VodViewModel
import kotlinx.coroutines.launch

/** Movies screen (route "vod"): categories, poster grid with search, and the detail of one film. */
@Composable
fun VodScreen(viewModel: VodViewModel, isLargeScreen: Boolean, onBack: () -> Unit) {
    val ui by viewModel.ui.collectAsState()
    val selected = ui.selectedVod
    // Enabled only while a film is open, so back then closes the detail; otherwise this handler
    // does not take the back event.
    BackHandler(enabled = selected != null) { viewModel.closeDetail() }
    Box(modifier = Modifier.fillMaxSize().background(ColorPalette.surface)) {
        if (selected == null) VodBrowser(ui, viewModel, isLargeScreen, onBack) else VodDetail(ui, selected, viewModel, isLargeScreen)
    }
}

/**
 * Browser layout: a category sidebar on the left and, on the right, a header with title, count,
 * search and retry above the state-dependent body.
 */
@Composable
private fun VodBrowser(ui: VodCategoryState, viewModel: VodViewModel, isLargeScreen: Boolean, onBack: () -> Unit) {
    Row(modifier = Modifier.fillMaxSize()) {
        // The sidebar is 260dp wide on large screens and 180dp otherwise; the rest of the row goes
        // to the grid column.
        LazyColumn(
            modifier = Modifier.fillMaxHeight().width(if (isLargeScreen) 260.dp else 180.dp).background(ColorPalette.surfaceVariant)
        ) {
            item {
                Text(
                    "\u2190  PELÍCULAS",
                    modifier = Modifier.fillMaxWidth().clickable(onClick = onBack).padding(14.dp),
                    color = ColorPalette.accent, fontSize = 12.sp, fontWeight = FontWeight.Bold
                )
            }
            // The row whose id equals selectedCategoryId is drawn as selected; tapping a row asks
            // the view model to switch category.
            items(ui.categories) { category ->
                CategoryHeader(category, category.category_id == ui.selectedCategoryId, false, Modifier) {
                    viewModel.selectCategory(category.category_id)
                }
            }
        }
        Column(modifier = Modifier.fillMaxSize()) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Falls back to "Películas" when no category is selected or the selected id is not
                // in the list.
                val title = ui.categories.firstOrNull { it.category_id == ui.selectedCategoryId }?.category_name ?: "Películas"
                Column(modifier = Modifier.weight(1f)) {
                    Text(title, color = ColorPalette.textPrimary, fontSize = 20.sp, fontWeight = FontWeight.Bold)
                    // Counts streams, the list the grid shows.
                    Text("${ui.streams.size} películas", color = ColorPalette.textMuted, fontSize = 11.sp)
                }
                SearchField(ui.searchQuery, viewModel::search, "Buscar película...")
                Spacer(Modifier.width(8.dp))
                RetryRow({ viewModel.resetAndLoad() }, ui.isLoading)
            }
            // Copied to a local because ui is read through a delegate, which Kotlin cannot
            // smart-cast, so error would not be non-null inside the branch.
            val error = ui.error
            // Loading hides an error or empty list, and an error hides the empty message; only a
            // loaded, error-free, non-empty list reaches the grid. GridCells.Adaptive fits as many
            // columns as the minimum width allows, e.g. 338dp of width with 10dp gaps and a 100dp
            // minimum gives 3 columns.
            when {
                ui.isLoading -> LoadingState("Cargando películas...")
                error != null -> ErrorWithRetry(error) { viewModel.resetAndLoad() }
                ui.streams.isEmpty() -> IconWithLabel("No hay películas en esta categoría", SeriesIcon.series)
                else -> LazyVerticalGrid(
                    columns = GridCells.Adaptive(if (isLargeScreen) 150.dp else 100.dp),
                    contentPadding = PaddingValues(16.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    // Items are keyed by stream_id, so ids must be unique in streams; lazy grids
                    // reject duplicate keys.
                    itemsIndexed(ui.streams, key = { _, s -> s.stream_id }) { index, stream ->
                        VodPoster(stream, stream.stream_id in ui.favoriteIds) {
                            viewModel.setLastClickedIndex(index)
                            viewModel.selectVod(stream)
                        }
                    }
                }
            }
        }
    }
}

/**
 * One grid cell: a cropped poster over a one-line title.
 */
@Composable
private fun VodPoster(stream: XtreamVodStream, favorite: Boolean, onClick: () -> Unit) {
    // Clipping before clickable keeps the touch ripple inside the rounded corners.
    Column(modifier = Modifier.clip(RoundedCornerShape(10.dp)).clickable(onClick = onClick)) {
        // Width comes from the grid cell and height from the 2:3 ratio, e.g. a 100dp cell gives a
        // 150dp poster; the background shows until an image is drawn.
        AsyncImage(
            model = stream.stream_icon,
            contentDescription = stream.name,
            modifier = Modifier.fillMaxWidth().aspectRatio(2f / 3f).background(ColorPalette.surfaceVariant),
            contentScale = ContentScale.Crop
        )
        Text(
            (if (favorite) "\u2665 " else "") + stream.name,
            modifier = Modifier.padding(4.dp),
            color = ColorPalette.textPrimary, fontSize = 11.sp, maxLines = 1
        )
    }
}

/**
 * Detail of one film: dimmed backdrop, title, facts line, plot, credits, action buttons and a
 * trailer-missing note. The trailer state is local to this composable; everything else comes from
 * ui.
 */
@Composable
private fun VodDetail(ui: VodCategoryState, stream: XtreamVodStream, viewModel: VodViewModel, isLargeScreen: Boolean) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // info stays null until vodInfo is loaded, so every field below falls back or is left out
    // meanwhile.
    val info = ui.vodInfo?.info
    // Both trailer states are keyed on the stream id, so opening another film resets the URL and
    // the missing flag.
    val trailerUrl = remember(stream.stream_id) { mutableStateOf<String?>(null) }
    var trailerMissing by remember(stream.stream_id) { mutableStateOf(false) }
    // The saved position is read when the detail opens and again on every return from the player.
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on owner and stream id, so a new film re-registers the observer, and onDispose removes
    // it when the detail leaves composition or a key changes. Adding an observer replays events up
    // to the current state, so an already-resumed owner delivers ON_RESUME at once.
    DisposableEffect(lifecycleOwner, stream.stream_id) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) viewModel.reloadSelectedProgress()
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
    Box(modifier = Modifier.fillMaxSize()) {
        // The first backdrop, else movie_image, else the stream icon; alpha 0.35 dims it under the
        // text.
        AsyncImage(
            model = info?.backdrop_path?.firstOrNull() ?: info?.movie_image ?: stream.stream_icon,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
            alpha = 0.35f
        )
        Column(modifier = Modifier.fillMaxSize().padding(24.dp).verticalScroll(rememberScrollState())) {
            Text(
                "\u2190  Volver",
                modifier = Modifier.clickable { viewModel.closeDetail() }.padding(vertical = 6.dp),
                color = ColorPalette.accent, fontSize = 12.sp, fontWeight = FontWeight.Bold
            )
            Spacer(Modifier.height(10.dp))
            Text(stream.name, color = ColorPalette.textPrimary, fontSize = 26.sp, fontWeight = FontWeight.Black)
            // Facts are the release year (first four characters of releasedate), genre, duration
            // and rating; rating is turned to text, stripped of surrounding double quotes and
            // dropped when blank or the text null, so a quoted 7.5 becomes "★ 7.5". Blank entries
            // are filtered before joining.
            val facts = listOfNotNull(
                info?.releasedate?.take(4),
                info?.genre,
                info?.duration,
                info?.rating?.toString()?.trim('"')?.takeIf { it.isNotBlank() && it != "null" }?.let { "\u2605 $it" }
            ).filter { it.isNotBlank() }
            if (facts.isNotEmpty()) Text(facts.joinToString("  ·  "), color = ColorPalette.textAccent, fontSize = 12.sp)
            if (ui.loadingInfo) Text("Cargando...", color = ColorPalette.textMuted, fontSize = 11.sp)
            info?.plot?.takeIf { it.isNotBlank() }?.let {
                Spacer(Modifier.height(12.dp))
                Text(it, color = ColorPalette.textSecondary, fontSize = 13.sp)
            }
            info?.cast?.takeIf { it.isNotBlank() }?.let { Text("Reparto: $it", color = ColorPalette.textMuted, fontSize = 11.sp) }
            info?.director?.takeIf { it.isNotBlank() }?.let { Text("Dirección: $it", color = ColorPalette.textMuted, fontSize = 11.sp) }
            Spacer(Modifier.height(18.dp))
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                // A missing history row counts as position 0, which shows "Reproducir" instead of
                // a resume label.
                val resumeAt = ui.selectedProgress?.positionMs ?: 0L
                // Whole minutes by integer division, e.g. 754000 ms shows "Reanudar 12 min" and
                // any position under 60000 ms shows 0 min.
                VodButton(if (resumeAt > 0L) "Reanudar ${resumeAt / 60000} min" else "Reproducir", true) {
                    // When the view model builds no play URL, the tap does nothing.
                    val url = viewModel.buildPlayUrl(stream) ?: return@VodButton
                    PlayerLauncher.launch(
                        context, url, stream.name, stream.stream_icon, stream.stream_id, StreamType.VOD,
                        resumeAt, null, null, null, null
                    )
                }
                val favorite = stream.stream_id in ui.favoriteIds
                VodButton(if (favorite) "\u2665 Favorito" else "\u2661 Añadir a favoritos", false) { viewModel.toggleFavorite(stream) }
                VodButton("Tráiler", false) {
                    // Launched in the composition scope, so leaving the detail cancels a pending
                    // lookup; each tap resolves again, and the missing note updates only after
                    // resolveTrailerUrl returns.
                    scope.launch {
                        resolveTrailerUrl(info, stream, trailerUrl)
                        trailerMissing = trailerUrl.value == null
                        if (!trailerMissing) SettingsAction(trailerUrl, context).invoke()
                    }
                }
                // As for episodes, downloads are offered off TVs; the key is "vod_<id>".
                if (!isLargeScreen) DownloadControl.DownloadButton("vod_${stream.stream_id}", true) { { VodPlotFetcher(stream, info).fetch() } }
            }
            // Stays until a later tap finds a trailer or another film resets the keyed state.
            if (trailerMissing) {
                Spacer(Modifier.height(8.dp))
                Text("Tráiler no disponible", color = ColorPalette.textMuted, fontSize = 11.sp)
            }
        }
    }
}

/**
 * Pill-shaped text button: the primary one has an accent fill with surface-coloured text, others
 * surfaceVariant with primary text. Clip comes first so fill and ripple share the rounded shape,
 * and padding comes after clickable so the padded area is the touch target.
 */
@Composable
private fun VodButton(text: String, primary: Boolean, onClick: () -> Unit) {
    Text(
        text,
        modifier = Modifier
            .clip(RoundedCornerShape(10.dp))
            .background(if (primary) ColorPalette.accent else ColorPalette.surfaceVariant)
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 10.dp),
        color = if (primary) ColorPalette.surface else ColorPalette.textPrimary,
        fontSize = 12.sp,
        fontWeight = FontWeight.Bold
    )
}
