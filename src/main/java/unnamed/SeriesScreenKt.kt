/*
 * Builds the series section of the app in Compose: a browser with a category panel and a poster
 * grid, and a detail page with seasons and episode cards. seriesDetailRoute is the entry point. It
 * collects the view model's UI state and uses AnimatedContent to show seriesBrowser while no
 * series is selected and seriesDetail once one is. User actions go up as callbacks into the view
 * model, which publishes new state that recomposes these functions. Much of the code steers focus
 * for D-pad use, with explicit FocusRequesters, focus locks and key handlers that treat center or
 * Enter as a click.
 */
@file:JvmName("SeriesScreenKt")

package unnamed

import android.app.UiModeManager
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner

import coil3.compose.AsyncImage
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack

import com.velvavex.smarters.VelvaVexApp
import com.velvavex.smarters.data.local.WatchHistoryEntity
import com.velvavex.smarters.data.model.Episode
import com.velvavex.smarters.data.model.XtreamCategory
import com.velvavex.smarters.data.model.XtreamSeries
import com.velvavex.smarters.data.model.XtreamSeriesInfo
import com.velvavex.smarters.ui.series.SeriesViewModel

import androidx.compose.foundation.lazy.grid.itemsIndexed as gridItemsIndexed

/**
 * Lays out the category panel on the left and a title header with a poster grid on the right, all
 * driven by uiState. Its only local state is the pending locked category and the initial focus
 * placement. Category choices, search edits, taps and long presses go straight to the callbacks.
 */
