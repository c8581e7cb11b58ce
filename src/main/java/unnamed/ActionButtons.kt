/*
 * Builds the video player screen and the focus-aware controls around it, for both D-pad (TV) and
 * touch input. The small composables wrap a rounded box with focus tracking, a scale or colour
 * change and a confirm-key handler that calls the same callback as the click. These composables
 * are the buttons, chips, option rows, bottom sheets, dialogs and EPG rows. PlayerScreen remembers
 * a tuned ExoPlayer and many state holders, then passes those holders to effects, key and touch
 * handlers and overlay composables, so that opening a sheet or switching channel only flips a
 * shared flag or index. playerControls draws the overlay header, the channel navigation and the
 * seek bar with hold-to-accelerate stepping. nextRetryDelay computes an escalating retry delay,
 * and resolveTrackLabel with languageNameFromCode turns track metadata into Spanish language
 * names.
 */
@file:JvmName("ActionButtons")
@file:JvmMultifileClass

package unnamed

import android.app.ActivityManager
import android.content.Context
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.currentComposer
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy
import androidx.media3.ui.PlayerView
import com.velvavex.smarters.data.model.Episode
import kotlinx.coroutines.CoroutineScope
import okhttp3.Dispatcher
import android.net.Uri
import android.os.SystemClock
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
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
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.media3.common.AudioAttributes
import androidx.media3.common.Tracks
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.okhttp.OkHttpDataSource
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.extractor.DefaultExtractorsFactory
import com.velvavex.smarters.VelvaVexApp
import com.velvavex.smarters.data.model.EpgListing
import com.velvavex.smarters.data.model.StreamType
import com.velvavex.smarters.data.model.XtreamLiveStream
import com.velvavex.smarters.ui.player.PlayerActivity
import java.nio.charset.Charset
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import kotlinx.coroutines.delay
import okhttp3.ConnectionPool
import okhttp3.OkHttpClient
import okhttp3.Protocol

/**
 * Draws a text chip that grows to 1.06× and turns accent-coloured while focused; isEpisodes picks
 * the highlight background when unfocused, and active only enlarges the padding and the font.
 * Releasing DPad-centre or Enter calls onClick and returns true, which consumes the key so
 * clickable does not see it; touch input still goes through clickable.
 */
@Composable
fun TextChip(text: String, active: Boolean, isEpisodes: Boolean=false, onClick: () -> Unit) {
    // Focus flag fed by onFocusChanged; it drives the scale, background, text colour and border
    // together.
    val f = remember { mutableStateOf(false) }
    val sc = animateFloatAsState(if (f.value) 1.06f else 1f, label="chip")
    // Focus is checked first, so a focused episode chip shows the accent colour, not the highlight
    // colour.
    val bg = when { f.value -> AppColors.accent; isEpisodes -> AppColors.highlight; else -> AppColors.surface.copy(0.7f) }
    val tc = when { f.value -> AppColors.onAccent; else -> AppColors.textPrimary }
    // The scale comes before clip and background, so the whole chip, including its background and
    // border, grows; unfocused chips get a 0 dp transparent border, so the size does not jump when
    // focus arrives.
    Box(Modifier.scale(sc.value).clip(ShapeHolder.roundedShape()).background(bg)
        .border(if(f.value) 2.dp else 0.dp, if(f.value) AppColors.textPrimary else Color.Transparent, ShapeHolder.roundedShape())
        .onFocusChanged { f.value = it.isFocused }.focusable()
        .onPreviewKeyEvent { e ->
            // Confirm keys trigger the click on release
            if (e.type==KeyEventType.KeyUp && (e.key==Key.DirectionCenter || e.key==Key.Enter)) { onClick(); true }
            else false
        }
        .clickable(onClick=onClick)
        .padding(horizontal=if(active) 16.dp else 13.dp, vertical=if(active) 8.dp else 6.dp), Alignment.TopStart) {
        Text(text, color=tc, fontSize=if(active) 13.sp else 12.sp, fontWeight=FontWeight.Bold, letterSpacing=0.3.sp)
    }
}

/**
 * Square 52 dp side button; f here is not focus but a short press flash set by the click handler,
 * which shrinks the box to 0.88× and tints it for 150 ms. When enabled is false, clickable ignores
 * taps and the icon fades to 25 % white.
 */
@Composable
fun IconButton(icon: ImageVector, enabled: Boolean, onClick: () -> Unit, modifier: Modifier) {
    val f = remember { mutableStateOf(false) }
    val sc = animateFloatAsState(if (f.value) 0.88f else 1f, label="side")
    val bg = when { f.value -> AppColors.accent.copy(0.85f); else -> Color.Black.copy(0.42f) }
    // Passing indication = null removes the ripple, so the flash and scale are the only feedback
    // on a click.
    val interactionSource = remember { MutableInteractionSource() }
    Box(modifier.size(52.dp).scale(sc.value).clip(ShapeHolder.roundedShape()).background(bg)
        .clickable(interactionSource=interactionSource, indication=null, enabled=enabled) { f.value=true; onClick() },
        Alignment.Center) {
        // The disabled check comes first, so a disabled button never shows the flash tint.
        val iconColor = when { !enabled -> Color.White.copy(0.25f); f.value -> AppColors.onAccent; else -> Color.White.copy(0.85f) }
        Icon(icon, null, Modifier.size(26.dp), iconColor)
    }
    // Reset the pressed highlight shortly after a click
    LaunchedEffect(f.value) { if (f.value) { delay(150); f.value=false } }
}

/**
 * Icon button with two independent states: f is the 150 ms click flash (scale 0.9, 30 % white),
 * and pressed follows focus (scale 1.08, accent border and tint). The focus requester and focus
 * properties are applied only when non-null. enableRipple gates both focusable() and the
 * confirm-key handler, so with it false this box neither takes focus through this modifier nor
 * reacts to Enter or DPad-centre.
 */
@Composable
fun FocusableIconButton(icon: ImageVector, size: Float, iconSize: Float, isPlayer: Boolean=false, enableRipple: Boolean, focusRequester: FocusRequester?, focusProperties: (FocusProperties.() -> Unit)?, onClick: () -> Unit) {
    // The first non-null properties lambda is remembered and reused on later recompositions, even
    // if a different lambda is passed afterwards.
    val props = if (focusProperties == null) null else remember { focusProperties }
    val f = remember { mutableStateOf(false) }
    val pressed = remember { mutableStateOf(false) }
    // The flash outranks focus, so a focused button that is clicked briefly shrinks to 0.9 instead
    // of staying at 1.08.
    val sc = animateFloatAsState(if (f.value) 0.9f else if (pressed.value) 1.08f else 1f, label="subtle")
    var fm = Modifier.size(size.dp).scale(sc.value)
    if (focusRequester != null) fm = fm.focusRequester(focusRequester)
    if (props != null) fm = fm.focusProperties(props)
    fm = fm.onFocusChanged { pressed.value = it.isFocused }
    if (enableRipple) fm = fm.focusable()
    // The key handler returns false when enableRipple is off, so keys fall through to parents;
    // clip is applied before background and border, so both follow the rounded shape.
    fm = fm.onPreviewKeyEvent { e ->
        if (enableRipple && e.type==KeyEventType.KeyUp && (e.key==Key.DirectionCenter || e.key==Key.Enter)) { onClick(); true }
        else false
    }.clip(ShapeHolder.roundedShape())
    // Background priority: click flash, then focus (dark 55 %), then the resting tint, which is
    // brighter for player buttons (18 %) than for others (10 %).
    val bg = when { f.value -> Color.White.copy(0.30f); pressed.value -> Color.Black.copy(0.55f); else -> if(isPlayer) Color.White.copy(0.18f) else Color.White.copy(0.10f) }
    fm = fm.background(bg).border(if(pressed.value) 2.dp else 0.dp, if(pressed.value) AppColors.accent else Color.Transparent, ShapeHolder.roundedShape())
    val interactionSource = remember { MutableInteractionSource() }
    // The click sets the flash flag before calling onClick, and the LaunchedEffect keyed on that
    // flag clears it 150 ms later.
    Box(fm.clickable(interactionSource=interactionSource, indication=null) { f.value=true; onClick() }, Alignment.Center) {
        val tint = when { pressed.value -> AppColors.accent; isPlayer -> Color.White; else -> Color.White.copy(0.82f) }
        Icon(icon, null, Modifier.size(iconSize.dp), tint)
    }
    // Reset the pressed highlight shortly after a click
    LaunchedEffect(f.value) { if (f.value) { delay(150); f.value=false }; }
}

    /**
     * Draws a 40 dp header icon button: when focused it has a 25 % accent fill and a 2 dp accent
     * border, otherwise a 50 % black fill with a faint 1 dp border. contentDescription goes to the
     * icon for accessibility.
     */
    @Composable
