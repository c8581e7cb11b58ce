/*
 * Builds a D-pad-driven Compose dashboard: a vertical control bar, a greeting header with an
 * account-expiry badge, a continue-watching row of history cards and a row of section cards.
 * DashboardScreen reads its data (profile, history, isRefreshing) from DashboardViewModel.state.
 * It sends user actions either back to the model (refreshAll, removeFromContinueWatching) or out
 * through the caller's callbacks. The three focusable widgets share one pattern: a local focused
 * flag set by onFocusChanged, then focusable(), then a preview key handler that turns the release
 * of D-pad centre or Enter into the click. Exiting takes two steps: the power button only opens a
 * confirmation dialog, and onExitConfirmed runs only from that dialog's confirm button.
 */
@file:JvmName("DashboardComponents")

package unnamed

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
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
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.NightsStay
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material.icons.filled.WbSunny
import androidx.compose.material.icons.filled.WbTwilight
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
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
import coil.compose.AsyncImage
import com.velvavex.smarters.data.local.WatchHistoryEntity
import com.velvavex.smarters.ui.main.DashboardViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern

// Vertical side bar with the logo and the action buttons.
@Composable
fun ControlBar(onExitClick: () -> Unit, onMiddleClick: () -> Unit, onTopClick: () -> Unit, modifier: Modifier) {
    // The column is a fixed 64dp wide and fills the height. The border brush fades from a faint
    // accent at the top to transparent, and the zero-radius shape keeps the edges square.
    Column(
        modifier = modifier
            .fillMaxHeight()
            .width(64.dp)
            .background(Brush.verticalGradient(listOf(ColorPalette.surfaceHigh, ColorPalette.surface)))
            .border(
                1.dp,
                Brush.verticalGradient(listOf(ColorPalette.accent.copy(alpha = 0.25f), Color.Transparent)),
                RoundedCornerShape(0.dp)
            )
            .padding(vertical = 14.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        AppLogo(44.dp)
        Spacer(Modifier.height(14.dp))
        // Search sits just below the logo. The weighted spacer after it takes all leftover height,
        // which pushes settings and the power button to the bottom of the bar.
        IconButton(Icons.Filled.Search, onTopClick)
        Spacer(Modifier.weight(1.0f))
        IconButton(Icons.Filled.Settings, onMiddleClick)
        Spacer(Modifier.height(10.dp))
        // The third argument turns on IconButton's danger colours for the exit action.
        IconButton(PowerIcon.powerIcon, onExitClick, true)
    }
}

/**
 * Renders one history entry as a 240x54dp focusable card with a thumbnail, a title, a progress bar
 * and a small remove button at the top end.
 */
@Composable
fun WatchHistoryCard(entity: WatchHistoryEntity, onClick: () -> Unit, onRemove: () -> Unit) {
    // Progress is the played fraction: positionMs 1_800_000 of durationMs 3_600_000 gives 0.5. A
    // zero or negative duration gives 0 instead of dividing by it.
    val progress: Float = if (entity.durationMs > 0) entity.positionMs.toFloat() / entity.durationMs.toFloat() else 0.0f
    // Each card holds its own flag, so the focus styling follows whichever card has D-pad focus.
    var focused: Boolean by remember { mutableStateOf(false) }
    // Modifier order matters here. onFocusChanged must come before focusable() to observe this
    // node's focus, and the clip comes before background and border so both follow the 10dp
    // rounded corners.
    Box(
        modifier = Modifier
            .width(240.dp)
            .height(54.dp)
            .onFocusChanged { focused = it.isFocused }
            .focusable()
            // D-pad center / Enter triggers the click
            .onPreviewKeyEvent { event ->
                if (event.type == KeyEventType.KeyUp && (event.key == Key.DirectionCenter || event.key == Key.Enter)) {
                    // The click fires on key release and the event is consumed. Every other key
                    // returns false, so D-pad navigation can still move focus between cards.
                    onClick()
                    true
                } else {
                    false
                }
            }
            .clip(RoundedCornerShape(10.dp))
            .background(if (focused) ColorPalette.accent.copy(alpha = 0.12f) else ColorPalette.surface)
            .border(
                if (focused) 2.dp else 1.dp,
                if (focused) ColorPalette.accent else ColorPalette.outline,
                RoundedCornerShape(10.dp)
            )
    ) {
        // clickable comes before the padding, so the whole card area, padding included, takes
        // touch clicks. With indication set to null there is no ripple, and the focus styling is
        // the only feedback. The extra 26dp end padding keeps the title clear of the remove
        // button, which takes 20dp plus 5dp of padding at the top end.
        Row(
            modifier = Modifier
                .fillMaxSize()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onClick
                )
                .padding(5.dp)
                .padding(end = 26.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                modifier = Modifier.size(70.dp, 44.dp).clip(RoundedCornerShape(6.dp)).background(ColorPalette.background)
            ) {
                // The thumbnail is cropped to fill the 70x44dp frame. The gradient drawn over it
                // darkens the lower part so the play badge stands out.
                AsyncImage(entity.icon, null, Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
                Box(
                    modifier = Modifier.fillMaxSize().background(
                        Brush.verticalGradient(listOf(Color.Transparent, ColorPalette.background.copy(alpha = 0.7f)))
                    )
                )
                Box(
                    modifier = Modifier.align(Alignment.Center).size(20.dp).clip(CircleShape)
                        .background(ColorPalette.accent.copy(alpha = 0.95f)),
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(imageVector = Icons.Filled.PlayArrow, contentDescription = null, modifier = Modifier.size(12.dp), tint = ColorPalette.background)
                }
            }
            Spacer(Modifier.width(8.dp))
            // Only entries whose type is exactly "EPISODE" have their name passed through
            // normalizeTitle; every other type shows the stored name as is.
            val title: String = if (entity.type == "EPISODE") normalizeTitle(entity.name) else entity.name
            Column(modifier = Modifier.weight(1.0f)) {
                Text(
                    text = title, color = ColorPalette.textPrimary, fontSize = 10.sp, fontWeight = FontWeight.SemiBold,
                    lineHeight = 12.sp, maxLines = 2
                )
                Spacer(Modifier.height(3.dp))
                // The progress lambda reads the fraction computed at the top of this composable.
                LinearProgressIndicator(
                    progress = { progress },
                    modifier = Modifier.fillMaxWidth().height(2.dp).clip(CircleShape),
                    color = ColorPalette.accent,
                    trackColor = ColorPalette.textPrimary.copy(alpha = 0.15f),
                )
            }
        }
        // Remove-from-history button
        Box(
            modifier = Modifier.align(Alignment.TopEnd).padding(5.dp).size(20.dp).clip(CircleShape)
                .background(ColorPalette.background.copy(alpha = 0.95f))
                .border(1.dp, ColorPalette.danger.copy(alpha = 0.5f), CircleShape)
                .clickable(onClick = onRemove),
            contentAlignment = Alignment.Center,
        ) {
            // The enclosing button is drawn after the Row, so it overlaps the card's top end. Its
            // own clickable runs onRemove rather than onClick, and the card's key handler never
            // reaches it.
            Icon(
                imageVector = Icons.Filled.Close, contentDescription = "Quitar", modifier = Modifier.size(10.dp),
                tint = ColorPalette.danger.copy(alpha = 0.9f)
            )
        }
    }
}

/**
 * Shows how long the account has left, taking expDate as Unix seconds held in a string.
 */
@Composable
fun ExpiryBadge(expDate: String) {
    // A value that is not a whole number, such as an empty or date-formatted string, makes the
    // composable return early and draw nothing.
    var expSeconds: Long = expDate.toLongOrNull() ?: return
    var expMs: Long = expSeconds * 1000
    // Whole days left come from dividing milliseconds by 86_400_000, the milliseconds in one day.
    // The division truncates toward zero, so an expiry 10.5 days away gives 10, and anything less
    // than one full day on either side of now gives 0.
    var days: Long = (expMs - System.currentTimeMillis()) / 86400000L
    val color: Color
    val text: String
    val icon: ImageVector
    // Branches are tried in order. Below 0 shows as expired, 0 to 6 uses the danger colour with a
    // warning icon, 7 to 29 uses the warning colour, and 30 or more shows as active without a
    // count. A value of 0 lands in the second band as "0 días".
    if (days < 0L) {
        color = ColorPalette.danger
        text = "Expirada"
        icon = Icons.Filled.Clear
    } else if (days < 7L) {
        color = ColorPalette.danger
        text = "$days días"
        icon = Icons.Filled.Warning
    } else if (days < 30L) {
        color = ColorPalette.warning
        text = "$days días"
        icon = Icons.Filled.DateRange
    } else {
        color = ColorPalette.success
        text = "Activa"
        icon = Icons.Filled.CheckCircle
    }
    // The pill uses the chosen colour at three strengths: a 14% fill, a 35% border, and full
    // strength for the icon and text.
    Row(
        modifier = Modifier
            .clip(CircleShape)
            .background(color.copy(alpha = 0.14f))
            .border(1.dp, color.copy(alpha = 0.35f), CircleShape)
            .padding(horizontal = 8.dp, vertical = 2.dp),
        verticalAlignment = Alignment.CenterVertically) {
        Icon(imageVector = icon, contentDescription = null, modifier = Modifier.size(10.dp), tint = color)
        Spacer(Modifier.width(4.dp))
        Text(
            text = text, color = color, fontSize = 9.sp, fontWeight = FontWeight.Bold, letterSpacing = 0.3.sp)
    }
}

/**
 * Header card with an initial avatar, a time-of-day greeting, the profile name with a pulsing dot,
 * the date, the time and, when an expiry is known, the ExpiryBadge.
 */
@Composable
fun GreetingHeader(name: String, expDate: String?) {
    // calendar, hour, dateStr and timeStr are remembered without keys. They are computed when the
    // header first enters composition and do not change while it stays there.
    val calendar: Calendar = remember { Calendar.getInstance() }
    val hour: Int = remember { calendar.get(Calendar.HOUR_OF_DAY) }
    // The hour picks the greeting: 5 to 11 gives the morning text, 12 to 18 the afternoon text,
    // and every other hour (19 through 4) falls to the else branch, so hour 19 gets the night
    // greeting.
    val greeting: String
    val greetIcon: ImageVector
    when (hour) {
        in 5 until 12 -> {
            greeting = "Buenos días"
            greetIcon = Icons.Filled.WbSunny
        }
        in 12 until 19 -> {
            greeting = "Buenas tardes"
            greetIcon = Icons.Filled.WbTwilight
        }
        else -> {
            greeting = "Buenas noches"
            greetIcon = Icons.Filled.NightsStay
        }
    }
    // The date is formatted in the Spanish (Mexico) locale as weekday, day and month name. The
    // first character is then title-cased, so a result starting "lunes, ..." becomes "Lunes, ...".
    // The isNotEmpty guard avoids indexing into an empty result.
    val dateStr: String = remember {
        val locale = Locale("es", "MX")
        val raw = SimpleDateFormat("EEEE, d 'de' MMMM", locale).format(Date())
        if (raw.isNotEmpty()) raw[0].titlecase(locale) + raw.substring(1) else raw
    }
    // The clock uses the device's default locale with a 24-hour "HH:mm" pattern.
    val timeStr: String =
        remember { SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date()) }
    Box(
        modifier = Modifier.fillMaxWidth().height(64.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(
                Brush.linearGradient(
                    listOf(
                        ColorPalette.accent.copy(alpha = 0.18f),
                        ColorPalette.accent.copy(alpha = 0.05f),
                        ColorPalette.surface
                    ))
            )
            .border(
                1.dp,
                Brush.linearGradient(
                    listOf(
                        ColorPalette.accent.copy(alpha = 0.45f),
                        ColorPalette.accent.copy(alpha = 0.1f),
                        Color.Transparent
                    )
                ),
                RoundedCornerShape(16.dp)
            )
    ) {
        // A soft radial glow in the card's top end corner. It is drawn before the Row, so the
        // content is painted over it.
        Box(
            modifier = Modifier.align(Alignment.TopEnd).size(80.dp)
                .background(
                    Brush.radialGradient(
                        listOf(
                            ColorPalette.accent.copy(alpha = 0.18f),
                            Color.Transparent
                        ), radius = 140f
                    ))
        )
        Row(
            modifier = Modifier.fillMaxSize().padding(horizontal = 12.dp, vertical = 6.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Avatar with the first letter of the profile name
            Box(
                modifier = Modifier.size(36.dp).clip(CircleShape).background(ColorPalette.accentGradient),
                contentAlignment = Alignment.Center,
            ) {
                // An empty name gives "?" as the avatar letter.
                val initial: String = name.firstOrNull()?.uppercase() ?: "?"
                Text(
                    text = initial, color = ColorPalette.background, fontSize = 14.sp, fontWeight = FontWeight.Black)
            }
            Spacer(Modifier.width(10.dp))
            Column(modifier = Modifier.weight(1.0f)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Icon(imageVector = greetIcon, contentDescription = null, modifier = Modifier.size(10.dp), tint = ColorPalette.warning)
                    Spacer(Modifier.width(4.dp))
                    Text(
                        text = greeting, color = ColorPalette.warning, fontSize = 9.sp, fontWeight = FontWeight.SemiBold,
                        letterSpacing = 0.3.sp)
                }
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = name, color = ColorPalette.textPrimary, fontSize = 14.sp, fontWeight = FontWeight.Black,
                        letterSpacing = (-0.3).sp, lineHeight = 15.sp, maxLines = 1)
                    Spacer(Modifier.width(5.dp))
                    // Pulsing dot next to the name
                    val pulseTransition = rememberInfiniteTransition(label = "p")
                    // The dot's alpha moves between 0.4 and 1.0 over 1200ms and then reverses, so
                    // a full bright-dim cycle takes 2400ms.
                    val dotAlpha by pulseTransition.animateFloat(
                        0.4f, 1.0f,
                        infiniteRepeatable(tween(1200), RepeatMode.Reverse),
                        label = "pa"
                    )
                    Box(
                        modifier = Modifier.size(5.dp).clip(CircleShape).background(ColorPalette.success.copy(alpha = dotAlpha))
                    )
                }
                // The date line sits under the name and is limited to one line at 8sp.
                Text(text = dateStr, color = ColorPalette.textSecondary, fontSize = 8.sp, lineHeight = 9.sp, maxLines = 1)
            }
            Column(horizontalAlignment = Alignment.End) {
                Text(
                    text = timeStr, color = ColorPalette.textPrimary, fontSize = 16.sp, fontWeight = FontWeight.Black,
                    letterSpacing = (-0.3).sp, lineHeight = 17.sp)
                Spacer(Modifier.height(2.dp))
                // The badge is composed only when the profile has an expiry. Even then, a
                // non-numeric value renders nothing because ExpiryBadge returns early.
                if (expDate != null) ExpiryBadge(expDate)
            }
        }
    }
}