@Composable
fun seriesBrowser(
    uiState: SeriesUiState,
    isLargeScreen: Boolean,
    onBack: () -> Unit,
    onSelectCategory: (XtreamCategory) -> Unit,
    onSearchChange: (String) -> Unit,
    onSeriesLongClick: (XtreamSeries) -> Unit,
    onSeriesClick: (XtreamSeries) -> Unit,
    onRetry: () -> Unit
) {
    // Holds a locked category awaiting confirmation; while it is non-null, the SectionHeader at
    // the end of this function is composed with it.
    var categorySegment by remember { mutableStateOf<XtreamCategory?>(null) }
    val focusManager = LocalFocusManager.current
    // Starts true on first composition and is only set to false, by the effect below; while it is
    // true the category panel's back header cannot take focus.
    var categoryDialogOpen by remember { mutableStateOf(true) }
    val categories = uiState.categories
    val selectedCategoryId = uiState.selectedCategoryId
    val series = uiState.series
    // Keyed on the category and on whether the list is empty, so it runs when the first non-empty
    // list arrives. It then unlocks the panel header and moves focus right, from the category
    // panel toward the grid. Once the flag is cleared, later runs do nothing.
    LaunchedEffect(selectedCategoryId, series.isNotEmpty()) {
        if (categoryDialogOpen && series.isNotEmpty()) {
            categoryDialogOpen = false
            focusManager.moveFocus(FocusDirection.Right)
        }
    }
    // Locked categories are confirmed through a dialog before being opened
    val zc: (XtreamCategory, Boolean) -> Unit = { category, locked ->
        if (locked) categorySegment = category else onSelectCategory(category)
    }
    Box(modifier = Modifier.fillMaxSize().background(ColorPalette.surface)) {
        // Drawn first inside the Box, so the gradient sits behind the Row that follows.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Brush.linearGradient(listOf(Color(0xFF12100A), ColorPalette.surface, Color(0xFF0A0A0F))))
        )
        Row(modifier = Modifier.fillMaxSize()) {
            // The panel gets only vertical safe-drawing insets because it sits at the start edge;
            // the content column on the right also pads the end edge.
            categoryPanel(
                categories = categories,
                selectedCategoryId = selectedCategoryId,
                onCategoryClick = zc,
                onBack = onBack,
                isLargeScreen = isLargeScreen,
                headerFocusLocked = categoryDialogOpen,
                modifier = Modifier.windowInsetsPadding(WindowInsets.safeDrawing.only(WindowInsetsSides.Vertical))
            )
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .windowInsetsPadding(WindowInsets.safeDrawing.only(WindowInsetsSides.Vertical + WindowInsetsSides.End))
            ) {
                // Falls back to "Series" when no category matches the selected id, including when
                // selectedCategoryId is null.
                val selectedCategoryName =
                    categories.firstOrNull { it.category_id == selectedCategoryId }?.category_name ?: "Series"
                val seriesCount = series.size
                seriesSearchHeader(
                    title = selectedCategoryName,
                    searchQuery = uiState.searchQuery,
                    onSearchChange = onSearchChange,
                    seriesCount = seriesCount,
                    onRefresh = onRetry
                )
                val error = uiState.error
                // The branches are checked in order, so loading wins over an error and an error
                // wins over an empty list; the grid shows only after a finished, error-free,
                // non-empty load.
                if (uiState.isLoading) {
                    LoadingState("Cargando series...")
                } else if (error != null) {
                    ErrorWithRetry(error, onRetry)
                } else if (series.isEmpty()) {
                    IconWithLabel("No hay series en esta categoría", SeriesIcon.series)
                } else {
                    // Requester for the first poster; the effect below uses it to give the grid
                    // its initial focus.
                    val focusRequester = remember { FocusRequester() }
                    // At most 200 items get their own focus requester
                    val itemFocusRequesters = remember(series.size) {
                        // Rebuilt whenever the list size changes; entry 0 is never used because
                        // the first poster takes focusRequester instead.
                        List(minOf(series.size, 200)) { FocusRequester() }
                    }
                    val gridState = rememberLazyGridState()
                    // Remembered inside this branch, so it is dropped whenever the branch leaves
                    // composition (loading, error or empty). The next time the grid appears, it
                    // scrolls back to the top and focuses the first poster again.
                    var hasRequestedFocus by remember { mutableStateOf(false) }
                    LaunchedEffect(series.isNotEmpty()) {
                        if (!hasRequestedFocus && series.isNotEmpty()) {
                            hasRequestedFocus = true
                            gridState.scrollToItem(0)
                            // requestFocus throws if the requester is not attached yet, for
                            // example before the first item is laid out; runCatching turns that
                            // into a no-op.
                            runCatching { focusRequester.requestFocus() }
                        }
                    }
                    // Adaptive columns fit as many columns as the width allows, each at least
                    // 150dp wide on large screens or 100dp otherwise.
                    LazyVerticalGrid(
                        columns = GridCells.Adaptive(if (isLargeScreen) 150.dp else 100.dp),
                        state = gridState,
                        contentPadding = PaddingValues(16.dp),
                        verticalArrangement = Arrangement.spacedBy(12.dp),
                        horizontalArrangement = Arrangement.spacedBy(10.dp)
                    ) {
                        gridItemsIndexed(series) { index, item ->
                            val itemModifier = when {
                                // Posters at index 200 and beyond get no requester.
                                index == 0 -> Modifier.focusRequester(focusRequester)
                                index < itemFocusRequesters.size -> Modifier.focusRequester(itemFocusRequesters[index])
                                else -> Modifier
                            }
                            // A tap opens the series; a long press goes to onSeriesLongClick,
                            // which the route wires to toggling the favorite.
                            PosterCard(item, isLargeScreen, itemModifier, { onSeriesClick(item) }, { onSeriesLongClick(item) })
                        }
                    }
                }
            }
        }
    }
    // Composed outside the main Box so it draws over the whole browser. The first callback
    // confirms by clearing the pending category and then selecting it; the second only clears it.
    categorySegment?.let { cat ->
        SectionHeader(
            cat.category_name,
            {
                categorySegment = null
                onSelectCategory(cat)
            },
            { categorySegment = null }
        )
    }
}