fun showIconButton(onClick:()->Unit, icon:ImageVector, contentDescription:String?) {
        var focused by remember { mutableStateOf(false) }
        val bg = if (focused) {
            AccentColor.copy(alpha = 0.25f)
        } else {
            Color.Black.copy(alpha = 0.5f)
        }
        // Focus tracking and key handling sit before clip, so the background, border and click
        // area that follow are all clipped to the rounded shape.
        Box(modifier = Modifier
            .size(40.dp)
            .onFocusChanged { focused = it.isFocused }
            .focusable()
            // DPad center / Enter released triggers the click
            .onPreviewKeyEvent { event ->
                if (event.type == KeyEventType.KeyUp && (event.key == Key.DirectionCenter || event.key == Key.Enter)) {
                    onClick()
                    true
                } else {
                    false
                }
            }
            .clip(RoundedShape2.shape())
            .background(bg)
            .border(if (focused) 2.dp else 1.dp, if (focused) AccentColor else ContentColor.copy(alpha = 0.15f), RoundedShape2.shape())
            .clickable { onClick() },
            contentAlignment = Alignment.Center
        ) {
            Icon(imageVector = icon, contentDescription = contentDescription, modifier = Modifier.size(18.dp), tint = if (focused) AccentColor else ContentColor)
        }
    }

    /**
     * Draws a full-width selectable row with a radio-like circle, a title and an optional
     * subtitle. The selected state controls the gradient fill, the check mark and the accent
     * title. The border uses focus first, then selection, then the neutral border colour, so a
     * focused unselected row still shows the full accent outline.
     */
    @Composable
