/*
 * Shows a favorites screen that reads grouped favorites from FavoritesViewModel, lets the user
 * switch between live channels, movies and series with chips, and shows the chosen group as a grid
 * of cards or as an empty-state message. Data flows from the view model's ui state, through the
 * local filter state that picks one list, into LazyVerticalGrid items that each render a
 * FavoriteCard. Card clicks go back to the caller through onItemClick. Each interactive element
 * tracks its own focus flag to restyle itself and treats key-up of Enter or DirectionCenter like a
 * click, so it works with a remote as well as touch.
 */
@file:JvmName("FavoritesComponents")

package unnamed

import androidx.compose.animation.core.animateFloatAsState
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
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.compose.runtime.collectAsState
import coil.compose.AsyncImage
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.LiveTv
import androidx.compose.material.icons.filled.Movie

import com.velvavex.smarters.data.local.FavoriteEntity
import com.velvavex.smarters.data.model.StreamType
import com.velvavex.smarters.ui.favorites.FavoritesViewModel

/**
 * Top-level screen; isWide only changes the minimum grid cell width, while onBack and onItemClick
 * are the only ways this screen reports user actions.
 */
@Composable
fun FavoritesScreen(isWide: Boolean, onBack: () -> Unit, onItemClick: (FavoriteEntity) -> Unit, vm: FavoritesViewModel = viewModel()) {
    // collectAsState recomposes the screen on each new ui emission, so counts, chips and the grid
    // all follow the view model.
    val s by vm.ui.collectAsState()
    // The filter is held with remember, not saved state, so it starts again at LIVE whenever the
    // screen re-enters composition.
    var filter by remember { mutableStateOf(StreamType.LIVE) }
    // The else branch gives an empty list for any other StreamType value; the chips on this screen
    // only ever set the three handled values.
    val list = when (filter) { StreamType.LIVE -> s.live; StreamType.VOD -> s.vod; StreamType.SERIES -> s.series; else -> emptyList() }
    Box(Modifier.fillMaxSize().background(ColorPalette.background)) {
        // A translucent-ended gradient layer drawn over the solid background and behind the
        // content column.
        Box(Modifier.fillMaxSize().background(Brush.linearGradient(listOf(Color(0xFF12100A), ColorPalette.background, Color(0xFF0A0A0F)))))
        // safeDrawing insets keep the header and grid clear of system bars and display cutouts.
        Column(Modifier.fillMaxSize().windowInsetsPadding(WindowInsets.safeDrawing)) {
            Row(Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                var backFocused by remember { mutableStateOf(false) }
                // onFocusChanged sits before focusable so it sees that node's focus. Only a key-up
                // of Enter or DirectionCenter calls onBack and is consumed; key-down returns false
                // and passes on.
                Box(
                    Modifier.size(40.dp)
                        .onFocusChanged { backFocused = it.isFocused }
                        .focusable()
                        .onPreviewKeyEvent { if (it.type == KeyEventType.KeyUp && (it.key == Key.Enter || it.key == Key.DirectionCenter)) { onBack(); true } else false }
                        .clip(ShapeHolder.shape())
                        .background(if (backFocused) ColorPalette.accent.copy(alpha = 0.25f) else ColorPalette.surface)
                        .border((if (backFocused) 2 else 1).dp, if (backFocused) ColorPalette.accent else ColorPalette.accent.copy(alpha = 0.3f), ShapeHolder.shape())
                        .clickable(onClick = onBack),
                    Alignment.Center
                ) { Icon(Icons.AutoMirrored.Filled.ArrowBack, null, Modifier.size(18.dp), tint = ColorPalette.accent) }
                Spacer(Modifier.width(14.dp))
                Box(Modifier.size(42.dp).clip(RoundedCornerShape(12.dp)).background(Brush.linearGradient(listOf(ColorPalette.accent.copy(alpha = 0.25f), ColorPalette.accent.copy(alpha = 0.08f)))).border(1.dp, ColorPalette.accent.copy(alpha = 0.45f), RoundedCornerShape(12.dp)), Alignment.Center) { Icon(FavoriteIcon.favorite, null, Modifier.size(22.dp), tint = ColorPalette.accent) }
                Spacer(Modifier.width(12.dp))
                // weight(1f) takes the leftover row width, which pushes the count column to the
                // right edge.
                Column(Modifier.weight(1f)) { Text("MI COLECCIÓN", color = ColorPalette.accent, fontSize = 10.sp, fontWeight = FontWeight.Bold, letterSpacing = 2.sp); Text("Favoritos", color = ColorPalette.textPrimary, fontSize = 22.sp, fontWeight = FontWeight.Black, letterSpacing = (-0.5).sp) }
                // The total counts all three lists whatever the filter is, e.g. 3 channels, 5
                // movies and 2 series show 10.
                Column(horizontalAlignment = Alignment.End) { Text("${s.live.size + s.vod.size + s.series.size}", color = ColorPalette.accent, fontSize = 22.sp, fontWeight = FontWeight.Black); Text("guardados", color = ColorPalette.textMuted, fontSize = 9.sp, letterSpacing = 1.sp) }
            }
            // Each chip gets its own list size and a selected flag; its lambda only changes
            // filter, and the new list is picked on the next recomposition.
            Row(Modifier.padding(horizontal = 16.dp).clip(ShapeHolder.shape()).background(ColorPalette.surface).padding(4.dp), horizontalArrangement = Arrangement.spacedBy(4.dp)) { FilterChip("Canales", Icons.Filled.LiveTv, s.live.size, filter == StreamType.LIVE) { filter = StreamType.LIVE }; FilterChip("Películas", Icons.Filled.Movie, s.vod.size, filter == StreamType.VOD) { filter = StreamType.VOD }; FilterChip("Series", SeriesIcon.series, s.series.size, filter == StreamType.SERIES) { filter = StreamType.SERIES } }
            Spacer(Modifier.height(16.dp))
            Box(Modifier.weight(1f).fillMaxWidth()) {
                // The empty state takes the current filter so its hint matches the selected group.
                if (list.isEmpty()) EmptyFavoritesState(filter)
                else {
                    // The requester is remembered inside the non-empty branch and is attached only
                    // to the first card below.
                    val focusRequester = remember { FocusRequester() }
                    // Moves focus to the first card whenever the list or the filter changes
                    LaunchedEffect(list.size, filter) { if (list.isNotEmpty()) runCatching { focusRequester.requestFocus() } }
                    // Adaptive fits as many columns as allowed, with a minimum width of 200/140 dp
                    // for live channels and 150/100 dp for posters. For example, a 1000 dp wide
                    // area loses 32 dp to padding, and (968 + 10) / (200 + 10) gives 4 columns.
                    // Only index 0 carries the focus requester.
                    LazyVerticalGrid(GridCells.Adaptive((if (filter == StreamType.LIVE) (if (isWide) 200 else 140) else (if (isWide) 150 else 100)).dp), contentPadding = PaddingValues(16.dp, 4.dp), verticalArrangement = Arrangement.spacedBy(12.dp), horizontalArrangement = Arrangement.spacedBy(10.dp)) { itemsIndexed(list) { index, item -> FavoriteCard(item, filter == StreamType.LIVE, { onItemClick(item) }, if (index == 0) Modifier.focusRequester(focusRequester) else Modifier) } }
                }
            }
        }
    }
}