/**
 * Detail page for one series: a cropped backdrop under two gradient scrims, the poster and
 * favorite badge on the left, and a scrolled column on the right with header, rating, plot, season
 * chips and one card per episode of selectedSeason. It can return focus to the episode whose id
 * equals focusEpisodeId.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun seriesDetail(
    series: XtreamSeries,
    info: XtreamSeriesInfo?,
    isLoadingInfo: Boolean,
    selectedSeason: Int,
    onSeasonSelected: (Int) -> Unit,
    isFavorite: Boolean,
    watchHistory: Map<String, WatchHistoryEntity>,
    focusEpisodeId: String?,
    restoreEpisodeFocus: Boolean,
    onEpisodeClick: (Episode) -> Unit,
    onToggleFavorite: () -> Unit,
    onBack: () -> Unit
) {
    val det = info?.info
    val eps = info?.episodes
    // Season keys are strings. Non-numeric keys are dropped and the rest are sorted as numbers, so
    // keys "10", "2", "1" give 1, 2, 10 rather than string order.
    val seasons = eps?.keys?.mapNotNull { it.toIntOrNull() }?.sorted() ?: emptyList()
    // Episodes are looked up by the selected season number as a string; an unknown season or
    // missing info gives an empty list.
    val episodes = eps?.get(selectedSeason.toString()) ?: emptyList()
    // Uses the first backdrop path when the detail info has one, otherwise the series cover.
    val bgUrl = det?.backdrop_path?.firstOrNull() ?: series.cover

    Box(modifier = Modifier.fillMaxSize().background(ColorPalette.surface)) {
        AsyncImage(model = bgUrl, contentDescription = null, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
        // This scrim is darkest on the left, where the poster and text sit, and fades to half
        // opacity on the right so the backdrop shows through.
        Box(
            modifier = Modifier.fillMaxSize().background(
                Brush.horizontalGradient(
                    0f to ColorPalette.surface,
                    0.4f to ColorPalette.surface.copy(alpha = 0.85f),
                    1f to ColorPalette.surface.copy(alpha = 0.5f)
                )
            )
        )
        // The second scrim darkens the top and bottom and leaves the middle clear.
        Box(
            modifier = Modifier.fillMaxSize().background(
                Brush.verticalGradient(
                    0f to ColorPalette.surface.copy(alpha = 0.4f),
                    0.5f to Color.Transparent,
                    1f to ColorPalette.surface.copy(alpha = 0.85f)
                )
            )
        )
        Row(modifier = Modifier.fillMaxSize().windowInsetsPadding(WindowInsets.safeDrawing).padding(24.dp)) {
            Column {
                Box(
                    modifier = Modifier
                        .width(160.dp)
                        .aspectRatio(2f / 3f)
                        .clip(RoundedCornerShape(14.dp))
                        .border(
                            1.dp,
                            Brush.verticalGradient(listOf(ColorPalette.accent.copy(alpha = 0.5f), Color.Transparent)),
                            RoundedCornerShape(14.dp)
                        )
                ) {
                    AsyncImage(model = series.cover, contentDescription = series.name, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
                }
                Spacer(modifier = Modifier.height(12.dp))
                // The badge appears only when isFavorite is true; the switch in the header row
                // reflects the same flag.
                if (isFavorite) {
                    Box(
                        modifier = Modifier
                            .clip(CircleShape)
                            .background(ColorPalette.accent.copy(alpha = 0.18f))
                            .border(1.dp, ColorPalette.accent.copy(alpha = 0.5f), CircleShape)
                            .padding(horizontal = 10.dp, vertical = 5.dp)
                    ) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Icon(imageVector = FavoriteIcon.favorite, contentDescription = null, modifier = Modifier.size(11.dp), tint = ColorPalette.accent)
                            Spacer(modifier = Modifier.width(4.dp))
                            Text(text = "Favorita", color = ColorPalette.accent, fontSize = 10.sp, fontWeight = FontWeight.SemiBold)
                        }
                    }
                }
            }
            Spacer(modifier = Modifier.width(24.dp))
            Column(modifier = Modifier.weight(1f).verticalScroll(rememberScrollState())) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Both requesters exist so the back button and the favorite switch can be
                    // linked for left and right navigation across the label and weighted spacer
                    // between them.
                    val openDialogRequester = remember { FocusRequester() }
                    val favoriteRequester = remember { FocusRequester() }
                    var backFocused by remember { mutableStateOf(false) }
                    // Back button. The preview key handler calls onBack on key-down of center,
                    // Enter or numpad Enter and consumes the event. clickable covers touch with no
                    // ripple, since indication is null. backFocused drives the highlight and the
                    // 3dp border.
                    Box(
                        modifier = Modifier
                            .size(40.dp)
                            .focusRequester(openDialogRequester)
                            .focusProperties { right = favoriteRequester }
                            .onFocusChanged { backFocused = it.isFocused }
                            .focusable()
                            .onPreviewKeyEvent {
                                if (it.type == KeyEventType.KeyDown &&
                                    (it.key == Key.DirectionCenter || it.key == Key.Enter || it.key == Key.NumPadEnter)
                                ) {
                                    onBack()
                                    true
                                } else {
                                    false
                                }
                            }
                            .clip(CircleShape)
                            .background(
                                if (backFocused) ColorPalette.textPrimary.copy(alpha = 0.22f)
                                else ColorPalette.surfaceVariant.copy(alpha = 0.8f)
                            )
                            .border(if (backFocused) 3.dp else 0.dp, ColorPalette.textPrimary, CircleShape)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                                onClick = onBack
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null, modifier = Modifier.size(20.dp), tint = ColorPalette.textPrimary)
                    }
                    Spacer(modifier = Modifier.width(12.dp))
                    Text(text = "SERIE", color = ColorPalette.accent, fontSize = 10.sp, fontWeight = FontWeight.Bold, letterSpacing = 3.sp)
                    // Pushes the favorite switch to the end of the row.
                    Spacer(modifier = Modifier.weight(1f))
                    FavoriteSwitch(
                        isFavorite,
                        onToggleFavorite,
                        Modifier.focusRequester(favoriteRequester).focusProperties { left = openDialogRequester },
                        46.dp,
                        22.dp,
                        false
                    )
                }
                Spacer(modifier = Modifier.height(10.dp))
                Text(
                    text = series.name,
                    color = ColorPalette.textPrimary,
                    fontSize = 28.sp,
                    fontWeight = FontWeight.Black,
                    letterSpacing = (-0.5).sp,
                    lineHeight = 32.sp
                )
                Spacer(modifier = Modifier.height(6.dp))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The rating chip shows only for positive ratings, formatted with one decimal
                    // place, so 3.0 shows as "3.0".
                    if (series.rating5based > 0.0) {
                        Row(
                            modifier = Modifier
                                .clip(CircleShape)
                                .background(ColorPalette.accent.copy(alpha = 0.18f))
                                .border(1.dp, ColorPalette.accent.copy(alpha = 0.5f), CircleShape)
                                .padding(horizontal = 10.dp, vertical = 4.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Icon(imageVector = StarIcons.star, contentDescription = null, modifier = Modifier.size(12.dp), tint = ColorPalette.accent)
                            Spacer(modifier = Modifier.width(4.dp))
                            Text(text = "%.1f".format(series.rating5based), color = ColorPalette.accent, fontSize = 11.sp, fontWeight = FontWeight.Bold)
                        }
                        Spacer(modifier = Modifier.width(8.dp))
                    }
                    // The genre is shown only when present and not blank.
                    series.genre?.takeIf { it.isNotBlank() }?.let { g ->
                        Text(text = g, color = ColorPalette.textAccent, fontSize = 11.sp, fontWeight = FontWeight.Medium, letterSpacing = 0.8.sp)
                    }
                }
                // The progress bar shows while the extended info loads; the name, rating and genre
                // above come from the series itself and appear at once.
                if (isLoadingInfo) {
                    Spacer(modifier = Modifier.height(12.dp))
                    LinearProgressIndicator(modifier = Modifier.fillMaxWidth(), color = ColorPalette.accent)
                }
                det?.plot?.takeIf { it.isNotBlank() }?.let {
                    Spacer(modifier = Modifier.height(14.dp))
                    Text(text = it, color = ColorPalette.textSecondary, fontSize = 12.sp, lineHeight = 17.sp, maxLines = 4)
                }
                // Season chips appear only when at least one numeric season key exists. Tapping a
                // chip calls onSeasonSelected, and the new selectedSeason changes which episodes
                // are listed.
                if (seasons.isNotEmpty()) {
                    Spacer(modifier = Modifier.height(18.dp))
                    sectionLabel("Temporadas")
                    Spacer(modifier = Modifier.height(8.dp))
                    LazyRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                        items(seasons) { season ->
                            SeasonChip(season, season == selectedSeason) { onSeasonSelected(season) }
                        }
                    }
                }
                Spacer(modifier = Modifier.height(14.dp))
                // The count covers only the selected season's episodes.
                sectionLabel("Episodios (${episodes.size})")
                Spacer(modifier = Modifier.height(8.dp))
                // Both requesters are recreated when the target episode id changes, so the
                // modifiers below attach fresh ones to the new target card.
                val episodeRequester = remember(focusEpisodeId) { FocusRequester() }
                val bringIntoViewRequester = remember(focusEpisodeId) { BringIntoViewRequester() }
                // Keyed on episodes.size as well, so it runs again once the info loads and the
                // list grows from empty. It acts only when restoring is enabled and the target
                // episode is in the current season. bringIntoView suspends until the card is
                // scrolled into the vertical scroll's viewport, and only then is focus requested;
                // runCatching absorbs the failure when the requester is not attached.
                LaunchedEffect(focusEpisodeId, episodes.size) {
                    if (restoreEpisodeFocus && episodes.any { it.id == focusEpisodeId }) {
                        bringIntoViewRequester.bringIntoView()
                        runCatching { episodeRequester.requestFocus() }
                    }
                }
                // Episodes are composed all at once in a scrolled Column rather than a lazy list,
                // so the target card is always in composition and its requesters are attached
                // wherever it sits.
                episodes.forEach { ep ->
                    val hist = watchHistory[ep.id]
                    // Despite the name, this marks the card whose id equals focusEpisodeId; only
                    // that card carries the focus and bring-into-view requesters.
                    val isPlaying = ep.id == focusEpisodeId
                    episodeCard(
                        episode = ep,
                        entity = hist,
                        seriesId = series.series_id,
                        seriesName = series.name,
                        coverUrl = ep.info?.movie_image ?: series.cover,
                        modifier = if (isPlaying) {
                            Modifier.focusRequester(episodeRequester).bringIntoViewRequester(bringIntoViewRequester)
                        } else {
                            Modifier
                        },
                        onClick = { onEpisodeClick(ep) }
                    )
                    Spacer(modifier = Modifier.height(6.dp))
                }
                Spacer(modifier = Modifier.height(20.dp))
            }
        }
    }
}

/**
 * One episode row: a thumbnail with a progress bar, the episode number, title, watched percentage
 * and plot, an optional download button and a trailing icon.
 */
