/*
 * Builds a search screen for D-pad and touch input. The top bar has a back button and a search
 * field. Below it the screen shows either a centered empty or loading state, or horizontal rows of
 * result cards. SearchScreen collects the view model's UI state and passes every text edit to
 * viewModel.search and the clear button to clearSearch. It then picks what to show from query,
 * isSearching, loadedCount and the three result lists. SearchField keeps a local searchActive flag
 * that moves input between its outer row and its inner text field and shows or hides the soft
 * keyboard. Each card handles DPAD_CENTER and ENTER itself as well as clicks, and
 * CategorySearchHandler adds a header and a row for each non-empty list.
 */
@file:JvmName("SearchScreens")

package unnamed

import android.view.KeyEvent
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.SearchOff
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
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
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.nativeKeyCode
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImage
import com.velvavex.smarters.data.model.XtreamLiveStream
import com.velvavex.smarters.data.model.XtreamVodStream
import com.velvavex.smarters.data.model.XtreamSeries
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.LiveTv
import androidx.compose.material.icons.filled.Movie
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.VideoLibrary
import kotlinx.serialization.json.JsonPrimitive
import com.velvavex.smarters.ui.search.SearchViewModel

/**
 * Renders a pill-shaped search box whose text is owned by the caller. Every edit goes out through
 * onSearch and the field displays whatever query comes back in, so the caller must feed the new
 * value back or typing shows nothing. The requester passed in is attached to the outer row. The
 * inner text field has its own requester.
 */
@Composable
fun SearchField(
    query: String,
    onSearch: (String) -> Unit,
    onClearSearch: () -> Unit,
    requester: FocusRequester,
    autoFocus: Boolean,
    modifier: Modifier
) {
    // Reflects only whether the outer row itself is focused, because onFocusChanged sits right
    // before the row's focusable. When the inner field holds focus this is false, which is why the
    // border also checks searchActive.
    var focused by remember { mutableStateOf(false) }
    // While inactive the row itself takes D-pad focus; once active the text field is enabled and focused.
    var searchActive by remember { mutableStateOf(autoFocus) }

    // Separate from requester so that focusing the row from outside does not open the field. Only
    // the effect below uses it, once searchActive turns true.
    val textFieldFocusRequester = remember { FocusRequester() }
    // Can be null. Both uses go through ?. so showing or hiding the keyboard then does nothing.
    val keyboardController = LocalSoftwareKeyboardController.current

    LaunchedEffect(Unit) {
        if (autoFocus) {
            kotlinx.coroutines.delay(150)
            searchActive = true
        }
    }

    // Restarts each time searchActive changes. The 50 ms pause lets recomposition enable the text
    // field (enabled = searchActive) before focus is requested on it and the keyboard is shown.
    // Turning the flag off only hides the keyboard.
    LaunchedEffect(searchActive) {
        if (searchActive) {
            kotlinx.coroutines.delay(50)
            textFieldFocusRequester.requestFocus()
            keyboardController?.show()
        } else {
            keyboardController?.hide()
        }
    }

    // Shared by the D-pad handler and the touch clickable, so both paths activate the field the
    // same way.
    val activateSearch = {
        searchActive = true
    }

    // Order of modifiers matters here. focusRequester and onFocusChanged come before focusable so
    // they bind to it, and clip precedes background and border so both follow the circle. The
    // border is 2 dp in full accent while focused or active, and otherwise 1 dp at 30% alpha.
    // clickable gives touch the same activation as the D-pad center.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .fillMaxWidth()
            .height(48.dp)
            .focusRequester(requester)
            .onFocusChanged { focused = it.isFocused }
            .focusable(enabled = !searchActive)
            .onPreviewKeyEvent { key ->
                when (key.key.nativeKeyCode) {
                    // Preview handlers run from the outside in, so this sees center and enter
                    // before the text field does. While inactive it activates on KeyDown only and
                    // consumes both down and up, so one press activates once. While active it
                    // returns false so the keys reach the text field's handler, which ends
                    // editing.
                    KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> {
                        if (!searchActive) {
                            if (key.type == KeyEventType.KeyDown) activateSearch()
                            true
                        } else {
                            false
                        }
                    }
                    else -> false
                }
            }
            .clip(CircleShape)
            .background(ColorPalette.surface)
            .border(
                if (focused || searchActive) 2.dp else 1.dp,
                if (focused || searchActive) ColorPalette.accent else ColorPalette.accent.copy(alpha = 0.3f),
                CircleShape
            )
            .clickable { activateSearch() }
            .padding(horizontal = 14.dp)
    ) {
        // Decorative, so contentDescription is null.
        Icon(
            imageVector = SearchIconVector.icon(),
            contentDescription = null,
            modifier = Modifier.size(18.dp),
            tint = ColorPalette.accent
        )
        Spacer(Modifier.width(10.dp))
        // Disabled while searchActive is false, so it cannot take focus or input then and D-pad
        // focus rests on the row. weight(1f) lets it fill the width left after the icon and the
        // clear button.
        BasicTextField(
            value = query,
            onValueChange = onSearch,
            modifier = Modifier
                .weight(1f)
                .focusRequester(textFieldFocusRequester)
                .onPreviewKeyEvent { key ->
                    when (key.key.nativeKeyCode) {
                        // Left and right are consumed, so while editing they neither move focus
                        // out of the field nor move the text cursor.
                        KeyEvent.KEYCODE_DPAD_LEFT -> true
                        KeyEvent.KEYCODE_DPAD_RIGHT -> true
                        // Center or enter ends editing on KeyDown and consumes both down and up.
                        // Setting searchActive false disables the field, makes the row focusable
                        // again and hides the keyboard through the effect above. The IME search
                        // and done actions do the same.
                        KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> {
                            if (key.type == KeyEventType.KeyDown) searchActive = false
                            true
                        }
                        else -> false
                    }
                },
            enabled = searchActive,
            singleLine = true,
            textStyle = TextStyle(
                color = ColorPalette.textPrimary,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium
            ),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Search
            ),
            keyboardActions = KeyboardActions(
                onSearch = { searchActive = false },
                onDone = { searchActive = false }
            ),
            cursorBrush = SolidColor(ColorPalette.accent),
            decorationBox = { innerTextField ->
                Box {
                    // The placeholder is drawn only while the query is empty. innerTextField is
                    // still drawn after it so the cursor and typed text appear on top.
                    if (query.isEmpty()) {
                        Text(
                            "Escribe para buscar...",
                            color = ColorPalette.textSecondary,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium
                        )
                    }
                    innerTextField()
                }
            }
        )
        // The clear button appears only when there is text, so an empty query shows no clear
        // control.
        if (query.isNotEmpty()) {
            Spacer(Modifier.width(8.dp))
            Box(
                modifier = Modifier
                    .size(24.dp)
                    .clip(CircleShape)
                    .background(ColorPalette.surfaceVariant)
                    .clickable {
                        // Clears the query through the caller, then leaves edit mode so the
                        // keyboard is hidden and the field is disabled again.
                        onClearSearch()
                        searchActive = false
                    },
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    imageVector = CheckIcon.clear(),
                    contentDescription = "Limpiar",
                    modifier = Modifier.size(12.dp),
                    tint = ColorPalette.textSecondary
                )
            }
        }
    }
}