/**
 * model defaults to the ViewModel that viewModel() resolves for the current owner. The four
 * callbacks hand navigation and exit decisions to the caller.
 */
@Composable
fun DashboardScreen(
    onSectionClick: (DashboardSection) -> Unit,
    onExitConfirmed: () -> Unit,
    onHistoryClick: (WatchHistoryEntity) -> Unit,
    onTopClick: () -> Unit,
    model: DashboardViewModel = viewModel(),
) {
    // collectAsState subscribes to the model's state flow. Each new state recomposes the parts
    // that read profile, history or isRefreshing.
    val state by model.state.collectAsState()

    // Only the power button sets this to true; the dialog's dismiss, cancel and confirm paths all
    // set it back to false.
    var showExitDialog: Boolean by remember { mutableStateOf(false) }

    val inf = rememberInfiniteTransition(label = "halo")
    // The halo alpha moves between 0.10 and 0.20 over 5000ms in each direction.
    val halo by inf.animateFloat(
        0.10f, 0.20f,
        infiniteRepeatable(tween(5000), RepeatMode.Reverse),
        label = "haloAlpha"
    )

    // Layers are painted in order: the flat background, the linear gradient, the halo, and then
    // the content row on top.
    Box(modifier = Modifier.fillMaxSize().background(ColorPalette.background)) {
        // Background gradient
        Box(
            modifier = Modifier.fillMaxSize().background(
                Brush.linearGradient(listOf(Color(0xFF12100A), ColorPalette.background, Color(0xFF0A0A0F)))
            )
        )

        // Pulsing halo in the top-left corner
        val haloOffset = (-80).dp
        // Offsetting the 320dp circle by -80dp on both axes puts its centre 80dp right of and 80dp
        // below the top-left corner, so only part of the glow is on screen.
        Box(
            modifier = Modifier.align(Alignment.TopStart).offset(haloOffset, haloOffset).size(320.dp)
                .clip(CircleShape)
                .background(
                    Brush.radialGradient(listOf(ColorPalette.accent.copy(alpha = halo), Color.Transparent))
                )
        )

        Row(modifier = Modifier.fillMaxSize()) {
            // The bar takes only the vertical safe-drawing insets, while the content column takes
            // the end and vertical ones. The column's start side needs no inset because the bar
            // sits there.
            ControlBar(
                onExitClick = { showExitDialog = true },
                onMiddleClick = { onSectionClick(DashboardSection.SETTINGS) },
                onTopClick = onTopClick,
                modifier = Modifier.windowInsetsPadding(WindowInsets.safeDrawing.only(WindowInsetsSides.Vertical)),
            )

            Column(
                modifier = Modifier.weight(1.0f).fillMaxHeight()
                    .windowInsetsPadding(
                        WindowInsets.safeDrawing.only(WindowInsetsSides.End + WindowInsetsSides.Vertical)
                    )
                    .padding(start = 14.dp, top = 8.dp, end = 20.dp, bottom = 8.dp)
            ) {
                val profile = state.profile
                // With no profile loaded, the header greets "Invitado" and receives a null expiry,
                // which hides the badge.
                GreetingHeader(name = profile?.name ?: "Invitado", expDate = profile?.expDate)

                // The whole continue-watching block, header included, is skipped when the history
                // list is empty.
                if (state.history.isNotEmpty()) {
                    Spacer(Modifier.height(5.dp))
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Box(
                            modifier = Modifier.width(3.dp).height(12.dp).clip(CircleShape).background(ColorPalette.accent)
                        )
                        Spacer(Modifier.width(6.dp))
                        Icon(imageVector = Icons.Filled.History, contentDescription = null, modifier = Modifier.size(11.dp), tint = ColorPalette.accent)
                        Spacer(Modifier.width(4.dp))
                        Text(
                            text = "CONTINUAR VIENDO", color = ColorPalette.accent, fontSize = 10.sp,
                            fontWeight = FontWeight.Bold, letterSpacing = 2.sp
                        )
                        Spacer(Modifier.width(6.dp))
                        // Number of entries in the watch history
                        Box(
                            modifier = Modifier.clip(CircleShape).background(ColorPalette.accent.copy(alpha = 0.15f))
                                .padding(horizontal = 5.dp, vertical = 1.dp)
                        ) {
                            // The pill shows how many entries are in the history list.
                            Text(
                                text = state.history.size.toString(), color = ColorPalette.accent, fontSize = 8.sp,
                                fontWeight = FontWeight.Bold
                            )
                        }
                    }
                    Spacer(Modifier.height(3.dp))
                    // The row's height matches the 54dp card height.
                    LazyRow(
                        modifier = Modifier.height(54.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        // Removing an entry goes through the model; the row changes only when a
                        // new history list arrives in state.
                        items(state.history) { entity ->
                            WatchHistoryCard(
                                entity = entity,
                                onClick = { onHistoryClick(entity) },
                                onRemove = { model.removeFromContinueWatching(entity) },
                            )
                        }
                    }
                }

                // The EXPLORAR header always shows, with the same 5dp gap whether or not the
                // history block was drawn above it.
                Spacer(Modifier.height(5.dp))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Box(
                        modifier = Modifier.width(3.dp).height(12.dp).clip(CircleShape).background(ColorPalette.accent)
                    )
                    Spacer(Modifier.width(6.dp))
                    Text(
                        text = "EXPLORAR", color = ColorPalette.accent, fontSize = 10.sp, fontWeight = FontWeight.Bold,
                        letterSpacing = 2.sp
                    )
                    Spacer(Modifier.width(6.dp))
                    Text(
                        text = "Tu contenido premium", color = ColorPalette.textSecondary, fontSize = 8.sp,
                        fontWeight = FontWeight.Medium
                    )
                    Spacer(Modifier.weight(1.0f))
                    // refreshing drives the icon spin, the pill colours, the label and whether the
                    // pill is clickable. While it is true, the rotation target is 360 with an
                    // infinite 900ms linear repeat. When it turns false the spec becomes tween(0),
                    // so the icon snaps back to 0 instead of unwinding.
                    val refreshing = state.isRefreshing
                    // Spins the refresh icon while a refresh is running
                    val rotation by animateFloatAsState(
                        targetValue = if (refreshing) 360.0f else 0.0f,
                        animationSpec = if (refreshing) infiniteRepeatable(tween(900, easing = LinearEasing)) else tween(0),
                        label = "refresh",
                    )
                    // The pill's clickable is disabled while a refresh runs, so a tap here cannot
                    // call refreshAll again until isRefreshing turns false.
                    Row(
                        modifier = Modifier
                            .clip(CircleShape)
                            .background(
                                if (refreshing) ColorPalette.accentGradient
                                else Brush.horizontalGradient(listOf(ColorPalette.surface, ColorPalette.surface))
                            )
                            .border(
                                1.dp,
                                if (refreshing) Color.Transparent else ColorPalette.accent.copy(alpha = 0.4f),
                                CircleShape
                            )
                            .clickable(enabled = !refreshing, onClick = { model.refreshAll() })
                            .padding(horizontal = 9.dp, vertical = 4.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Icon(
                            imageVector = Icons.Filled.Refresh, contentDescription = null,
                            modifier = Modifier.size(12.dp).graphicsLayer { rotationZ = rotation },
                            tint = if (refreshing) ColorPalette.background else ColorPalette.accent
                        )
                        Spacer(Modifier.width(4.dp))
                        Text(
                            text = if (refreshing) "ACTUALIZANDO" else "ACTUALIZAR",
                            color = if (refreshing) ColorPalette.background else ColorPalette.accent,
                            fontSize = 8.sp, fontWeight = FontWeight.Bold, letterSpacing = 1.sp
                        )
                    }
                }
                Spacer(Modifier.height(5.dp))

                // The section cards appear in this fixed order, and onSectionClick receives the
                // tapped entry.
                val sections = listOf(
                    DashboardSection.LIVE, DashboardSection.VOD, DashboardSection.SERIES,
                    DashboardSection.CATCHUP, DashboardSection.FAVORITES, DashboardSection.MULTIVIEW, DashboardSection.DOWNLOADS
                )
                // The weighted Box gives the section row all the height left after the header
                // rows. Each card fills that height, with a 175dp minimum.
                Box(modifier = Modifier.weight(1.0f).fillMaxWidth()) {
                    LazyRow(
                        modifier = Modifier.fillMaxHeight(),
                        contentPadding = PaddingValues(vertical = 2.dp),
                        horizontalArrangement = Arrangement.spacedBy(10.dp),
                    ) {
                        // Every card gets the same isRefreshing flag, so all of them switch to the
                        // pulsing border and the progress label together.
                        items(sections) { section ->
                            SectionCard(
                                section = section,
                                isRefreshing = state.isRefreshing,
                                onClick = { onSectionClick(section) },
                            )
                        }
                    }
                }
            }
        }
    }

    // The dialog is composed after the main Box, outside it, and AlertDialog shows it in its own
    // window above the screen.
    if (showExitDialog) {
        AlertDialog(
            onDismissRequest = { showExitDialog = false },
            confirmButton = {
                TextButton(onClick = {
                    showExitDialog = false
                    onExitConfirmed()
                }) {
                    // Confirm closes the dialog first, then calls onExitConfirmed.
                    Text(text = "Salir", color = ColorPalette.danger)
                }
            },
            dismissButton = {
                TextButton(onClick = { showExitDialog = false }) {
                    Text(text = "Cancelar", color = ColorPalette.textSecondary)
                }
            },
            icon = DashboardDialogSlots.icon,
            title = DashboardDialogSlots.title,
            text = DashboardDialogSlots.text,
            shape = RoundedCornerShape(20.dp),
            containerColor = ColorPalette.surface,
        )
    }
}