/**
 * A selectable tab: selected draws the accent gradient and dark content, and count adds a small
 * badge.
 */
@Composable fun FilterChip(label: String, icon: ImageVector, count: Int, selected: Boolean, onClick: () -> Unit) {
    var foc by remember { mutableStateOf(false) }
    // An unselected chip still gets a Brush, fully transparent, so both branches call the same
    // background overload. The border is 1 dp only when the chip is focused and not selected. The
    // ripple is disabled, so focus is shown only by that border.
    Box(
        Modifier.onFocusChanged { foc = it.isFocused }
            .focusable()
            .onPreviewKeyEvent { if (it.type == KeyEventType.KeyUp && (it.key == Key.Enter || it.key == Key.DirectionCenter)) { onClick(); true } else false }
            .clip(ShapeHolder.shape())
            .background(if (selected) ColorPalette.accentGradient else Brush.horizontalGradient(listOf(Color.Transparent, Color.Transparent)))
            .border(if (foc && !selected) 1.dp else 0.dp, ColorPalette.accent, ShapeHolder.shape())
            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = onClick)
            .padding(horizontal = 14.dp, vertical = 10.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(icon, null, tint = if (selected) ColorPalette.background else ColorPalette.textSecondary, modifier = Modifier.size(14.dp))
            Spacer(Modifier.width(6.dp)); Text(label, color = if (selected) ColorPalette.background else ColorPalette.textSecondary, fontSize = 11.sp, fontWeight = if (selected) FontWeight.Bold else FontWeight.Medium)
            // The badge is left out when the count is zero, so empty groups show just icon and
            // label.
            if (count > 0) { Spacer(Modifier.width(6.dp)); Box(Modifier.clip(ShapeHolder.shape()).background(if (selected) ColorPalette.background.copy(alpha = 0.2f) else ColorPalette.accent.copy(alpha = 0.18f)).padding(horizontal = 6.dp, vertical = 1.dp)) { Text("$count", color = if (selected) ColorPalette.background else ColorPalette.accent, fontSize = 9.sp, fontWeight = FontWeight.Bold) } }
        }
    }
}