/**
 * Fills the available space and centers a 72 dp circular badge, a title and an optional subtitle.
 * While isLoading is true the badge shows a spinner instead of icon, but icon must still be
 * passed.
 */
@Composable
fun EmptyState(
    icon: ImageVector,
    title: String,
    subtitle: String?,
    isLoading: Boolean = false
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Box(
                modifier = Modifier
                    .size(72.dp)
                    .clip(CircleShape)
                    .background(ColorPalette.accent.copy(alpha = 0.12f))
                    .border(1.dp, ColorPalette.accent.copy(alpha = 0.3f), CircleShape),
                contentAlignment = Alignment.Center
            ) {
                // The spinner keeps the same 32 dp size as the icon, so the badge does not change
                // size between the two states.
                if (isLoading) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(32.dp),

                        color = ColorPalette.accent,
                        strokeWidth = 2.dp
                    )
                } else {
                    Icon(
                        imageVector = icon,
                        contentDescription = null,
                        modifier = Modifier.size(32.dp),
                        tint = ColorPalette.accent
                    )
                }
            }
            Spacer(Modifier.height(16.dp))
            Text(
                title,
                color = ColorPalette.textPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold
            )
            // Null, empty and whitespace-only subtitles all skip both the spacer and the text, so
            // the title alone stays centered.
            if (subtitle != null && subtitle.isNotBlank()) {
                Spacer(Modifier.height(4.dp))
                Text(
                    subtitle,
                    color = ColorPalette.textSecondary,
                    fontSize = 12.sp
                )
            }
        }
    }
}