/**
 * Draws one focusable 140dp-wide card per DashboardSection, with an icon tile, a title, a subtitle
 * and a bottom row. The bottom row shows "ABRIR" normally and a spinner during a refresh.
 */
@Composable
fun SectionCard(section: DashboardSection, isRefreshing: Boolean, onClick: () -> Unit) {
    val pressed: Boolean by remember { mutableStateOf(false) }
    val pressScale by animateFloatAsState(if (pressed) 0.96f else 1.0f, label = "scale")
    val infiniteTransition = rememberInfiniteTransition(label = "pulse")
    // The border alpha pulses between 0.40 and 0.85 every 700ms, and the secondary colour stop
    // uses half of that, from 0.20 to 0.425. Only the refreshing border reads this value.
    val pulseAlpha by infiniteTransition.animateFloat(0.40f, 0.85f, infiniteRepeatable(tween(700, easing = LinearEasing), RepeatMode.Reverse), label = "pulseA")
    var focused: Boolean by remember { mutableStateOf(false) }
    // Focused cards grow slightly
    val cardScale = if (focused) pressScale * 1.04f else pressScale
    val cardW = 140.dp
    val cardMinH = 175.dp
    // scale() is a drawing transform, so focus growth does not change layout. At 1.04 a 140dp card
    // is drawn about 145.6dp wide and spills about 2.8dp per side into the row's 10dp gaps without
    // moving its neighbours. Because scale comes first, the clip and border grow with the card.
    Box(
        modifier = Modifier
            .scale(cardScale)
            .fillMaxHeight()
            .heightIn(min = cardMinH)
            .width(cardW)
            .onFocusChanged { focused = it.isFocused }
            .focusable()
            // D-pad center / Enter triggers the click
            .onPreviewKeyEvent { event ->
                if (event.type == KeyEventType.KeyUp && (event.key == Key.DirectionCenter || event.key == Key.Enter)) {
                    // As in the other focusable widgets, the key release, not the press, opens the
                    // section.
                    onClick()
                    true
                } else {
                    false
                }
            }
            .clip(RoundedCornerShape(18.dp))
            .background(
                Brush.linearGradient(
                    listOf(
                        section.accentColor.copy(alpha = if (focused) 0.45f else 0.3f),
                        section.accentColor.copy(alpha = 0.08f),
                        ColorPalette.surfaceHigh
                    )
                )
            )
            .border(
                if (isRefreshing) 1.5.dp else if (focused) 2.dp else 1.dp,
                when {
                    // Refreshing takes priority over focus. A focused card during a refresh shows
                    // the 1.5dp pulsing border rather than the 2dp accent one.
                    isRefreshing -> Brush.linearGradient(
                        listOf(
                            ColorPalette.accent.copy(alpha = pulseAlpha),
                            ColorPalette.accentSecondary.copy(alpha = pulseAlpha * 0.5f)
                        )
                    )
                    focused -> Brush.linearGradient(listOf(ColorPalette.accent, ColorPalette.accentSecondary))
                    else -> Brush.linearGradient(
                        listOf(
                            section.accentColor.copy(alpha = 0.6f),
                            section.accentColor.copy(alpha = 0.1f),
                            Color.Transparent
                        )
                    )
                },
                RoundedCornerShape(18.dp)
            )
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick
            )
            .padding(16.dp)
    ) {
        // The weighted spacer pushes the title, subtitle and bottom row to the card's lower part,
        // leaving the icon tile at the top.
        Column(modifier = Modifier.fillMaxSize()) {
            Box(
                modifier = Modifier.size(46.dp).clip(RoundedCornerShape(13.dp))
                    .background(section.accentColor.copy(alpha = 0.22f))
                    .border(1.dp, section.accentColor.copy(alpha = 0.45f), RoundedCornerShape(13.dp)),
                contentAlignment = Alignment.Center,
            ) {
                Icon(imageVector = section.icon, contentDescription = null, modifier = Modifier.size(22.dp), tint = section.accentColor)
            }
            Spacer(Modifier.weight(1.0f))
            Text(
                text = section.title, color = ColorPalette.textPrimary, fontSize = 15.sp, fontWeight = FontWeight.Bold,
                letterSpacing = (-0.2).sp, lineHeight = 17.sp, maxLines = 2
            )
            Spacer(Modifier.height(2.dp))
            Text(
                text = section.subtitle, color = ColorPalette.textSecondary, fontSize = 10.sp, lineHeight = 13.sp,
                maxLines = 2
            )
            Spacer(Modifier.height(10.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                // During a refresh the call to action is replaced by a spinner and a label, but
                // the card itself stays clickable.
                if (isRefreshing) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(11.dp),
                        color = ColorPalette.accent,
                        strokeWidth = 1.5.dp,
                    )
                    Spacer(Modifier.width(5.dp))
                    Text(
                        "ACTUALIZANDO", color = ColorPalette.accent, fontSize = 8.sp, fontWeight = FontWeight.Bold,
                        letterSpacing = 1.sp
                    )
                } else {
                    Text(
                        text = "ABRIR", color = section.accentColor, fontSize = 9.sp, fontWeight = FontWeight.Bold,
                        letterSpacing = 1.5.sp
                    )
                    Spacer(Modifier.width(4.dp))
                    Icon(imageVector = Icons.AutoMirrored.Filled.ArrowForward, contentDescription = null, modifier = Modifier.size(11.dp), tint = section.accentColor)
                }
            }
        }
    }
}