fun showOptionRow(title:String, subtitle:String?, selected:Boolean, onClick:()->Unit) {
        var focused by remember { mutableStateOf(false) }
        val focusBrush = if (selected) {
            Brush.horizontalGradient(listOf(AccentColor.copy(alpha = 0.18f), AccentColor.copy(alpha = 0.05f)))
        } else {
            Brush.horizontalGradient(listOf(SurfaceColor, SurfaceColor))
        }
        Row(
            modifier = Modifier
                    .fillMaxWidth()
                    .onFocusChanged { focused = it.isFocused }
                    .focusable()
                    // DPad center / Enter released triggers the click
                    .onPreviewKeyEvent { event ->
                        if (event.type == KeyEventType.KeyUp && (event.key == Key.DirectionCenter || event.key == Key.Enter)) {
                            onClick()
                            true
                        } else {
                            false
                        }
                    }
                    .clip(RoundedCornerShape(12.dp))
                    .background(focusBrush)
                    .border(
                        if (focused) 2.dp else 1.dp,
                        if (focused) AccentColor else if (selected) AccentColor.copy(alpha = 0.5f) else BorderColor,
                        RoundedCornerShape(12.dp)
                    )
                    .clickable { onClick() }
                    .padding(14.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // selection circle, filled with a check mark when selected
            Box(
                modifier = Modifier
                        .size(20.dp)
                        .clip(RoundedShape2.shape())
                        .background(if (selected) AccentColor else Color.Transparent)
                        .border(1.5.dp, if (selected) AccentColor else MutedColor, RoundedShape2.shape()),
                contentAlignment = Alignment.Center
            ) {
                if (selected) {
                    Icon(
                        imageVector = Icons.Filled.Check,
                        contentDescription = null,
                        modifier = Modifier.size(12.dp),
                        tint = OnAccentColor
                    )
                }
            }
            Spacer(modifier = Modifier.width(14.dp))
            // weight(1f) gives the text column all width left after the 20 dp circle and the 14 dp
            // spacer, so long titles wrap instead of pushing the row wider.
            Column(modifier = Modifier.weight(1f)) {
                Text(text = title, color = if (selected) AccentColor else ContentColor, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
                // A subtitle that is null or only whitespace, such as "  ", draws nothing, so rows
                // without one keep a single-line height.
                subtitle?.takeIf { it.isNotBlank() }?.let {
                    Text(text = it.uppercase(), color = MutedColor, fontSize = 10.sp, letterSpacing = 1.sp)
                }
            }
        }
    }

    /**
     * Modal bottom sheet listing track names with no drag handle; a swipe or outside tap calls
     * onClose. Each row reports its list position through onSelect, and when resetVisible is true
     * a small header button calls onResetAuto. Rows are drawn with selected = false, so the sheet
     * itself shows no current choice.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
fun showTrackSheet(title:String, icon:ImageVector, tracks:List<String>, resetVisible:Boolean = false, onSelect:(Int)->Unit, onResetAuto:()->Unit = {}, onClose:()->Unit) {
        ModalBottomSheet(
            onDismissRequest = onClose,
            containerColor = SheetBackgroundColor,
            dragHandle = {}
        ) {
            Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
                // sheet heading with icon and title
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Icon(imageVector = icon, contentDescription = null, modifier = Modifier.size(20.dp), tint = AccentColor)
                    Spacer(modifier = Modifier.width(10.dp))
                    Text(text = title, modifier = Modifier.weight(1f), color = ContentColor, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
                    if (resetVisible) {
                        // The reset button reuses the sheet's own icon and title as its image and
                        // accessibility text.
                        showIconButton(icon = icon, contentDescription = title, onClick = onResetAuto)
                    }
                }
                Spacer(modifier = Modifier.height(12.dp))
                // The index is the position in the tracks list as given, so the caller must map it
                // back through the same list. For example, with ["Español", "Inglés"], tapping the
                // second row calls onSelect(1).
                tracks.forEachIndexed { index, name ->
                    showOptionRow(title = name, subtitle = null, selected = false, onClick = { onSelect(index) })
                    Spacer(modifier = Modifier.height(8.dp))
                }
            }
        }
    }

/**
 * Returns a retry delay that grows while calls arrive close together; the caller owns both
 * counters, so separate screens keep separate backoff. Trace: first call after a pause gives count
 * 0 and 10 s; a second call within 400 ms gives 1 and still 10 s; the third gives 2 and 30 s; the
 * fifth gives 4 and 60 s; the ninth and later give 8+ and 120 s. A gap of 400 ms or more resets
 * the count to 0.
 */
fun nextRetryDelay(lastErrorAt:MutableLongState, repeatCount: MutableIntState): Long {
    // the delay grows while calls repeat within 400 ms of each other
    val now = System.currentTimeMillis()
    // With lastErrorAt starting at 0, the difference on the very first call is huge, so it always
    // takes the reset branch.
    if (now - lastErrorAt.longValue < 400L) {
        repeatCount.intValue = repeatCount.intValue + 1
    } else {
        repeatCount.intValue = 0
    }
    // The timestamp is updated on every call, so the 400 ms window is measured from the previous
    // call, not from the first call in the burst.
    lastErrorAt.longValue = now
    // Thresholds are checked from the largest down, so a count of 9 maps to 120 s, not 30 s.
    return when {
        repeatCount.intValue >= 8 -> 120_000L
        repeatCount.intValue >= 4 -> 60_000L
        repeatCount.intValue >= 2 -> 30_000L
        else -> 10_000L
    }
}

/**
 * Devuelve un nombre de idioma legible para una etiqueta de pista. Si no puede determinar un idioma,
 * retorna el título, el código en mayúsculas o un fallback proporcionado.
 */
fun resolveTrackLabel(labelFromFormat: String?, languageCode: String?, fallback: String): String {
    // Worked cases: ("Commentary", "eng", f) gives "Inglés", because the code is tried before the
    // title; ("Audio 2", "und", "Pista 1") gives "Pista 1", because neither value is a known
    // language, the title is generic and "und" is excluded; (null, "xx", f) gives "XX".
    val rawTitle = labelFromFormat
    val rawLang = languageCode
    // 1) si rawLang o rawTitle es un idioma conocido, mapear a nombre legible
    languageNameFromCode(rawLang)?.let { return it }
    // The title is also tried as a code, so a track titled "English" with no language code still
    // becomes "Inglés".
    languageNameFromCode(rawTitle)?.let { return it }
    // 2) si rawTitle no está vacío ni es un nombre genérico (audio, track, pista, stream), lo usamos
    rawTitle?.trim()?.takeIf { it.isNotEmpty() }?.let { title ->
        if (!Pattern.compile("(?i)(audio|track|pista|stream)\\s*\\d*").matcher(title).matches()) return title
    }
    // 3) si no, rawLang en mayúsculas salvo "und"
    rawLang?.trim()?.takeIf { it.isNotEmpty() }?.let { lang ->
        val lower = lang.lowercase()
        // The comparison uses the lowercased value, so "UND" and "Und" are also rejected; any
        // other code is shown uppercased as given, after trimming.
        if (lower != "und") return lang.uppercase()
    }
    // Reached when the code is missing, blank or "und" and the title is missing, blank or generic.
    // The generic test uses matches(), so the whole title must be the pattern; "Audio 2 (AC3)"
    // does not match and would have been returned as the title.
    return fallback
}

/**
 * Maps a language code or English name to a Spanish display name, or returns null when unknown.
 * The same function also serves as the "is this a language?" test for titles in resolveTrackLabel.
 */
fun languageNameFromCode(code: String?): String? {
    if (code.isNullOrBlank()) return null
    // Normalisation example: " PT_BR " becomes "pt-br" and maps to "Portugués"; "es-MX" becomes
    // "es-mx", which is not listed, so it returns null. Only pt-br has a regional variant here.
    val key = code.trim().lowercase().replace('_', '-').trim('-')
            // Blank input, "und" and "unk" all yield null, so callers fall back to titles or their
            // own defaults.
            if (key.isEmpty() || key == "und" || key == "unk") return null
    return when (key) {
        // ISO 639 codes and language names
        "es", "spa", "spanish", "castellano", "latino", "esp" -> "Español"
        "en", "eng", "english", "ing" -> "Inglés"
        "fr", "fre", "fra", "french" -> "Francés"
        "de", "ger", "deu", "german" -> "Alemán"
        "it", "ita", "italian" -> "Italiano"
        "pt", "por", "portuguese", "pt-br" -> "Portugués"
        "ca", "cat" -> "Catalán"
        "eu", "baq", "eus" -> "Euskera"
        "gl", "glg" -> "Gallego"
        "ru", "rus", "russian" -> "Ruso"
        "zh", "chi", "zho", "chinese" -> "Chino"
        "ja", "jpn", "japanese" -> "Japonés"
        "ko", "kor", "korean" -> "Coreano"
        "ar", "ara", "arabic" -> "Árabe"
        "hi", "hin", "hindi" -> "Hindi"
        "nl", "dut", "nld", "dutch" -> "Neerlandés"
        else -> null
    }
}

    /**
     * Draws a column with a 46 dp icon box and a small label; it scales to 1.06× and turns accent
     * while focused, and the icon dims when disabled. The focus requester is attached only when
     * one is passed. The confirm-key handler is remembered keyed on enabled and action, so it is
     * rebuilt when either changes and never calls a stale action.
     */
    @Composable
    fun IconLabelButton(
        icon: ImageVector,
        action: () -> Unit,
        label: String,
        enabled: Boolean,
        skipAnimation: Boolean = false,
        requester: FocusRequester? = null,
    ) {
        var focused by remember { mutableStateOf(false) }
        val scale by animateFloatAsState(if (focused) 1.06f else 1f, label = "ccb-scale")
        // The disabled tint outranks focus, so a focused disabled button still looks disabled.
        val iconTint = if (!enabled) ColorPalette.disabledIcon else if (focused) ColorPalette.accent else Color.White.copy(0.85f)

        // The focus requester is attached before the focus modifier, so requestFocus on it lands
        // on this column.
        Column(
            modifier = Modifier
                .then(if (requester != null) Modifier.focusRequester(requester) else Modifier)
                .focusableModifier({ focused = it.isFocused }, enabled)
                .onPreviewKeyEvent(remember(enabled, action) { confirmKeyHandler(enabled, action) })
                .scale(scale)
                .clip(RoundedShape2.default())
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    enabled = enabled,
                    onClick = action
                )
                .padding(6.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Box(
                modifier = Modifier
                    .size(46.dp)
                    .clip(RoundedShape2.default())
                    .background(
                        if (focused) Color.Black.copy(0.55f) else Color.Black.copy(0.35f)
                    )
                    .border(
                        if (focused) 2.dp else 1.dp,
                        if (!enabled) Color.White.copy(0.12f) else if (focused) ColorPalette.accent else Color.White.copy(0.22f),
                        RoundedShape2.default()
                    ),
                contentAlignment = Alignment.Center,
            ) {
                Icon(icon, contentDescription = label, tint = iconTint, modifier = Modifier.size(23.dp))
            }
            Spacer(Modifier.height(4.dp))
            // The label is always laid out but transparent until focused, so showing it does not
            // change the button's height or shift its neighbours.
            Text(
                text = label,
                color = if (focused) ColorPalette.accent else Color.Transparent,
                fontSize = 9.sp,
                fontWeight = FontWeight.SemiBold,
                letterSpacing = 0.5.sp,
                maxLines = 1,
            )
        }
    }

    /**
     * Shows the channel list in a modal bottom sheet; dismissal calls action, and the list, the
     * current index and the selection listener go straight to ChannelSheetContent.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun ItemsRowHost(
        list: List<*>,
        index: Int,
        listener: (Int) -> Unit,
        action: () -> Unit
    ) {
        ModalBottomSheet(
            onDismissRequest = action, containerColor = ColorPalette.sheetBackground, dragHandle = SheetParts.handle
        ) {
            ChannelSheetContent(list, index, listener)
        }
    }

    /**
     * Renders one EPG entry: the title and the description go through decodeBase64, and the start
     * and stop strings are treated as Unix seconds. If either timestamp is missing or not numeric,
     * the time column is an empty string rather than a partial range.
     */
    @Composable
    fun EpgListingItem(
        listing: EpgListing,
        isCurrent: Boolean,
        isPast: Boolean
    ) {
        val title = decodeBase64(listing.title)
        val desc = listing.description?.let { decodeBase64(it) }
        // Example: a start of "3600" parses to 3600 and is multiplied by 1000 to 3 600 000 ms
        // before formatting; a value such as "abc" gives null.
        val startMs = listing.start_timestamp?.toLongOrNull()
        val endMs = listing.stop_timestamp?.toLongOrNull()
        // The formatter is remembered so it is not rebuilt on every recomposition; it uses the
        // device locale and time zone.
        val sdf = remember { SimpleDateFormat("HH:mm", Locale.getDefault()) }
        val timeRange = if (startMs != null && endMs != null) {
            "${sdf.format(Date(startMs * 1000L))} - ${sdf.format(Date(endMs * 1000L))}"
        } else ""

        // isCurrent is tested first, so an entry flagged both current and past gets the accent
        // style.
        val (bg, borderColor, textColor) = when {
            isCurrent -> Triple(ColorPalette.accent.copy(0.15f), ColorPalette.accent, ColorPalette.accent)
            isPast -> Triple(ColorPalette.surfaceVariant.copy(0.5f), ColorPalette.border.copy(0.5f), ColorPalette.textMuted)
            else -> Triple(ColorPalette.surfaceVariant, ColorPalette.border, ColorPalette.textPrimary)
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedShape2.rounded(10))
                .background(bg)
                .border(1.dp, borderColor, RoundedShape2.rounded(10))
                .padding(12.dp),
            verticalAlignment = Alignment.Top,
        ) {
            Column(
                modifier = Modifier.width(70.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                Text(timeRange, color = if (isCurrent) ColorPalette.accent else ColorPalette.textMuted, fontSize = 10.sp, fontWeight = FontWeight.Bold)
                // Only the current entry gets the "AHORA" badge under its time range.
                if (isCurrent) {
                    Spacer(Modifier.height(4.dp))
                    Row(
                        modifier = Modifier
                            .clip(RoundedShape2.default())
                            .background(ColorPalette.divider)
                            .padding(horizontal = 5.dp, vertical = 2.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Box(Modifier.size(4.dp).clip(RoundedShape2.default()).background(Color.White))
                        Spacer(Modifier.width(3.dp))
                        Text("AHORA", color = Color.White, fontSize = 7.sp, fontWeight = FontWeight.Black, letterSpacing = 1.sp)
                    }
                }
            }
            Spacer(Modifier.width(10.dp))
            Column(modifier = Modifier.weight(1f)) {
                Text(title, color = textColor, fontSize = 12.sp, fontWeight = if (isCurrent) FontWeight.Bold else FontWeight.SemiBold, lineHeight = 15.sp, maxLines = 2)
                // The description line appears only when it exists and is not blank after
                // decoding.
                if (desc != null && desc.isNotBlank()) {
                    Spacer(Modifier.height(2.dp))
                    Text(desc, color = ColorPalette.textMuted, fontSize = 10.sp, lineHeight = 13.sp, maxLines = 2)
                }
            }
        }
    }

/**
 * Shows a bottom sheet with the channel name, then either a loading line or one text line per
 * program. Each program is shown through its toString(), since the list element type is not fixed
 * here.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LiveStatusScreen(
    channelName: String,
    programs: List<*>,
    isLoading: Boolean,
    onClose: () -> Unit
) {
    ModalBottomSheet(
        onDismissRequest = onClose, containerColor = ColorPalette.cardBackground, dragHandle = PanelDefaults.style
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Text(channelName, color = ColorPalette.accent, fontSize = 8.sp)
            if (isLoading) {
                Text("CARGANDO GUÍA...", color = ColorPalette.muted, fontSize = 10.sp)
            } else {
                programs.forEach { program ->
                    Text(program.toString(), color = Color.White, fontSize = 11.sp)
                }
            }
        }
    }
}

/**
 * Hosts the exit confirmation in a full-width dialog; the back button and outside taps both call
 * onDismiss, and onExit is handed to the dialog content for its confirm action.
 */
@Composable
fun FocusableDialog(onExit: () -> Unit, onDismiss: () -> Unit) {
    val focusRequester = remember { FocusRequester() }
    Dialog(onDismissRequest = onDismiss, properties = DialogProperties(dismissOnBackPress = true, dismissOnClickOutside = true, usePlatformDefaultWidth = false)) {
        // ExitConfirmDialog is called with the focus requester and both callbacks, and its result
        // is invoked at once to emit the dialog content.
        ExitConfirmDialog(focusRequester, onDismiss, onExit)()
        // Keyed on Unit, so focus is requested once when the dialog enters composition, not on every
        // recomposition. It runs inside the dialog's own composition, once the requester is attached.
        LaunchedEffect(Unit) { focusRequester.requestFocus() }
    }
}

/**
 * Draws the channel status badge, an optional "IR A VIVO" button and an optional price text. When
 * channel.isLive is true, the badge reads how many minutes back the viewer is, for example 15
 * gives "VIENDO 15 MIN ANTES" and 60 or more gives "VIENDO 1 HORA ANTES", and the jump button
 * appears. Otherwise a muted "LIVE" badge with a dot is shown.
 */
@Composable
fun StreamStatusRow(channel: ChannelInfo, formattedPrice: String?) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Box(modifier = Modifier.clip(RoundedCornerShape(4.dp)).background(if (channel.isLive) ColorPalette.accent else ColorPalette.muted).padding(horizontal = 6.dp, vertical = 2.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                if (channel.isLive) {
                    Icon(HistoryIcon.vector(), null, tint = ColorPalette.onAccent, modifier = Modifier.size(9.dp))
                    Spacer(modifier = Modifier.width(4.dp))
                    Text(if (channel.minutesBefore >= 60) "VIENDO 1 HORA ANTES" else "VIENDO ${channel.minutesBefore} MIN ANTES", color = ColorPalette.onAccent, fontSize = 8.sp, fontWeight = FontWeight.Black, letterSpacing = 1.sp)
                } else {
                    Box(modifier = Modifier.size(5.dp).clip(CircleShape).background(Color.White))
                    Spacer(modifier = Modifier.width(4.dp))
                    Text("LIVE", color = Color.White, fontSize = 8.sp, fontWeight = FontWeight.Black, letterSpacing = 1.5.sp)
                }
            }
        }
        
        Spacer(modifier = Modifier.width(8.dp))

        if (channel.isLive) {
            // The jump button calls channel.onClick(), and focusable() after clickable lets a
            // D-pad reach it.
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(4.dp))
                    .background(ColorPalette.muted)
                    .clickable { channel.onClick() }
                    .focusable()
                    .padding(horizontal = 8.dp, vertical = 2.dp)
            ) {
                Text("IR A VIVO", color = Color.White, fontSize = 8.sp, fontWeight = FontWeight.Black, letterSpacing = 1.sp)
            }
            Spacer(modifier = Modifier.width(8.dp))
        }
        
        // The price text is shown only when formattedPrice is not null; playerControls passes its
        // subtitle here.
        if (formattedPrice != null) {
            Text(formattedPrice, color = ColorPalette.accent, fontSize = 10.sp, fontWeight = FontWeight.Medium, letterSpacing = 1.sp)
        }
    }
}