/**
 * The default viewModel() returns the SearchViewModel kept by the current ViewModelStoreOwner, so
 * its state survives recomposition. The three click callbacks are passed on unchanged to the
 * result cards.
 */
@Composable
fun SearchScreen(
    showAppBar: Boolean,
    onBack: () -> Unit,
    onChannelClick: (XtreamLiveStream) -> Unit,
    onStreamClick: (XtreamVodStream) -> Unit,
    onVodClick: (XtreamSeries) -> Unit,
    viewModel: SearchViewModel = viewModel()
) {
    // Each new value from ui recomposes this screen and drives both the field's text and the
    // branch chosen below.
    val state by viewModel.ui.collectAsState()
    val searchFocusRequester = remember { FocusRequester() }

    // Runs once. After 250 ms it requests focus through the requester that SearchField attaches to
    // its outer row.
    LaunchedEffect(Unit) {
        kotlinx.coroutines.delay(250)
        searchFocusRequester.requestFocus()
    }

    // Padding by safeDrawing insets keeps the content clear of system bars and display cutouts.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(ColorPalette.background)
            .windowInsetsPadding(WindowInsets.safeDrawing),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 20.dp, vertical = 14.dp)
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Kept inside the Row so the back button's highlight is independent of the search
                // field's.
                var backFocused by remember { mutableStateOf(false) }
                // The back button handles center and enter on KeyDown and consumes the matching
                // KeyUp too. Touch goes through clickable. Both paths call onBack. Its background
                // and border switch to accent while focused.
                Box(
                    modifier = Modifier
                        .size(42.dp)
                        .onFocusChanged { backFocused = it.isFocused }
                        .focusable()
                        .onPreviewKeyEvent { key ->
                            when (key.key.nativeKeyCode) {
                                KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> {
                                    if (key.type == KeyEventType.KeyDown) onBack()
                                    true
                                }
                                else -> false
                            }
                        }
                        .clip(CircleShape)
                        .background(if (backFocused) ColorPalette.accent.copy(alpha = 0.25f) else ColorPalette.surface)
                        .border(
                            if (backFocused) 2.dp else 1.dp,
                            if (backFocused) ColorPalette.accent else ColorPalette.accent.copy(alpha = 0.3f),
                            CircleShape
                        )
                        .clickable(onClick = onBack),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                        contentDescription = null,
                        modifier = Modifier.size(18.dp),
                        tint = ColorPalette.accent
                    )
                }
                Spacer(Modifier.width(12.dp))
                // The field shows state.query, so edits appear only after viewModel.search updates
                // the state. autoFocus true makes it start active with the keyboard requested.
                SearchField(
                    query = state.query,
                    onSearch = viewModel::search,
                    onClearSearch = viewModel::clearSearch,
                    requester = searchFocusRequester,
                    autoFocus = true,
                    modifier = Modifier.weight(1f)
                )
            }
            Spacer(Modifier.height(14.dp))

            // Branch order matters. A blank query always shows the intro state, even while a
            // search runs. isSearching is checked next, so a search in progress shows the spinner
            // instead of results. Only then are three empty lists read as no results. For example,
            // query "ab", not searching, with two movies and no channels or series, falls to the
            // else branch and shows only the movie row.
            when {
                // While loadedCount is below 3 the badge spins and the subtitle reports progress.
                // For example, loadedCount 1 gives "Cargando catálogo... 1 de 3". From 3 on, the
                // search icon and the fixed subtitle show.
                state.query.isBlank() -> EmptyState(
                    icon = SearchIconVector.icon(),
                    title = "Busca en todo el contenido",
                    subtitle = if (state.loadedCount < 3) "Cargando catálogo... ${state.loadedCount} de 3" else "Películas, series y canales en vivo",
                    isLoading = state.loadedCount < 3
                )
                state.isSearching -> EmptyState(
                    icon = SearchIconVector.icon(),
                    title = "Buscando...",
                    subtitle = null,
                    isLoading = true
                )

                // The subtitle quotes the raw query as typed, including surrounding spaces.
                state.query.isNotBlank() &&
                        state.channels.isEmpty() &&
                        state.streams.isEmpty() &&
                        state.vods.isEmpty() ->
                    EmptyState(
                        icon = Icons.Default.SearchOff,
                        title = "Sin resultados",
                        subtitle = "No encontré nada para \"${state.query}\"",
                        isLoading = false
                    )

                else -> SearchResults(
                    state = state,
                    onChannelClick = onChannelClick,
                    onStreamClick = onStreamClick,
                    onVodClick = onVodClick
                )
            }
        }
    }
}