/**
 * A 36dp square icon button used by ControlBar. danger switches it to the danger colour family.
 */
@Composable
fun IconButton(vector: ImageVector, onClick: () -> Unit, danger: Boolean = false) {
    var focused: Boolean by remember { mutableStateOf(false) }
    // Cases are checked top-down, so the combined danger-and-focused case must come before the
    // single-flag ones. A focused danger button gets the full danger tint, and an unfocused one
    // gets 85%.
    val tint = when {
        danger && focused -> ColorPalette.danger
        danger -> ColorPalette.danger.copy(alpha = 0.85f)
        focused -> ColorPalette.accent
        else -> ColorPalette.textMuted
    }
    val bg = when {
        focused && danger -> ColorPalette.danger.copy(alpha = 0.2f)
        focused -> ColorPalette.accent.copy(alpha = 0.2f)
        else -> ColorPalette.surface
    }
    // The border is 0dp when unfocused, so only the focused button shows an outline, in the danger
    // or accent colour.
    Box(
        modifier = Modifier
            .size(36.dp)
            .onFocusChanged { focused = it.isFocused }
            .focusable()
            // D-pad center / Enter triggers the click
            .onPreviewKeyEvent { event ->
                if (event.type == KeyEventType.KeyUp && (event.key == Key.DirectionCenter || event.key == Key.Enter)) {
                    onClick()
                    true
                } else {
                    false
                }
            }
            .clip(RoundedCornerShape(10.dp))
            .background(bg)
            .border(
                if (focused) 1.5.dp else 0.dp,
                if (danger) ColorPalette.danger else ColorPalette.accent,
                RoundedCornerShape(10.dp)
            )
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick
            ),
        contentAlignment = Alignment.Center,
    ) {
        Icon(imageVector = vector, contentDescription = null, modifier = Modifier.size(18.dp), tint = tint)
    }
}