/**
 * Builds the full playback screen. It remembers an ExoPlayer tuned to the device class, stream
 * type and URL, plus the shared state holders that effects, key and touch handlers, and overlays
 * read and write. The root box takes focus and keys, then draws the player view, the spinner, the
 * error card and the overlays, each gated by its state flag. Most components are remembered once,
 * so later changes to the parameters do not rebuild them.
 */
@Composable
fun PlayerScreen(
    streamUrl: String, streamName: String, streamIcon: String?, streamId: Int, streamType: StreamType,
    startPositionMs: Long, episodeId: String?, seriesId: Int?, seasonNumber: Int?, episodeNumber: Int?,
    categoryId: String?, onExit: ClickHandler, onOverlayAction: ClickHandler, inPipMode: Boolean
) {
    val context = LocalContext.current
    // Settings repository taken once from the application instance and shared by the loaders, the
    // progress savers and the channel actions.
    val repository = remember { VelvaVexApp.instance.settings }
    val coroutineScope = rememberCoroutineScope()
    val controlsVisible = remember { mutableStateOf(true) }
    val controlsTimer = remember { mutableIntStateOf(0) }
    // The block is remembered, so the same instance is reused, but the effect restarts each time
    // controlsVisible changes, with controlsTimer passed as its shared counter.
    LaunchedEffect(controlsVisible.value, remember { ControlsAutoHideEffect(null, controlsTimer, controlsVisible) })
    val isPlaying = remember { mutableStateOf(true) }
    val positionMs = remember { mutableLongStateOf(0L) }
    val durationMs = remember { mutableLongStateOf(0L) }
    // Starts true, so the buffering logic begins as if the stream were loading until the player
    // listener reports otherwise.
    val isBuffering = remember { mutableStateOf(true) }
    val resizeMode = remember { mutableIntStateOf(0) }
    val errorMessage = remember { mutableStateOf<String?>(null) }
    val showAudioDialog = remember { mutableStateOf(false) }
    val showSubtitleDialog = remember { mutableStateOf(false) }
    val showChannelList = remember { mutableStateOf(false) }
    val showEpg = remember { mutableStateOf(false) }
    val showExitDialog = remember { mutableStateOf(false) }
    val epgEntries = remember { mutableStateOf(emptyList<Any>()) }
    val epgLoading = remember { mutableStateOf(false) }
    val tracks = remember { mutableStateOf<Tracks?>(null) }
    // Time of the previous back press, handed to the key handler with the exit-dialog flag.
    val lastBackPressMs = remember { mutableStateOf(0L) }

    val activity = context as? PlayerActivity
    // Keyed on the activity and all five overlay flags, so the back handling is disposed and
    // rebuilt each time any sheet or dialog opens or closes. It is skipped cleanly when the
    // context is not a PlayerActivity, since activity is then null.
    DisposableEffect(
        activity, showAudioDialog.value, showSubtitleDialog.value, showChannelList.value, showEpg.value, showExitDialog.value,
        effect = PlayerActivityBackEffect(activity, showExitDialog, showAudioDialog, showSubtitleDialog, showChannelList, showEpg, 0)
    )

    // Starts as the launch URL; channel, archive and media-item actions receive this holder and
    // can replace it.
    val currentUrl = remember { mutableStateOf(streamUrl) }
    val channels = remember { mutableStateOf(emptyList<XtreamLiveStream>()) }
    // Stays -1 until the live-stream loader finds the current stream among the category's
    // channels; -1 makes currentStreamId fall back to streamId.
    val channelIndex = remember { mutableIntStateOf(-1) }
    val currentTitle = remember { mutableStateOf(streamName) }
    val episodes = remember { mutableStateOf(emptyList<Episode>()) }
    val episodeIndex = remember { mutableIntStateOf(-1) }
    val currentEpisodeId = remember { mutableStateOf(episodeId) }
    // Reruns whenever seriesId changes, loading that series' episodes and locating the current
    // episode index.
    LaunchedEffect(seriesId) { SeriesEpisodesLoader(streamType, seriesId, repository, episodes, currentEpisodeId, episodeIndex) }
    // Keyed on Unit, so the channel list for the category loads once per screen.
    LaunchedEffect(Unit, LiveStreamIndexLoader(streamType, repository, categoryId, channels, streamId, channelIndex))

    // The leanback system feature marks a TV device; this changes the video caps, the button
    // layouts and the focus handling.
    val isTv = remember { context.packageManager.hasSystemFeature("android.software.leanback") }
    // Devices flagged as low-RAM or with less than ~1.5 GB of memory get lighter playback settings
    val isLowEndDevice = remember {
        val manager = context.getSystemService("activity") as? ActivityManager
        // Logic: a low-RAM flag gives true at once; otherwise the total memory is compared against
        // 1 500 000 000 bytes, so 1 073 741 824 bytes gives true and 2 147 483 648 gives false. If
        // the ActivityManager is unavailable, the device is treated as not low-end.
        if (manager == null || !manager.isLowRamDevice) {
            if (manager != null) {
                val info = ActivityManager.MemoryInfo()
                manager.getMemoryInfo(info)
                info.totalMem < 1500000000L
            } else {
                false
            }
        } else {
            true
        }
    }
    val screenSize = remember { DisplayUtils.screenSize(context) }
    val qualityLevel = remember { mutableIntStateOf(0) }
    // The track selector lets the player exceed audio, video and renderer limits when nothing
    // fits, rather than failing. Audio channel count and bitrate are unlimited, and Spanish
    // variants are preferred in the listed order. The video cap depends on the device: low-end
    // devices get 1280×720 at 2.5 Mbit/s, TV live streams 1920×1080 at 8 Mbit/s, and everything
    // else the screen size.
    val trackSelector = remember {
        val selector = DefaultTrackSelector(context)
        val builder = selector.buildUponParameters()
            .setExceedAudioConstraintsIfNecessary(true).setExceedRendererCapabilitiesIfNecessary(true)
            .setExceedVideoConstraintsIfNecessary(true).setMaxAudioChannelCount(Int.MAX_VALUE)
            .setMaxAudioBitrate(Int.MAX_VALUE)
            .setPreferredAudioLanguages("spa", "es", "es-MX", "es-419", "lat", "esp")
        // The low-end check comes first, so a low-end TV playing live is still capped at 720p.
        if (isLowEndDevice) {
            selector.setParameters(builder.setMaxVideoSize(1280, 720).setMaxVideoBitrate(2500000))
        } else if (isTv && streamType == StreamType.LIVE) {
            selector.setParameters(builder.setMaxVideoSize(1920, 1080).setMaxVideoBitrate(8000000))
        } else {
            selector.setParameters(builder.setMaxVideoSize(screenSize.width, screenSize.height))
        }
        selector
    }
    // Restarts whenever qualityLevel changes, letting the limiter adjust the selector built above.
    LaunchedEffect(qualityLevel.intValue, VideoQualityCapLimiter(qualityLevel, trackSelector, null) as suspend CoroutineScope.() -> Unit)

    val isLive = streamType == StreamType.LIVE
    // Decided once from the launch URL by substring match; later changes to currentUrl do not
    // update it.
    val isEncrypted = remember { streamUrl.contains("alfaenc") }
    val encryptedHost = remember {
        val host: String? = if (isEncrypted) Uri.parse(streamUrl).host else null
        // Falls back to an empty string when the URL does not match or has no parseable host.
        if (isEncrypted && host != null) host else ""
    }
    // Buffer profile chosen in priority order: matching (encrypted) URL, then low-end live, then
    // live, then low-end, then default. Example, live on a normal device: min 45 s, max 180 s, 0.3
    // s before playback starts, 0.25 s after a rebuffer, target 125 829 120 bytes (120 MiB). The
    // other byte targets are 32 MiB, 40 MiB and 250 MiB; time thresholds take priority over the
    // byte target.
    val loadControl = remember {
        // Buffer profile: min, max, playback start and rebuffer durations in ms
        val bufferDurations = if (isEncrypted) {
            arrayOf(2000, 20000, 500, 500)
        } else if (isLive && isLowEndDevice) {
            arrayOf(20000, 60000, 300, 250)
        } else if (isLive) {
            arrayOf(45000, 180000, 300, 250)
        } else if (isLowEndDevice) {
            arrayOf(30000, 90000, 1000, 1000)
        } else {
            arrayOf(50000, 180000, 1500, 1500)
        }
        // The byte target has its own order: low-end is checked before live, so a low-end live
        // stream gets 40 MiB.
        val targetBufferBytes = if (isEncrypted) 33554432 else if (isLowEndDevice) 41943040 else if (isLive) 125829120 else 262144000
        // Live streams keep no back buffer, while on-demand content keeps 15 s for short seeks
        // back.
        DefaultLoadControl.Builder()
            .setBufferDurationsMs(bufferDurations[0], bufferDurations[1], bufferDurations[2], bufferDurations[3])
            .setPrioritizeTimeOverSizeThresholds(true).setTargetBufferBytes(targetBufferBytes)
            .setBackBuffer(if (isLive) 0 else 15000, false).build()
    }
    // Dedicated HTTP client: it allows up to 64 parallel requests, 16 per host, and keeps 10 idle
    // connections for 10 minutes. Connect, read and write timeouts are 10, 30 and 15 s, and
    // redirects are followed, including ones that switch between http and https. It is limited to
    // HTTP/1.1.
    val httpClient = remember {
        val dispatcher = Dispatcher()
        dispatcher.maxRequests = 64
        dispatcher.maxRequestsPerHost = 16
        val builder = OkHttpClient.Builder()
        builder.dispatcher(dispatcher)
        val unit = TimeUnit.SECONDS
        builder.connectTimeout(10L, unit)
        builder.readTimeout(30L, unit)
        builder.writeTimeout(15L, unit)
        builder.connectionPool(ConnectionPool(10, 10L, TimeUnit.MINUTES))
        builder.retryOnConnectionFailure(true)
        builder.followRedirects(true)
        builder.followSslRedirects(true)
        builder.protocols(Collections.singletonList(Protocol.HTTP_1_1))
        builder.build()
    }
    // Every request sends a fixed browser-style user agent and Accept-Encoding: identity, which
    // asks the server for uncompressed bodies.
    val okHttpFactory = remember {
        OkHttpDataSource.Factory(httpClient)
            .setUserAgent("Mozilla/5.0 (Linux; Android 10; SM-G975F) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Mobile Safari/537.36")
            .setDefaultRequestProperties(mapOf("Accept" to "*/*", "Accept-Encoding" to "identity", "Connection" to "keep-alive"))
    }
    // Constant-bitrate seeking lets the player seek in files without a seek index by estimating
    // byte offsets.
    val extractorsFactory = remember {
        DefaultExtractorsFactory().setConstantBitrateSeekingEnabled(true).setTsExtractorFlags(16)
    }
    // Combines a data source from the base provider, wrapped by ListenedDataSourceFactory, with
    // the OkHttp factory in HybridDataSourceFactory; the application context is used so no
    // Activity is retained.
    val dataSourceFactory: DataSource.Factory = remember {
        val provider = BaseDataSourceProvider(context.applicationContext)
        val localDataSource = ListenedDataSourceFactory(context.applicationContext, provider.createDataSource())
        HybridDataSourceFactory(localDataSource, okHttpFactory)
    }
    // Media sources use the extractor and data-source setup above, and load errors go through the
    // default Media3 retry policy.
    val mediaSourceFactory = remember {
        DefaultMediaSourceFactory(context, extractorsFactory).setDataSourceFactory(dataSourceFactory)
            .setLoadErrorHandlingPolicy(DefaultLoadErrorHandlingPolicy())
    }

    // Retry counter shared by the retry action, the player listener, the key handler and the
    // channel-select action.
    val retryCount = remember { mutableIntStateOf(0) }
    // Archive service read once from the application instance and handed to the credential refresh
    // and archive actions.
    val archiveManager = remember { VelvaVexApp.instance.service.value }
    val archiveDays = remember { mutableStateOf(0) }
    val isArchiveMode = remember { mutableStateOf(false) }
    val archiveOffset = remember { mutableStateOf(0) }
    val archiveLabel = remember { mutableStateOf("") }
    // Uses the selected channel's stream_id only while playing live and while the index is inside
    // the loaded list. For example, index -1 or an empty list falls back to streamId.
    val currentStreamId = if (isLive && channelIndex.intValue >= 0 && channelIndex.intValue < channels.value.size) {
        channels.value[channelIndex.intValue].stream_id
    } else {
        streamId
    }
    // Reruns after every channel switch, because currentStreamId changes, and refreshes the
    // archive flags and days for the new stream.
    LaunchedEffect(
        currentStreamId, isLive,
    ) { refreshCredentials(isLive, repository, archiveManager, currentStreamId, isArchiveMode, archiveOffset, archiveDays) }

    // Rebuilt only when isLive or streamUrl changes; it reads currentUrl and the archive flag when
    // asked for an item.
    val mediaItemFactory = remember(isLive, streamUrl) { MediaItemFactory(isLive, streamUrl, currentUrl, isArchiveMode, 0) }
    val renderersFactory = remember {
        val factory = DefaultRenderersFactory(context)
        factory.setEnableDecoderFallback(true)
        factory.setExtensionRendererMode(1)
        factory.setAllowedVideoJoiningTimeMs(5000L)
        factory.setEnableAudioFloatOutput(true)
        factory
    }
    // Built once per screen. The first item comes from the factory with argument 0, and
    // playWhenReady is set before prepare so playback starts as soon as data is ready. A positive
    // start position is applied before prepare, so the player loads from that point; 0 or a
    // negative value starts at the beginning. Seek steps are 10 s in both directions.
    val player = remember {
        val exoPlayer = ExoPlayer.Builder(context).setRenderersFactory(renderersFactory).setTrackSelector(trackSelector)
            .setLoadControl(loadControl).setMediaSourceFactory(mediaSourceFactory).setSeekBackIncrementMs(10000L)
            .setSeekForwardIncrementMs(10000L).setHandleAudioBecomingNoisy(true)
            .setVideoChangeFrameRateStrategy(Int.MIN_VALUE).setWakeMode(2)
            .setAudioAttributes(AudioAttributes.Builder().setContentType(3).setUsage(1).build(), false)
            .build()
        exoPlayer.setMediaItem(mediaItemFactory.invoke(0))
        exoPlayer.playWhenReady = true
        if (startPositionMs > 0L) {
            exoPlayer.seekTo(startPositionMs)
        }
        exoPlayer.prepare()
        exoPlayer
    }
    // Keyed on player, so the retry action always targets the current player instance.
    val retryPlayback = remember(player) { RetryPlayback(coroutineScope, retryCount, player, mediaItemFactory, errorMessage, 0) }
    // Not remembered, so it is rebuilt on every recomposition and captures the current
    // currentStreamId after channel switches.
    val archivePlay = ArchivePlayAction(
        coroutineScope, repository, archiveManager, currentStreamId, player, isArchiveMode, currentUrl, archiveLabel,
        archiveOffset, errorMessage
    )
    val archiveExit = ArchiveExitAction(player, isArchiveMode, archiveLabel, archiveOffset, errorMessage, currentUrl)
    val episodeList = episodes.value
    val episodePosition = episodeIndex.intValue
    // Rebuilt when the episode list or the current position changes, so "next episode" is computed
    // from fresh data.
    val playNextEpisode = remember(episodeList, episodePosition) {
        PlayNextEpisodeAction(
            streamType, coroutineScope, episodeIndex, episodes, repository, player, currentTitle, currentEpisodeId, errorMessage
        )
    }
    // Keyed on player, retryPlayback and playNextEpisode, so the listener is detached and
    // reattached whenever the next-episode action is rebuilt.
    DisposableEffect(
        player, retryPlayback, playNextEpisode,
        PlayerListenerEffect(
            coroutineScope, playNextEpisode, retryPlayback, mediaItemFactory, context, retryCount, qualityLevel, isPlaying,
            isBuffering, errorMessage, tracks, player, streamType, isLive, isEncrypted
        )
    )
    // Handles the player's lifecycle for this screen; keyed on player, so it is disposed when the
    // screen leaves composition.
    DisposableEffect(player, effect = PlayerLifecycleEffect(1, player, isLive, retryPlayback))

    val lastChannelSwitchMs = remember { mutableLongStateOf(0L) }
    val channelSwitchCount = remember { mutableIntStateOf(0) }
    val showChannelBanner = remember { mutableStateOf(false) }
    // Restarts on every change of channelSwitchCount, so each switch shows the channel banner
    // again.
    LaunchedEffect(channelSwitchCount.intValue, remember { ChannelBannerEffect(null, channelSwitchCount, showChannelBanner) })
    // Keyed on Unit: one long-running loop that copies the player position and duration into state
    // for the seek bar.
    LaunchedEffect(Unit, PositionTrackerEffect(player, positionMs, durationMs, null))
    val interactionCount = remember { mutableIntStateOf(0) }
    // Restarts when controls visibility, play state or interactionCount changes; the touch handler
    // bumps interactionCount, which restarts this effect on every user touch.
    LaunchedEffect(
        controlsVisible.value, isPlaying.value, interactionCount.intValue,
        remember {
            OverlayVisibilityEffect(
                controlsVisible, isPlaying, showAudioDialog, showSubtitleDialog, showChannelList, showEpg, showExitDialog, null
            )
        }
    )
    // Runs once for the screen's isEncrypted value with the host taken from the launch URL.
    LaunchedEffect(isEncrypted, PlaybackTracker(isEncrypted, encryptedHost, context, player))
    // Keyed on Unit, so this progress-saving routine starts once and lives as long as the screen.
    LaunchedEffect(
        Unit,
    ) { savePlaybackProgress(
            streamType, repository, player, streamId, streamName, streamIcon, episodeId, seriesId, seasonNumber, episodeNumber
        )
    }
    // Keyed on Unit, so the effect registers once and its dispose step runs when PlayerScreen
    // leaves composition, for example on exit.
    DisposableEffect(
        Unit,
        effect = WatchProgressSaveEffect(
            isEncrypted, encryptedHost, player, context, streamType, repository, streamId, streamName, streamIcon, episodeId,
            seriesId, seasonNumber, episodeNumber
        )
    )

    // Requester for the root box; the effect below restarts whenever the controls or any sheet
    // opens or closes, so focus can be moved back.
    val focusRequester = remember { FocusRequester() }
    LaunchedEffect(
        controlsVisible.value, showAudioDialog.value, showSubtitleDialog.value, showChannelList.value, showEpg.value,
        block = remember {
            FocusRequestLambda(controlsVisible, showAudioDialog, showSubtitleDialog, showChannelList, showEpg, focusRequester)
        }
    )

    // Not remembered: a new handler is built on every recomposition with the current state holders
    // and current values such as isTv.
    val keyHandler = PlayerScreenKeyHandler(
        streamType, coroutineScope, channelIndex, channels, isTv, lastChannelSwitchMs, channelSwitchCount, controlsVisible,
        retryCount, repository, player, currentTitle, currentUrl, errorMessage, showAudioDialog, showSubtitleDialog,
        showChannelList, showEpg, tracks, streamId, epgLoading, epgEntries, showExitDialog, lastBackPressMs, interactionCount
    )
    val touchHandler = remember { TouchInputHandler(interactionCount, null) }
    val interactionSource = remember { MutableInteractionSource() }
    // Tap action for the root box, built from controlsVisible and remembered once.
    val toggleControls = remember { StateAction(controlsVisible, 7) }

    // focusRequester is applied before focusable, so requests reach this node; onPreviewKeyEvent
    // sees keys before children do; the click has no indication, so tapping the video shows no
    // ripple.
    Box(
        modifier = Modifier.fillMaxSize().background(Color.Black).focusRequester(focusRequester).focusable()
            .onPreviewKeyEvent(keyHandler)
            .pointerInput(Unit, touchHandler)
            .clickable(interactionSource = interactionSource, indication = null, onClick = toggleControls)
    ) {
        // The factory builds the PlayerView once from the player and the resize mode; the update
        // lambda is remembered and reapplies the resize mode on recomposition.
        AndroidView(
            factory = MultiActionLambda(player, resizeMode, 3) as (Context) -> PlayerView,
            modifier = Modifier.fillMaxSize(),
            update = remember { PlayerViewUpdater(resizeMode, 7) }
        )

        // Spinner visibility is a separate flag set by BufferingIndicatorEffect, which restarts on
        // each isBuffering change, rather than a direct read of isBuffering.
        val showBufferingSpinner = remember { mutableStateOf(false) }
        LaunchedEffect(isBuffering.value, remember { BufferingIndicatorEffect(isBuffering, showBufferingSpinner, null) })
        // The spinner is hidden while an error card is shown and in picture-in-picture.
        if (showBufferingSpinner.value && errorMessage.value == null && !inPipMode) {
            Box(
                modifier = Modifier.align(Alignment.Center).clip(CircleShape)
                    .background(Color.Black.copy(alpha = 0.6f)).padding(16.dp)
            ) {
                CircularProgressIndicator(modifier = Modifier.size(32.dp), color = AccentColor, strokeWidth = 3.dp)
            }
        }

        // Read once into a local so the null check and the Text use the same value.
        val errorText = errorMessage.value
        if (errorText != null) {
            Column(
                modifier = Modifier.align(Alignment.Center).clip(RoundedCornerShape(16.dp))
                    .background(SurfaceColor.copy(alpha = 0.95f))
                    .border(1.dp, ErrorColor.copy(alpha = 0.5f), RoundedCornerShape(16.dp))
                    .padding(28.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Icon(imageVector = ErrorIcon, contentDescription = null, modifier = Modifier.size(48.dp), tint = ErrorColor)
                Spacer(modifier = Modifier.height(12.dp))
                Text("Error de reproducci\u00f3n", color = TextPrimaryColor, fontSize = 16.sp, fontWeight = FontWeight.Bold)
                Spacer(modifier = Modifier.height(4.dp))
                Text(errorText, color = TextSecondaryColor, fontSize = 12.sp, maxLines = 3)
                Spacer(modifier = Modifier.height(20.dp))
                Row {
                    // The retry button and the close button sit side by side; retry gets the
                    // player and the error holder, close calls onExit.
                    RetryButton(RefreshIcon, BoundAction(player, errorMessage, 0))
                    Spacer(modifier = Modifier.width(10.dp))
                    CloseButton(onExit)
                }
            }
        }

        // Controls fade in and out with controlsVisible and never show in picture-in-picture; the
        // overlay lambda is invoked directly inside this scope with the current composer.
        AnimatedVisibility(visible = controlsVisible.value && !inPipMode, enter = fadeIn(), exit = fadeOut()) {
            PlayerOverlayContent(
                streamType, archivePlay, archiveExit, onExit, onOverlayAction, currentTitle, channelIndex, channels, isPlaying,
                positionMs, durationMs, tracks, archiveDays, isArchiveMode, archiveOffset, controlsTimer, player, showExitDialog,
                resizeMode, showAudioDialog, showSubtitleDialog, isTv, coroutineScope, lastChannelSwitchMs, channelSwitchCount,
                controlsVisible, retryCount, repository, currentUrl, errorMessage, showChannelList, showEpg, streamId, epgLoading,
                epgEntries
            ).invoke(this, currentComposer, 0)
        }
        // The channel banner shows only while the controls are hidden, so it never overlaps the
        // header.
        AnimatedVisibility(
            visible = showChannelBanner.value && !controlsVisible.value && !inPipMode,
            modifier = Modifier.align(Alignment.BottomStart), enter = fadeIn(), exit = fadeOut()
        ) {
            CounterCard(channelIndex, currentTitle)
        }
        // The archive bar appears only for live streams whose channel reports at least one archive
        // day, and only with controls visible.
        AnimatedVisibility(
            visible = controlsVisible.value && !inPipMode && isLive && archiveDays.value >= 1,
            modifier = Modifier.align(Alignment.BottomCenter), enter = fadeIn(), exit = fadeOut()
        ) {
            ArchiveBar(archivePlay, archiveExit, isTv, archiveDays, isArchiveMode, archiveOffset)
        }

        // Audio sheet without a reset button; choosing a row calls the track-select action bound
        // to audio.
        if (showAudioDialog.value) {
            showTrackSheet(
                "Pistas de audio", AudioTrackIcon, audioTracks(tracks),
                onSelect = TrackSelectAction(player, showAudioDialog, 0),
                onClose = remember { StateAction(showAudioDialog, 8) }
            )
        }
        // Subtitle sheet with the reset button shown; reset calls BoundAction on the player with
        // the subtitle flag.
        if (showSubtitleDialog.value) {
            showTrackSheet(
                "Subt\u00edtulos", SubtitlesIcon, subtitleTracks(tracks), true, TrackSelectAction(player, showSubtitleDialog, 1),
                BoundAction(player, showSubtitleDialog, 1), remember { StateAction(showSubtitleDialog, 9) }
            )
        }
        // The channel list is shown only for live streams; picking a channel goes through
        // ChannelSelectAction with all switch-related state, and closing clears showChannelList.
        if (showChannelList.value) {
            if (streamType == StreamType.LIVE) {
                ItemsRowHost(
                    channels.value, channelIndex.intValue,
                    ChannelSelectAction(
                        isTv, coroutineScope, channels, lastChannelSwitchMs, channelIndex, channelSwitchCount, controlsVisible,
                        retryCount, repository, player, currentTitle, currentUrl, errorMessage, showChannelList
                    ),
                    remember { StateAction(showChannelList, 4) }
                )
            }
        }
        if (showEpg.value && streamType == StreamType.LIVE) {
            LiveStatusScreen(currentTitle.value, epgEntries.value, epgLoading.value, remember { StateAction(showEpg, 5) })
        }
        // The exit action is remembered keyed on onExit, so a new onExit from the caller is picked
        // up.
        if (showExitDialog.value) {
            val exitAction = remember(onExit) { ExitDialogAction(onExit, showExitDialog, 3) }
            FocusableDialog(exitAction, remember { StateAction(showExitDialog, 6) })
        }
    }
}

/**
 * Draws a 36 dp outlined icon button: focused, it fills with the focus colour and drops the red
 * outline; unfocused, it is transparent with a 1 dp red border. Clicking invokes the bound action
 * with no ripple.
 */
@Composable
fun RetryButton(icon: ImageVector, action: BoundAction) {
    var buttonFocused by remember { mutableStateOf(false) }
    Box(modifier = Modifier.size(36.dp).onFocusChanged { buttonFocused = it.isFocused }
        .clip(RoundedCornerShape(12.dp))
        .background(if (buttonFocused) ColorPalette.focusColor else Color.Transparent)
        .then(if (!buttonFocused) Modifier.border(1.dp, Color(0xFFFF3333), RoundedCornerShape(6.dp)) else Modifier)
        .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) { action.invoke() },
        contentAlignment = Alignment.Center) {
        IconComposable.Render(imageVector = icon, contentDescription = null, size = 18.dp, tint = if (buttonFocused) Color.Black else Color.White)
    }
}