/**
 * Lays the sections out in a vertical lazy list with 14 dp between items. Each section is a header
 * item followed by an item holding a horizontal LazyRow.
 */
@Composable
fun SearchResults(
    state: SearchUiState,
    onChannelClick: (XtreamLiveStream) -> Unit,
    onStreamClick: (XtreamVodStream) -> Unit,
    onVodClick: (XtreamSeries) -> Unit
) {
    LazyColumn(verticalArrangement = Arrangement.spacedBy(14.dp)) {
        CategorySearchHandler(
            state = state,
            onStreamClick = onStreamClick,
            onChannelClick = onChannelClick,
            onVodClick = onVodClick
        )
    }
}

/**
 * Draws a 3 by 14 dp colored bar, an icon, a letter-spaced title and a count pill, all in color.
 * The pill uses the same color at 18% alpha behind the number.
 */
@Composable
fun SectionHeader(icon: ImageVector, title: String, count: Int, color: Color) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Box(modifier = Modifier
            .width(3.dp)
            .height(14.dp)
            .clip(CircleShape)
            .background(color))
        Spacer(Modifier.width(7.dp))
        Icon(icon, null, modifier = Modifier.size(13.dp), tint = color)
        Spacer(Modifier.width(5.dp))
        Text(
            title,
            color = color,
            fontSize = 11.sp,
            fontWeight = FontWeight.Bold,
            letterSpacing = 2.sp
        )
        Spacer(Modifier.width(8.dp))
        Box(
            modifier = Modifier
                .clip(CircleShape)
                .background(color.copy(alpha = 0.18f))
                .padding(horizontal = 6.dp, vertical = 2.dp)
        ) {
            Text(count.toString(), color = color, fontSize = 9.sp, fontWeight = FontWeight.Bold)
        }
    }
}

/**
 * A fixed 130 by 150 dp card. Its top 95 dp hold the padded logo, then a divider, then the name in
 * the remaining height, clipped to two lines. Center or enter acts on KeyDown and consumes both
 * down and up, like the other cards.
 */
@Composable
fun StreamCard(stream: XtreamLiveStream, onClick: () -> Unit) {
    var focused by remember { mutableStateOf(false) }
    // clip comes before background and border so both follow the 12 dp rounded corners.
    // onFocusChanged before focusable makes focused track this card.
    Column(
        modifier = Modifier
            .width(130.dp)
            .height(150.dp)
            .onFocusChanged { focused = it.isFocused }
            .focusable()
            .onPreviewKeyEvent { key ->
                when (key.key.nativeKeyCode) {
                    KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> {
                        if (key.type == KeyEventType.KeyDown) onClick()
                        true
                    }
                    else -> false
                }
            }
            .clip(RoundedCornerShape(12.dp))
            .background(Brush.verticalGradient(listOf(ColorPalette.surface, ColorPalette.surfaceVariant)))
            .border(
                if (focused) 2.dp else 1.dp,
                if (focused) ColorPalette.accent else ColorPalette.border,
                RoundedCornerShape(12.dp)
            )
            .clickable(onClick = onClick),
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(95.dp)
                .padding(12.dp),
            contentAlignment = Alignment.Center
        ) {
            // stream_icon goes straight to Coil. Fit scales the logo to show it whole inside the
            // padded box.
            AsyncImage(
                model = stream.stream_icon,
                contentDescription = stream.name,
                contentScale = ContentScale.Fit,
                modifier = Modifier.fillMaxSize()
            )
        }
        HorizontalDivider(color = ColorPalette.border, thickness = 1.dp)
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(horizontal = 8.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                stream.name,
                color = ColorPalette.textPrimary,
                fontSize = 11.sp,
                fontWeight = FontWeight.SemiBold,
                lineHeight = 13.sp,
                maxLines = 2
            )
        }
    }
}

/**
 * A 112 dp wide card whose poster keeps a 2:3 ratio, so the image box is 168 dp tall, with the
 * title below. Unlike StreamCard, the focus border is drawn on the poster box, not on the whole
 * card.
 */