// Episode names without their season/episode suffix ("Show S01E02" -> "Show").
private fun normalizeTitle(title: String): String {
    // The first pass removes an SxxEyy marker and everything after it. The marker is 1 or 2 season
    // digits, an optional single space, then 1 to 3 episode digits, in any case. No word boundary
    // is required, so a match can begin inside a word. "Show - S01E02 Pilot" becomes "Show -".
    val clean = Pattern.compile("\\s*S\\d{1,2}\\s?E\\d{1,3}.*$", Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE).matcher(title.trim()).replaceAll("")
    // The second pass removes a "1x02"-style marker and the rest of the line, matching only a
    // lowercase x: "Show 1x02" becomes "Show".
    val c2 = Pattern.compile("\\s*\\d{1,2}x\\d{1,3}.*$").matcher(clean).replaceAll("")
    // The third pass removes a lone trailing season marker, as in "Show S2".
    val c3 = Pattern.compile("\\s*S\\d{1,2}\\s*$", Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE).matcher(c2).replaceAll("")
    // The last pass removes a trailing four-digit number in parentheses, along with the spaces
    // around it.
    val c4 = Pattern.compile("\\s*\\(\\d{4}\\)\\s*$").matcher(c3).replaceAll("")
    // Trailing separator characters left by earlier passes are trimmed, so "Show -" ends as
    // "Show". If nothing is left, as with a bare "S01E02", the original untrimmed title is
    // returned.
    return c4.trim().trimEnd('-', ':', '·', '|', '·').trim().ifBlank { title }
}