/**
 * Draws a 36 dp close button: focused, the background turns red and the outline is removed;
 * otherwise it has a red 1 dp outline. The click calls onClick with no ripple.
 */
@Composable
fun CloseButton(onClick: ClickHandler) {
    var buttonFocused by remember { mutableStateOf(false) }
    Box(modifier = Modifier.size(36.dp).onFocusChanged { buttonFocused = it.isFocused }
        .clip(RoundedCornerShape(12.dp))
        .background(if (buttonFocused) Color(0xFFEA4335) else Color.Transparent)
        .then(if (!buttonFocused) Modifier.border(1.dp, Color(0xFFFF5555), RoundedCornerShape(6.dp)) else Modifier)
        .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) { onClick.invoke() },
        contentAlignment = Alignment.Center) {
        IconComposable.Render(imageVector = AppIcons.close, contentDescription = null, size = 18.dp,
            tint = if (buttonFocused) Color.White else Color.White)
    }
}

/**
 * Shows a warning panel with the message, a retry row and a closing line. underlineState starts
 * from bodyLength(statusCount); when that is -1, onRetry runs at once. Otherwise the effect waits
 * 60 one-second steps. The effect is keyed on underlineState, so a change of that value restarts
 * it.
 */
@Composable
private fun LiveStatusScreen(message: String, statusCount: List<Prefetch>?, isLastItem: Boolean, modifier: Modifier = Modifier, onRetry: ClickHandler) {
    var underlineState by remember { mutableIntStateOf(bodyLength(statusCount)) }
    LaunchedEffect(underlineState) {
        if (underlineState == -1) {
            onRetry.invoke()
            return@LaunchedEffect
        }
        var remainingSeconds = 60
        while (remainingSeconds > 0) {
            delay(1000)
            remainingSeconds--
        }
    }

    // Dark full-height column with everything centred; the caller's modifier is applied, unlike in
    // ChannelItem.
    Column(modifier = modifier.background(Color(0xFF121212)), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
        IconComposable.Render(imageVector = AppIcons.warning, contentDescription = null, size = 18.dp, tint = Color(0xFFFFC107), modifier = Modifier.size(42.dp))
        Spacer(modifier = Modifier.height(16.dp))
        TextComposable.Render(text = message, color = Color.Yellow, textSize = 14.sp, isBold = true, modifier = Modifier, maxLines = 4, minLines = 0, overflow = 0, closeResponse = 32766)
        Spacer(modifier = Modifier.height(12.dp))
        TextComposable.Render(text = "Sigue viendo", color = Color.Gray, textSize = 12.sp, isBold = false, modifier = Modifier, maxLines = 0, minLines = 0, overflow = 0, closeResponse = 32766)
        Spacer(modifier = Modifier.height(24.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            RetryButton(icon = RefreshIcon, action = BoundAction(onRetry, 2))
            Spacer(modifier = Modifier.width(12.dp)); Text("Vuelve a intentarlo", color = Color.White, fontSize = 13.sp, fontWeight = FontWeight.Bold)
        }
        Spacer(modifier = Modifier.height(16.dp))
        // isLastItem selects which closing line appears; otherwise the line shows the current
        // underlineState in seconds.
        if (isLastItem) {
            Text("Nueva transmisi\u00f3n en", color = Color.Gray, fontSize = 12.sp)
        } else {
            Text("Cierra en ${underlineState}s", color = Color.Gray, fontSize = 12.sp)
        }
    }
}

/**
 * Simple 320 dp confirm dialog: "No, quedarme" and any dismissal through back or outside taps call
 * onDismiss, and only "Sí, salir" calls onConfirm.
 */
@Composable
fun ConfirmExitDialog(onDismiss: () -> Unit, onConfirm: () -> Unit) {
    Dialog(onDismissRequest = onDismiss) {
        Box(modifier = Modifier.width(320.dp).background(Color(0xFF222222), RoundedCornerShape(16.dp)).padding(24.dp)) {
            Column {
                Text("Salir del reproductor", color = Color.White, fontSize = 22.sp, fontWeight = FontWeight.Bold); Spacer(modifier = Modifier.height(12.dp))
                Text("\u00a1Espera! \u00bfQuieres salir del reproductor?", color = Color(0xFFCCCCCC), fontSize = 16.sp, lineHeight = 22.sp); Spacer(modifier = Modifier.height(24.dp))
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                    Box(modifier = Modifier.clip(RoundedCornerShape(4.dp)).background(Color(0xFF3F3F3F)).clickable { onDismiss.invoke() }.padding(horizontal = 16.dp, vertical = 10.dp)) {
                        Text("No, quedarme", color = Color.White, fontSize = 14.sp)
                    }
                    Spacer(modifier = Modifier.width(16.dp))
                    Box(modifier = Modifier.clip(RoundedCornerShape(4.dp)).background(Color(0xFF1A73E8)).clickable { onConfirm.invoke() }.padding(horizontal = 16.dp, vertical = 10.dp)) {
                        Text("Sí, salir", color = Color.White, fontSize = 14.sp)
                    }
                }
            }
        }
    }
}