@Composable
fun episodeCard(
    episode: Episode,
    entity: WatchHistoryEntity?,
    seriesId: Int?,
    seriesName: String,
    coverUrl: String?,
    modifier: Modifier,
    onClick: () -> Unit
) {
    var focused by remember { mutableStateOf(false) }
    // Any history entry counts as watched, even one with zero progress.
    val watched = entity != null
    // Fraction of the episode watched, clamped to 0..1. For position 30000 ms and duration 120000
    // ms it is 0.25, drawn as a quarter-width bar and shown as "25%". A duration of zero or less
    // yields 0 instead of dividing by it.
    val progress = if (entity != null && entity.durationMs > 0L) {
        (entity.positionMs.toFloat() / entity.durationMs).coerceIn(0f, 1f)
    } else {
        0f
    }
    // The caller's modifier comes first, so any focusRequester it carries attaches to this row's
    // focusable. onFocusChanged sits before focusable so it can observe it, and the key handler
    // makes center or Enter act like a tap.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .onFocusChanged { focused = it.isFocused }
            .focusable()
            .onPreviewKeyEvent {
                if (it.type == KeyEventType.KeyDown &&
                    (it.key == Key.DirectionCenter || it.key == Key.Enter || it.key == Key.NumPadEnter)
                ) {
                    onClick()
                    true
                } else {
                    false
                }
            }
            .clickable(onClick = onClick)
            .clip(RoundedCornerShape(10.dp))
            .background(
                if (focused) ColorPalette.accent.copy(alpha = 0.15f)
                else ColorPalette.surfaceVariant.copy(alpha = 0.9f)
            )
            .border(
                width = if (focused) 1.5.dp else 1.dp,
                color = if (focused) ColorPalette.accent
                else if (watched) ColorPalette.accent.copy(alpha = 0.3f)
                else ColorPalette.outline,
                shape = RoundedCornerShape(10.dp)
            )
            .padding(10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .size(70.dp, 50.dp)
                .clip(RoundedCornerShape(6.dp))
                .background(ColorPalette.surface),
            contentAlignment = Alignment.Center
        ) {
            // The thumbnail uses only the episode's own image; coverUrl, which may fall back to
            // the series cover, is passed only to the download action.
            if (!episode.info?.movie_image.isNullOrBlank()) {
                AsyncImage(model = episode.info?.movie_image, contentDescription = null, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
            } else {
                Icon(imageVector = PlayCircleIcons.playCircleOutline(), contentDescription = null, tint = ColorPalette.accent)
            }
            // The bar's track spans the thumbnail width, and the accent fill is scaled by
            // progress.
            if (watched) {
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .fillMaxWidth()
                        .height(3.dp)
                        .background(Color.Black.copy(alpha = 0.5f))
                ) {
                    Box(modifier = Modifier.fillMaxWidth(progress).fillMaxHeight().background(ColorPalette.accent))
                }
            }
        }
        Spacer(modifier = Modifier.width(10.dp))
        Column(modifier = Modifier.weight(1f)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Box(
                    modifier = Modifier
                        .clip(CircleShape)
                        .background(ColorPalette.accent.copy(alpha = 0.18f))
                        .padding(horizontal = 6.dp, vertical = 2.dp)
                ) {
                    // Uses episodeNumber, so episode 3 shows "E3".
                    Text(text = "E${episode.episodeNumber}", color = ColorPalette.accent, fontSize = 9.sp, fontWeight = FontWeight.Bold)
                }
                Spacer(modifier = Modifier.width(6.dp))
                // A weight with fill set to false lets the title shrink to make room for the
                // percentage chip without stretching when it is short.
                Text(
                    text = episode.title,
                    modifier = Modifier.weight(1f, fill = false),
                    color = ColorPalette.textPrimary,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold,
                    maxLines = 1
                )
                if (watched && entity != null) {
                    Spacer(modifier = Modifier.width(6.dp))
                    Row(
                        modifier = Modifier
                            .clip(CircleShape)
                            .background(ColorPalette.accent.copy(alpha = 0.18f))
                            .padding(horizontal = 6.dp, vertical = 2.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(imageVector = HistoryIcon.history, contentDescription = null, modifier = Modifier.size(9.dp), tint = ColorPalette.accent)
                        Spacer(modifier = Modifier.width(3.dp))
                        // Truncates rather than rounds, so 0.999 shows "99%".
                        Text(text = "${(progress * 100).toInt()}%", color = ColorPalette.accent, fontSize = 9.sp, fontWeight = FontWeight.Bold)
                    }
                }
            }
            episode.info?.plot?.takeIf { it.isNotBlank() }?.let {
                Spacer(modifier = Modifier.height(2.dp))
                Text(text = it, color = ColorPalette.textMuted, fontSize = 10.sp, lineHeight = 13.sp, maxLines = 2)
            }
        }
        // Downloads are only offered on devices that are not TVs
        val context = LocalContext.current
        // A missing UiModeManager is treated as not a TV. The button also requires that neither
        // leanback feature is declared, so both checks must pass.
        val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as? UiModeManager
        if (uiModeManager == null || uiModeManager.currentModeType != Configuration.UI_MODE_TYPE_TELEVISION) {
            val packageManager = context.packageManager
            if (!packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK) &&
                !packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK_ONLY)
            ) {
                // The download is keyed "ep_" plus the episode id; the lambda forwards the
                // episode, series id, series name and coverUrl.
                DownloadControl.DownloadButton("ep_" + episode.id, true) {
                    EpisodeFetchCoroutine(episode, seriesId, seriesName, coverUrl)
                }
                Spacer(modifier = Modifier.width(6.dp))
            }
        }
        // The trailing circle uses the accent gradient when focused. The unfocused solid color is
        // written as a two-stop gradient of one color so both branches are Brush values.
        Box(
            modifier = Modifier
                .size(34.dp)
                .clip(CircleShape)
                .background(
                    if (focused) ColorPalette.accentGradient
                    else Brush.linearGradient(listOf(ColorPalette.surfaceAlt, ColorPalette.surfaceAlt))
                ),
            contentAlignment = Alignment.Center
        ) {
            // Shows the replay icon for watched episodes and HideIcon.hide otherwise; the tint
            // switches to the surface color on the focused gradient.
            Icon(
                imageVector = if (watched) ReplayIcon.replay else HideIcon.hide,
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                tint = if (focused) ColorPalette.surface else ColorPalette.accent
            )
        }
    }
}