/** A side-bar icon; [contentColor] gives the tint when [tinted], else the icon keeps the theme colour. */
@Composable
fun SidebarItem(
    imageVector: ImageVector,
    contentDescription: String?,
    contentColor: (() -> Color)? = null,
    tinted: Boolean = false,
    autoMirror: Boolean = false,
) {
    // The lambda is called only when tinted is true and the lambda is non-null; every other
    // combination uses ColorPalette.textMuted.
    val tint = if (tinted && contentColor != null) contentColor() else ColorPalette.textMuted
    // autoMirror flips the icon horizontally with scaleX -1 in every layout direction, not only
    // right-to-left.
    Icon(
        imageVector = imageVector,
        contentDescription = contentDescription,
        modifier = Modifier.size(18.dp).graphicsLayer { if (autoMirror) scaleX = -1f },
        tint = tint,
    )
}

/** The dashboard's exit confirmation ("Salir" / "Cancelar"). */
@Composable
fun ConfirmDialog(onConfirm: () -> Unit, onDismiss: () -> Unit) {
    // Both the outside dismiss and "Cancelar" call onDismiss, while "Salir" calls only onConfirm.
    // The caller holds the visibility state and must hide the dialog itself. Icon, title and text
    // come from the same DashboardDialogSlots used by the dialog in DashboardScreen.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onConfirm) { Text(text = "Salir", color = ColorPalette.danger) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(text = "Cancelar", color = ColorPalette.textSecondary) } },
        icon = DashboardDialogSlots.icon,
        title = DashboardDialogSlots.title,
        text = DashboardDialogSlots.text,
        shape = RoundedCornerShape(20.dp),
        containerColor = ColorPalette.surface,
    )
}