/*
 * Playback controls overlay: the header with the title and the channel, EPG,
 * audio, subtitle, aspect and PiP buttons, the previous and next channel
 * buttons, and, outside channel mode, the rewind, play/pause and forward
 * controls with the seek bar and the playback times.
 */

@Composable
fun playerControls(
    title: String,
    subtitle: String?,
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
    // Context is used only for the TV check, which is made once and drives the layout and focus
    // branches below.
    val context = LocalContext.current
    val isTV = remember { context.packageManager.hasSystemFeature("android.software.leanback") }
    // Shared requester: in channel mode on TV it attaches to the "Siguiente" button, otherwise to
    // play/pause in the transport row; the rewind and forward buttons also use it to send focus
    // back to the centre.
    val playFocusRequester = remember { FocusRequester() }

    // Move focus to the play button whenever the trigger changes; the requester may not be attached
    LaunchedEffect(focusTrigger) {
        // runCatching absorbs the failure when no node holds the requester, as in channel mode on
        // a touch device.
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
            // Leading button colours: on focus, a primary-tinted fill at 25 %, a 2 dp primary
            // border and a primary icon; otherwise a black fill at 50 %, a faint 1 dp border and
            // the normal text colour.
            val centerFocusedBackgroundColor = if (centerButtonFocused) ColorPalette.primary() else Color.Black
            val centerFocusedAlpha = if (centerButtonFocused) 0.25f else 0.5f
            val centerFocusedBorderWidth = if (centerButtonFocused) 2.dp else 1.dp
            val centerFocusedBorderColor = if (centerButtonFocused) ColorPalette.primary() else ColorPalette.primary().copy(alpha = 0.3f)
            val centerFocusedIconTint = if (centerButtonFocused) ColorPalette.primary() else ColorPalette.textPrimary
            // Unlike the other buttons here, this one fires onTogglePlay on KeyDown rather than
            // KeyUp.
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

            // The title column takes the space between the leading button and the action buttons,
            // and the title is cut to one line.
            Column(modifier = Modifier.weight(1f)) {
                if (showChannels) {
                    StreamStatusRow(channel, subtitle)
                    Spacer(modifier = Modifier.height(2.dp))
                }
                Text(title, color = ColorPalette.textPrimary, fontSize = 18.sp, fontWeight = FontWeight.Bold, letterSpacing = (-0.3).sp, maxLines = 1)
            }

            // Header actions are routed by position: Canales calls onOpenChannelList, EPG calls
            // onShowResolution, Audio calls onNextTrack, CC calls onPrevTrack, Aspecto calls
            // onToggleFullscreen and PiP calls onToggleMuted. Channels and EPG appear only in
            // channel mode, and EPG also needs showEpg.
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
            // Aspect and PiP buttons appear only on touch devices.
            if (!isTV) {
                // resize
                showIconButton(onToggleFullscreen, AspectRatioIcon.vector(), "Aspecto")
                Spacer(modifier = Modifier.width(8.dp))

                // PiP
                showIconButton(onToggleMuted, PipIcon.vector(), "PiP")
            }
        }

        // On touch devices, the previous and next arrows sit at the screen edges; they are
        // disabled when hasPrev or hasNext is false.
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

        // On TV, the labelled buttons are centred. Their lambdas recheck hasPrev and hasNext, so a
        // disabled button does nothing even if a confirm key reaches it.
        if (showChannels && isTV) {
            // Anterior / Siguiente in the centre on TV
            Row(
                modifier = Modifier.align(Alignment.Center),
                horizontalArrangement = Arrangement.spacedBy(28.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                IconLabelButton(PreviousIcon.vector(), { if (hasPrev) onPrevious() }, "Anterior", hasPrev)
                IconLabelButton(NextIcon.vector(), { if (hasNext) onNext() }, "Siguiente", hasNext, requester = playFocusRequester)
            }
        }

        // Transport controls and the seek bar appear only outside channel mode.
        if (!showChannels) {
            // Bottom transport controls, seek bar and time
            Column(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .padding(horizontal = 28.dp, vertical = 14.dp)
            ) {
                // Requesters for the rewind and forward buttons, so left and right keys can hop
                // between the three transport buttons explicitly.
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
                                // Right from rewind jumps straight to play/pause; after a click on
                                // TV, focus is requested back onto rewind so repeated presses keep
                                // seeking back 10 s.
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
                                // Left and right from play/pause move to rewind and forward; any
                                // other key is not consumed and falls through.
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
                                // Left from forward returns to play/pause; a click seeks forward
                                // 10 s and on TV keeps focus on forward.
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
                // The seek bar is drawn only for a positive duration, so zero or negative
                // durations give no bar and no time labels.
                if (duration > 0L) {
                    // Whether the progress bar has focus
                    val progressFocusedState = remember { mutableStateOf(false) }
                    // Start of the current key hold and number of seek steps in it
                    val seekHoldStart = remember { mutableLongStateOf(0L) }
                    val seekPressCount = remember { mutableIntStateOf(0) }
                    // Calculate progress as Float (0f..1f)
                    val progress = if (duration > 0) (currentPos.toFloat() / duration.toFloat()).coerceIn(0f, 1f) else 0f

                    // Focusable 20 dp bar. Taps and drags map x to time as x / width × duration,
                    // clamped to [0, duration]; for example, with 800 px width, x = 200 and a
                    // duration of 3 600 000 ms, the seek goes to 900 000 ms. Both pointer handlers
                    // are keyed on duration, so they restart when it changes.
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
                                // Keys other than left and right return false and pass on; left
                                // and right are consumed on both down and up, so they never move
                                // focus away from the bar.
                                if (direction == 0L) {
                                    false
                                } else {
                                    if (event.type == KeyEventType.KeyDown) {
                                        // Holding the key makes each step larger
                                        if (seekPressCount.intValue == 0) {
                                            seekHoldStart.longValue = SystemClock.uptimeMillis()
                                        }
                                        seekPressCount.intValue += 1
                                        // Step sizes for one hold, since KeyDown repeats while
                                        // held: the 1st press moves 10 s, the 2nd and 3rd 30 s,
                                        // the 4th to 7th 60 s and the 8th onward 120 s, times the
                                        // direction sign.
                                        val step = when {
                                            seekPressCount.intValue >= 8 -> 120_000L
                                            seekPressCount.intValue >= 4 -> 60_000L
                                            seekPressCount.intValue >= 2 -> 30_000L
                                            else -> 10_000L
                                        }
                                        onSeekBy(direction * step)
                                    } else if (event.type == KeyEventType.KeyUp) {
                                        // Releasing the key resets the count, so the next press
                                        // starts again at 10 s.
                                        seekPressCount.intValue = 0
                                    }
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
                        // Background track across the full width; it grows from 4 to 6 dp while
                        // focused.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(if (readBooleanState(progressFocusedState)) 6.dp else 4.dp)
                                .clip(ShapeHolder.shape())
                                .background(ColorPalette.textPrimary.copy(alpha = 0.18f))
                        )
                        // The filled part uses progress as its width fraction, with a gradient
                        // when focused and a flat primary colour otherwise.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth(progress)
                                .height(if (readBooleanState(progressFocusedState)) 6.dp else 4.dp)
                                .clip(ShapeHolder.shape())
                                .background(
                                    if (readBooleanState(progressFocusedState)) {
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
                                // The knob is offset by maxWidth × progress − 6 dp to centre its
                                // 12 dp width on the fill's end; at progress 0 half of it sits
                                // before the start.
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
                        // The label mirrors the step thresholds of the key handler, so it shows
                        // the step the next repeat will use; after release it reads ±10s.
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
                        // Elapsed time on the left, then remaining and total on the right.
                        Text(TimeUtils.formatTime(currentPos), color = ColorPalette.primary(), fontSize = 11.sp, fontWeight = FontWeight.Bold, letterSpacing = 0.5.sp)
                        Spacer(modifier = Modifier.weight(1f))
                        // Remaining time is clamped at zero, so a position past the duration never
                        // shows a negative countdown.
                        Text("-${TimeUtils.formatTime((duration - currentPos).coerceAtLeast(0L))}", color = ColorPalette.textMuted(), fontSize = 11.sp, fontWeight = FontWeight.Medium)
                        Spacer(modifier = Modifier.width(8.dp))
                        Text(TimeUtils.formatTime(duration), color = ColorPalette.textPrimary.copy(alpha = 0.6f), fontSize = 11.sp, fontWeight = FontWeight.Medium)
                    }
                }
            }
        }
    }
}

/**
 * Plain read of the state value; calling it during composition still subscribes the caller to
 * changes, so the bar recomposes when focus flips.
 */
fun readBooleanState(state: MutableState<Boolean>): Boolean = state.value

// The modifier parameter is not applied; the panel always starts from a plain Modifier.
@Composable
fun ChannelItem(channel: ChannelInfo, large: Boolean, modifier: Modifier) {
    // Example: minutes 45 gives "45 min", and 60 or more gives "1 hora".
    val durationText = if (channel.minutes >= 60) "1 hora" else "${channel.minutes} min"
    Column(
        modifier = Modifier
            .padding(bottom = if (large) 40.dp else 24.dp)
            .clip(RoundedCornerShape(18.dp))
            .background(Color.Black.copy(alpha = 0.82f))
            .border(1.dp, ColorPalette.border.copy(alpha = 0.4f), RoundedCornerShape(18.dp))
            .padding(horizontal = 18.dp, vertical = 13.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(
                rewindIcon,
                contentDescription = null,
                modifier = Modifier.size(if (large) 18.dp else 16.dp),
                tint = ColorPalette.border
            )
            Spacer(Modifier.width(9.dp))
            Text("REGRESAR EL CANAL", color = ColorPalette.primaryText, fontSize = if (large) 13.sp else 12.sp, fontWeight = FontWeight.Black, letterSpacing = 1.2.sp)
            Spacer(Modifier.width(10.dp))
            Box(Modifier.width(1.dp).height(11.dp).background(ColorPalette.accent.copy(alpha = 0.7f)))
            Spacer(Modifier.width(10.dp))
            Text("hasta $durationText atrás", color = ColorPalette.secondaryText, fontSize = if (large) 11.sp else 10.sp, fontWeight = FontWeight.Medium)
        }
        Spacer(Modifier.height(10.dp))
        // Offers only the preset minutes not above channel.minutes; for example, 20 gives chips
        // for 1, 5 and 15, and each chip calls onRewind with its own value.
        Row(verticalAlignment = Alignment.CenterVertically) {
            listOf(1, 5, 15, 30, 60).filter { it <= channel.minutes }.forEach { min ->
                val label = if (min >= 60) "1 hora" else "$min min"
                TextChip(label, large) { channel.onRewind(min) }
                Spacer(Modifier.width(8.dp))
            }
            // When live, a separator and an "EN VIVO" chip in the episode highlight style follow,
            // calling channel.action.
            if (channel.isLive) {
                Box(Modifier.width(1.dp).height(18.dp).background(ColorPalette.accent.copy(alpha = 0.7f)))
                Spacer(Modifier.width(8.dp))
                TextChip("● EN VIVO", large, true, channel.action)
            }
        }
    }
}