/**
 * Shows the title and count on the left, then the search field and refresh control. seriesCount is
 * the size of the list passed in, so it reflects the current category and search.
 */
@Composable
fun seriesSearchHeader(title: String, searchQuery: String, onSearchChange: (String) -> Unit, seriesCount: Int, onRefresh: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(text = title, color = ColorPalette.textPrimary, fontSize = 20.sp, fontWeight = FontWeight.Bold)
            Row(verticalAlignment = Alignment.CenterVertically) {
                Box(modifier = Modifier.size(18.dp, 2.dp).background(ColorPalette.accent))
                Spacer(modifier = Modifier.width(6.dp))
                Text(text = "$seriesCount series", color = ColorPalette.textMuted, fontSize = 11.sp, fontWeight = FontWeight.Medium)
            }
        }
        SearchField(searchQuery, onSearchChange, "Buscar serie...")
        Spacer(modifier = Modifier.width(8.dp))
        // onRefresh is the same retry callback the browser uses for errors.
        RetryRow(onRefresh, false)
    }
}

/**
 * Side panel with a focusable back header, a search box that filters categories, and a lazy list
 * of category rows marked as selected or locked. Clicks report the category together with its
 * locked flag and leave the decision to the caller.
 */
@Composable
fun categoryPanel(
    categories: List<XtreamCategory>,
    selectedCategoryId: String?,
    onCategoryClick: (XtreamCategory, Boolean) -> Unit,
    onBack: () -> Unit,
    isLargeScreen: Boolean,
    headerFocusLocked: Boolean,
    modifier: Modifier
) {
    Column(
        modifier = modifier
            .fillMaxHeight()
            .width(if (isLargeScreen) 260.dp else 180.dp)
            .background(Brush.verticalGradient(listOf(ColorPalette.surfaceVariant, ColorPalette.surfaceAlt)))
            .border(
                1.dp,
                Brush.verticalGradient(listOf(ColorPalette.accent.copy(alpha = 0.2f), Color.Transparent)),
                RoundedCornerShape(0.dp)
            )
    ) {
        // Despite the name, this tracks whether the back header has focus, and it drives the
        // header's highlight.
        var categorySearchActive by remember { mutableStateOf(false) }
        // The header cannot take focus while headerFocusLocked is true; otherwise center, Enter or
        // a tap calls onBack.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .onFocusChanged { categorySearchActive = it.isFocused }
                .focusProperties { canFocus = !headerFocusLocked }
                .focusable()
                .onPreviewKeyEvent {
                    if (it.type == KeyEventType.KeyDown &&
                        (it.key == Key.DirectionCenter || it.key == Key.Enter || it.key == Key.NumPadEnter)
                    ) {
                        onBack()
                        true
                    } else {
                        false
                    }
                }
                .background(if (categorySearchActive) ColorPalette.accent.copy(alpha = 0.25f) else Color.Transparent)
                .border(
                    if (categorySearchActive) 2.dp else 0.dp,
                    if (categorySearchActive) ColorPalette.accent else Color.Transparent,
                    RoundedCornerShape(0.dp)
                )
                .clickable { onBack() }
                .padding(horizontal = 14.dp, vertical = 14.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null, modifier = Modifier.size(20.dp), tint = ColorPalette.accent)
            Spacer(modifier = Modifier.width(10.dp))
            Column {
                Text(text = "SERIES", color = ColorPalette.accent, fontSize = 9.sp, fontWeight = FontWeight.Bold, letterSpacing = 2.sp)
                Text(text = "Categorías", color = ColorPalette.textPrimary, fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
            }
        }
        HorizontalDivider(thickness = 1.dp, color = ColorPalette.outline)
        var categorySearchText by remember { mutableStateOf("") }
        val fieldFocusRequester = remember { FocusRequester() }
        // Counter bumped on each search submit; starting at 0 lets the effect skip the first
        // composition.
        var keyboardTick by remember { mutableIntStateOf(0) }
        // Each submitted search moves focus to the first matching category
        LaunchedEffect(keyboardTick) {
            // Does nothing when no category matches, since the requester is then attached to
            // nothing and runCatching absorbs the failure.
            if (keyboardTick > 0) runCatching { fieldFocusRequester.requestFocus() }
        }
        CategorySearch.SearchBox(categorySearchText, { categorySearchText = it }, isLargeScreen) { keyboardTick++ }
        val query = categorySearchText
        // Recomputed only when the categories or the query change. matchingIndices returns
        // positions in the name list, and filterIndexed keeps the categories at those positions in
        // their original order.
        val filtered = remember(categories, query) {
            val tokens = categories.map { it.category_name }
            val sequence = CategorySearch.matchingIndices(categorySearchText, tokens)
            categories.filterIndexed { i, _ -> sequence.contains(i) }
        }
        // With no matches, this text is shown and the list below is empty.
        if (filtered.isEmpty()) {
            Text(
                text = "Sin resultados",
                modifier = Modifier.padding(horizontal = 14.dp, vertical = 12.dp),
                color = ColorPalette.textMuted,
                fontSize = 11.sp
            )
        }
        // Locked ids come from a shared flow, so locking or unlocking elsewhere recomposes the
        // rows.
        val lockedIds by CategoryLocks.lockedIds.collectAsState()
        LazyColumn(contentPadding = PaddingValues(vertical = 6.dp)) {
            itemsIndexed(filtered) { index, category ->
                val locked = lockedIds.contains(category.category_id)
                // Only the first visible row gets the search focus target. The click passes the
                // locked flag so the browser can ask for confirmation first.
                CategoryHeader(
                    category,
                    category.category_id == selectedCategoryId,
                    locked,
                    if (index == 0) Modifier.focusRequester(fieldFocusRequester) else Modifier
                ) { onCategoryClick(category, locked) }
            }
        }
    }
}