/**
 * Draws one favorite as a landscape logo tile when wide is true (live channels) or as a 2:3 poster
 * otherwise. The caller's modifier goes first so a focusRequester in it targets this card's
 * focusable.
 */
@Composable fun FavoriteCard(entity: FavoriteEntity, wide: Boolean, onClick: () -> Unit, modifier: Modifier) {
    var focused by remember { mutableStateOf(false) }
    // Focus animates the scale toward 1.05. scale only changes drawing, not the layout size, so
    // grid spacing is unaffected.
    val scale by animateFloatAsState(if (focused) 1.05f else 1.0f, label = "s")
    if (wide) {
        // Here scale comes before clip, background and border, so the frame and its 2 dp focused
        // accent border grow together with the content.
        Column(
            modifier.fillMaxWidth()
                .scale(scale)
                .onFocusChanged { focused = it.isFocused }
                .focusable()
                .onPreviewKeyEvent { if (it.type == KeyEventType.KeyUp && (it.key == Key.Enter || it.key == Key.DirectionCenter)) { onClick(); true } else false }
                .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = onClick)
                .clip(RoundedCornerShape(12.dp))
                .background(Brush.verticalGradient(listOf(ColorPalette.surface, ColorPalette.card)))
                .border(if (focused) 2.dp else 1.dp, if (focused) ColorPalette.accent else ColorPalette.divider, RoundedCornerShape(12.dp))
        ) {
            // 14 dp padding in a 90 dp box leaves 62 dp of height for the logo. Fit keeps the
            // whole image visible instead of cropping it.
            Box(Modifier.fillMaxWidth().height(90.dp).padding(14.dp), Alignment.Center) {
                AsyncImage(model = entity.icon, contentDescription = entity.name, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Fit)
                // The FAV badge is drawn after the image, so it sits on top in the box's top-end
                // corner.
                Box(Modifier.align(Alignment.TopEnd).clip(ShapeHolder.shape()).background(ColorPalette.accent.copy(alpha = 0.95f)).padding(horizontal = 6.dp, vertical = 2.dp)) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Icon(FavoriteIcon.favorite, null, Modifier.size(8.dp), tint = ColorPalette.background)
                        Spacer(Modifier.width(3.dp))
                        Text("FAV", color = ColorPalette.background, fontSize = 7.sp, fontWeight = FontWeight.Black, letterSpacing = 1.sp)
                    }
                }
            }
            HorizontalDivider(thickness = 1.dp, color = ColorPalette.divider)
            // The name is cut to one line to keep every landscape tile the same height.
            Text(entity.name, Modifier.padding(8.dp), color = ColorPalette.textPrimary, fontSize = 11.sp, fontWeight = FontWeight.SemiBold, maxLines = 1)
        }
    } else {
        // The poster variant keeps the frame on the image box, so focus scales the whole column,
        // including the title.
        Column(
            modifier.scale(scale)
                .onFocusChanged { focused = it.isFocused }
                .focusable()
                .onPreviewKeyEvent { if (it.type == KeyEventType.KeyUp && (it.key == Key.Enter || it.key == Key.DirectionCenter)) { onClick(); true } else false }
                .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = onClick)
        ) {
            // The 2:3 ratio sets the height from the cell width, e.g. a 100 dp cell gives a 150 dp
            // tall poster.
            Box(Modifier.aspectRatio(2f / 3f).fillMaxWidth().clip(RoundedCornerShape(10.dp)).background(ColorPalette.card).border(if (focused) 2.dp else 1.dp, if (focused) ColorPalette.accent else ColorPalette.divider, RoundedCornerShape(10.dp))) {
                // Crop fills the frame and trims any overflow instead of leaving bars.
                AsyncImage(model = entity.icon, contentDescription = entity.name, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
                // The shade stays transparent down to 70% of the height and then darkens toward
                // the bottom edge.
                Box(Modifier.fillMaxSize().background(Brush.verticalGradient(0.0f to Color.Transparent, 0.7f to Color.Transparent, 1.0f to ColorPalette.background.copy(alpha = 0.7f))))
                Box(Modifier.align(Alignment.TopEnd).padding(5.dp).size(22.dp).clip(ShapeHolder.shape()).background(ColorPalette.accent.copy(alpha = 0.95f)), Alignment.Center) {
                    Icon(FavoriteIcon.favorite, null, Modifier.size(11.dp), tint = ColorPalette.background)
                }
            }
            Spacer(Modifier.height(4.dp))
            // The title turns accent while focused and may wrap to two lines, with lineHeight
            // keeping them tight.
            Text(entity.name, color = if (focused) ColorPalette.accent else ColorPalette.textPrimary, fontSize = 11.sp, fontWeight = FontWeight.Medium, lineHeight = 13.sp, maxLines = 2)
        }
    }
}

/**
 * Centers a placeholder icon, a fixed title and a hint chosen by type. Any StreamType other than
 * the three handled ones gets an empty hint string.
 */
@Composable fun EmptyFavoritesState(type: StreamType) { Column(Modifier.fillMaxSize().padding(40.dp), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) { Box(Modifier.size(80.dp).clip(ShapeHolder.shape()).background(ColorPalette.card).border(1.dp, ColorPalette.accent.copy(alpha = 0.3f), ShapeHolder.shape()), Alignment.Center) { Icon(FavoriteIcons.getFavoriteBorder(), null, modifier = Modifier.size(36.dp), tint = ColorPalette.accent) }; Spacer(Modifier.height(14.dp)); Text("Sin favoritos aún", color = ColorPalette.textPrimary, fontSize = 15.sp, fontWeight = FontWeight.SemiBold); Spacer(Modifier.height(4.dp)); Text(when (type) { StreamType.LIVE -> "Agrega canales tocando el corazón ♥"; StreamType.VOD -> "Agrega películas tocando el corazón ♥"; StreamType.SERIES -> "Agrega series tocando el corazón ♥"; else -> "" }, color = ColorPalette.textMuted, fontSize = 12.sp, fontWeight = FontWeight.Normal) } }