/**
 * Continue-watching card for D-pad rows: [onFocused] runs when the card takes focus, [onHeaderFocus]
 * when D-pad up leaves the row towards its header.
 */
@Composable
fun WatchHistoryCard(
    entity: WatchHistoryEntity,
    onClick: () -> Unit,
    onFocused: () -> Unit,
    onHeaderFocus: () -> Unit,
    modifier: Modifier,
) {
    // The caller's modifier is applied first, then the focus and key hooks wrap the inner card.
    // hasFocus is true while the focusable inner card holds focus, so onFocused runs on focus
    // changes that leave focus inside this wrapper.
    Box(
        modifier = modifier
            .onFocusChanged { if (it.hasFocus) onFocused() }
            .onPreviewKeyEvent { event ->
                if (event.type == KeyEventType.KeyDown && event.key == Key.DirectionUp) {
                    // D-pad up is taken on KeyDown and consumed, so the default focus move does
                    // not happen and onHeaderFocus decides where focus goes. Preview handlers run
                    // from parent to child, so this one sees the key before the inner card. Centre
                    // and Enter still reach the inner card's handler.
                    onHeaderFocus()
                    true
                } else {
                    false
                }
            }
    ) {
        // Delegates to the card above with an empty onRemove, so its remove button has no effect
        // here.
        WatchHistoryCard(entity = entity, onClick = onClick, onRemove = {})
    }
}