@Composable
fun PosterCard(title: String, imageUrl: String, rating: Double, onClick: () -> Unit) {
    var focused by remember { mutableStateOf(false) }
    Column(
        modifier = Modifier
            .width(112.dp)
            .onFocusChanged { focused = it.isFocused }
            .focusable()
            .onPreviewKeyEvent { key ->
                when (key.key.nativeKeyCode) {
                    KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> {
                        if (key.type == KeyEventType.KeyDown) onClick()
                        true
                    }
                    else -> false
                }
            }
            .clickable(onClick = onClick),
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(2f / 3f)
                .clip(RoundedCornerShape(10.dp))
                .background(ColorPalette.surfaceVariant)
                .border(
                    if (focused) 2.dp else 1.dp,
                    if (focused) ColorPalette.accent else ColorPalette.border,
                    RoundedCornerShape(10.dp)
                ),
            contentAlignment = Alignment.TopStart
        ) {
            AsyncImage(
                model = imageUrl,
                contentDescription = title,
                contentScale = ContentScale.Crop,
                modifier = Modifier.fillMaxSize()
            )
            // Zero or negative ratings, including the 0.0 fallback used for movies, hide the badge
            // entirely.
            if (rating > 0) {
                Row(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(6.dp)
                        .clip(CircleShape)
                        .background(Color.Black.copy(alpha = 0.7f))
                        .padding(horizontal = 5.dp, vertical = 2.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        imageVector = StarIcons.star(),
                        contentDescription = null,
                        modifier = Modifier.size(8.dp),
                        tint = ColorPalette.rating
                    )
                    Spacer(Modifier.width(2.dp))
                    // Formats with one decimal in the default locale. For example, 3.75 becomes
                    // "3.8", with a comma instead in locales that use one.
                    Text(
                        "%.1f".format(rating),
                        color = ColorPalette.rating,
                        fontSize = 8.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
        }
        Spacer(Modifier.height(6.dp))
        Text(
            title,
            color = ColorPalette.textPrimary,
            fontSize = 10.sp,
            fontWeight = FontWeight.SemiBold,
            lineHeight = 12.sp,
            maxLines = 2
        )
    }
}

/** The search icon (field, empty and loading states). */
object SearchIconVector {
    fun icon(): ImageVector = Icons.Filled.Search
}

/**
 * The result sections of [SearchResults]: live channels as cards, then movies and series as posters,
 * each under a header with its count; an empty list adds no section.
 */
fun LazyListScope.CategorySearchHandler(
    state: SearchUiState,
    onStreamClick: (XtreamVodStream) -> Unit,
    onChannelClick: (XtreamLiveStream) -> Unit,
    onVodClick: (XtreamSeries) -> Unit,
) {
    // Each non-empty list adds two lazy items, a header and a horizontal row, in the fixed order
    // channels, movies, series. Cards are keyed by stream_id so they keep identity when results
    // change. ids must be unique within a list, because lazy lists reject duplicate keys.
    if (state.channels.isNotEmpty()) {
        item { SectionHeader(Icons.Filled.LiveTv, "CANALES EN VIVO", state.channels.size, ColorPalette.accent) }
        item {
            LazyRow(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                items(state.channels, key = { it.stream_id }) { channel -> StreamCard(channel) { onChannelClick(channel) } }
            }
        }
    }
    if (state.streams.isNotEmpty()) {
        item { SectionHeader(Icons.Filled.Movie, "PELÍCULAS", state.streams.size, ColorPalette.accent) }
        item {
            LazyRow(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                // The rating counts only when rating_5based is a JsonPrimitive whose content
                // parses as a number. For example, "4.2" gives 4.2, while null, a non-primitive
                // value or text like "N/A" gives 0.0, which hides the badge.
                items(state.streams, key = { it.stream_id }) { movie ->
                    val rating = (movie.rating_5based as? JsonPrimitive)?.content?.toDoubleOrNull() ?: 0.0
                    // A missing stream_icon becomes an empty string, so PosterCard always receives
                    // a non-null model.
                    PosterCard(movie.name, movie.stream_icon ?: "", rating) { onStreamClick(movie) }
                }
            }
        }
    }
    // Series are keyed by series_id. Their cover gets the same empty-string fallback, and
    // rating5based is passed on without conversion.
    if (state.vods.isNotEmpty()) {
        item { SectionHeader(Icons.Filled.VideoLibrary, "SERIES", state.vods.size, ColorPalette.accent) }
        item {
            LazyRow(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                items(state.vods, key = { it.series_id }) { series ->
                    PosterCard(series.name, series.cover ?: "", series.rating5based) { onVodClick(series) }
                }
            }
        }
    }
}