/**
 * Route that connects SeriesViewModel to the screens. It collects the UI state, refreshes history
 * on resume, closes the open series on system back, crossfades between browser and detail, and
 * shows a resume panel for episodes with saved progress. The view model defaults to the instance
 * held by the app object.
 */
@Composable
fun seriesDetailRoute(
    isLargeScreen: Boolean,
    navigator: VodNavigator,
    detailActions: DetailActions,
    model: SeriesViewModel = VelvaVexApp.instance.seriesViewModel
) {
    val uiState by model.ui.collectAsState()
    var selectedEpisode by remember { mutableStateOf<Episode?>(null) }
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the selected series so the observer refreshes the current one, and it is removed on
    // dispose. A newly added observer is brought up to the current lifecycle state, so while the
    // screen is resumed it also refreshes once right after a series is opened.
    DisposableEffect(lifecycleOwner, uiState.selectedSeries) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                uiState.selectedSeries?.let { model.refreshWatchHistory(it) }
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
    // Enabled only while a series is open, so in the browser back goes to outer handlers or to the
    // back header.
    BackHandler(enabled = uiState.selectedSeries != null) { model.closeSeries() }
    // The content lambda uses its own selected value, not uiState.selectedSeries, so during the
    // fade the outgoing detail keeps showing its series.
    AnimatedContent(
        targetState = uiState.selectedSeries,
        transitionSpec = { fadeIn() togetherWith fadeOut() },
        label = "series-detail"
    ) { selected ->
        if (selected == null) {
            // Positional wiring: back returns through the navigator, a long press toggles the
            // favorite, and retry doubles as refresh.
            seriesBrowser(
                uiState,
                isLargeScreen,
                { navigator.back() },
                model::selectCategory,
                model::setSearchQuery,
                model::toggleFavorite,
                model::openSeries,
                model::retry
            )
        } else {
            // focusEpisodeId is the last played episode and restoring is always on, so returning
            // to the detail focuses that episode when it is in the selected season.
            seriesDetail(
                selected,
                uiState.seriesInfo,
                uiState.isLoadingInfo,
                uiState.selectedSeason,
                model::selectSeason,
                uiState.isFavorite,
                uiState.watchHistory,
                uiState.lastEpisodeId,
                true,
                { ep ->
                    if (uiState.watchHistory[ep.id] != null) {
                        // An episode with history opens the resume panel below; an episode without
                        // history starts at position 0.
                        selectedEpisode = ep
                    } else {
                        model.playEpisode(selected, ep, 0L, detailActions)
                    }
                },
                { model.toggleFavorite(selected) },
                { model.closeSeries() }
            )
        }
    }
    // History and the series are read again from the current state; if either is null, the panel
    // is not shown.
    selectedEpisode?.let { ep ->
        val hist = uiState.watchHistory[ep.id]
        val s = uiState.selectedSeries
        if (hist != null && s != null) {
            // The subtitle is built from the season and episode numbers. The first action resumes
            // from the saved position, the second restarts from 0, and the third only dismisses.
            // Each clears selectedEpisode first so the panel closes.
            SeriesPlayerPanel(
                s.name,
                "Temporada ${ep.seasonNumber} · Episodio ${ep.episodeNumber}",
                hist.positionMs,
                hist.durationMs,
                {
                    selectedEpisode = null
                    model.playEpisode(s, ep, hist.positionMs, detailActions)
                },
                {
                    selectedEpisode = null
                    model.playEpisode(s, ep, 0L, detailActions)
                },
                { selectedEpisode = null }
            )
        }
    }
}
