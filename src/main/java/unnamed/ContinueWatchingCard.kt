/*
 * Draws a card for resuming playback: a text column with a label, the title, an optional subtitle,
 * a progress bar, the position with its percent and the time left, next to a column with two
 * buttons. The caller owns both focus requesters and both callbacks. The requesters link the
 * buttons so focus moves from "Continuar" to "Desde el inicio" and back. Each button tracks its
 * own focus in local remembered state, which drives its scale, background, border and tint. A
 * button runs its callback when Center or Enter is released while it has focus, or when it is
 * clicked.
 */
package unnamed

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.Composable

/**
 * Tarjeta para reanudar la reproducción: título, progreso y botones
 * para continuar o empezar desde el inicio.
 */
@Composable
fun ContinueWatchingCard(
    title: String, subtitle: String?, progress: Float, positionMillis: Long,
    percent: Int, remainingMillis: Long, firstFocusRequester: FocusRequester,
    onFirstKeyEvent: () -> Unit, secondFocusRequester: FocusRequester,
    onSecondKeyEvent: () -> Unit
) {
    // Modifier order matters here: the first padding adds a margin outside the card, clip comes
    // before the background so the gradient keeps the 18dp corners, and the last padding insets
    // the content inside the border.
    Row(
        modifier = Modifier
            .padding(horizontal = 20.dp).widthIn(max = 420.dp).fillMaxWidth()
            .clip(RoundedCornerShape(18.dp))
            .background(Brush.horizontalGradient(listOf(ColorPalette.cardBackground, ColorPalette.backgroundDark)))
            .border(1.dp, Brush.horizontalGradient(listOf(ColorPalette.accent.copy(alpha = 0.45f), ColorPalette.outline)), shape = RoundedCornerShape(18.dp))
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1f gives this column whatever width is left after the 16dp spacer and the fixed
        // 150dp button column.
        Column(modifier = Modifier.weight(1f)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Box(modifier = Modifier.size(width = 3.dp, height = 10.dp).clip(CircleShape).background(ColorPalette.accentBrush))
                Spacer(modifier = Modifier.width(6.dp))
                Text(
                    "CONTINUAR VIENDO",
                    color = ColorPalette.accent,
                    fontSize = 8.sp,
                    fontWeight = FontWeight.Black,
                    letterSpacing = 1.8.sp
                )
            }
            Spacer(modifier = Modifier.height(6.dp))
            Text(title, color = ColorPalette.textPrimary, fontSize = 15.sp, fontWeight = FontWeight.Bold, maxLines = 1)
            // When subtitle is null no text is emitted, so the progress bar moves up instead of
            // leaving a blank row.
            subtitle?.let { Text(text = it, color = ColorPalette.textMuted, fontSize = 10.sp, maxLines = 1) }

            Spacer(modifier = Modifier.height(12.dp))

            // --- BARRA DE PROGRESO ---
            Row(modifier = Modifier.fillMaxWidth().height(9.dp), verticalAlignment = Alignment.CenterVertically) {
                // The clamp keeps both weights above zero, because Compose rejects a weight of
                // zero or less. For progress 0 the weights become 0.02 and 0.98, and for progress
                // 1.0 they become 0.97 and 0.03, so the dot never sits flush against either end.
                val safeProgress = progress.coerceIn(0.02f, 0.97f)
                // Filled part of the track: it takes safeProgress of the row width left after the
                // fixed 8dp dot.
                Box(Modifier.weight(safeProgress).height(3.dp).clip(CircleShape).background(ColorPalette.accentBrush))
                // Fixed-size dot that marks the current position between the two weighted
                // segments.
                Box(Modifier.size(8.dp).clip(CircleShape).background(ColorPalette.highlight))
                // Unfilled part of the track, so the two weights always add up to 1. For example,
                // progress 0.3 splits the free width 0.3 to 0.7.
                Box(Modifier.weight(1f - safeProgress).height(3.dp).clip(CircleShape).background(ColorPalette.outline))
            }

            Spacer(modifier = Modifier.height(6.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // The percent shown comes from the percent parameter and is not computed from
                // progress, so the caller has to keep the two consistent.
                Text(
                    "${TimeUtils.formatTime(positionMillis)} · ${percent}%",
                    color = ColorPalette.highlight,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.SemiBold
                )
                // remainingMillis is formatted as given, with no check against the position.
                Text("faltan ${TimeUtils.formatTime(remainingMillis)}", color = ColorPalette.textMuted, fontSize = 10.sp)
            }
        }

        Spacer(modifier = Modifier.width(16.dp))

        // --- CONTENEDOR DE BOTONES ---
        Column(modifier = Modifier.width(150.dp), horizontalAlignment = Alignment.Start) {

            // BOTÓN 1: Continuar (Principal)
            var isFirstFocused by remember { mutableStateOf(false) }
            // Animates between 1.0 and 1.04 on focus. The scale changes only how the button is
            // drawn, not its layout size, so the enlarged button can draw slightly past its slot.
            val firstScale by animateFloatAsState(targetValue = if (isFirstFocused) 1.04f else 1.0f, label = "cs")

            // focusRequester comes before focusable so the caller's requester reaches this node,
            // and next routes forward focus to the second button. The key handler consumes only
            // the release of Center or Enter, so key presses and arrow keys still pass through for
            // navigation. clickable calls the same callback for touch or pointer clicks.
            Row(
                modifier = Modifier
                    .fillMaxWidth().height(42.dp).scale(firstScale)
                    .focusRequester(firstFocusRequester)
                    .focusProperties { next = secondFocusRequester }
                    .onFocusChanged { isFirstFocused = it.isFocused }
                    .focusable()
                    .onPreviewKeyEvent { event ->
                        // Confirmar con OK/Enter del mando
                        if (event.type == KeyEventType.KeyUp && (event.key == Key.DirectionCenter || event.key == Key.Enter)) {
                            // Returning true stops the key event from going further once the
                            // callback has run.
                            onFirstKeyEvent()
                            true
                        } else {
                            // Any other key, or a key press instead of a release, is left for
                            // other handlers.
                            false
                        }
                    }
                    .clip(RoundedCornerShape(12.dp))
                    .background(
                        if (isFirstFocused) Brush.horizontalGradient(listOf(ColorPalette.accentDark, ColorPalette.highlight, ColorPalette.accentDark))
                        else ColorPalette.accentBrush
                    )
                    .border(if (isFirstFocused) 2.dp else 0.dp, if (isFirstFocused) ColorPalette.textPrimary else Color.Transparent, RoundedCornerShape(12.dp))
                    .clickable(onClick = onFirstKeyEvent),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon has a null content description, so accessibility services skip it and
                // read the text label.
                Icon(Icons.Filled.PlayArrow, null, modifier = Modifier.size(17.dp), tint = ColorPalette.backgroundDark)
                Spacer(modifier = Modifier.width(6.dp))
                Text(
                    "Continuar",
                    color = ColorPalette.backgroundDark,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Black
                )
            }

            // Gap between the primary and secondary buttons.
            Spacer(modifier = Modifier.height(8.dp))

            // BOTÓN 2: Desde el inicio (Secundario)
            var isSecondFocused by remember { mutableStateOf(false) }
            // The secondary button sends backward focus to the first one. It has no scale
            // animation and is shorter, 36dp against 42dp, so it reads as the lesser choice.
            Row(
                modifier = Modifier
                    .fillMaxWidth().height(36.dp)
                    .focusRequester(secondFocusRequester)
                    .focusProperties { previous = firstFocusRequester }
                    .onFocusChanged { isSecondFocused = it.isFocused }
                    .focusable()
                    .onPreviewKeyEvent { event ->
                        // Confirmar con OK/Enter del mando
                        if (event.type == KeyEventType.KeyUp && (event.key == Key.DirectionCenter || event.key == Key.Enter)) {
                            onSecondKeyEvent()
                            true
                        } else {
                            false
                        }
                    }
                    .clip(RoundedCornerShape(10.dp))
                    .background(if (isSecondFocused) ColorPalette.accent.copy(alpha = 0.14f) else Color.Transparent)
                    .border(if (isSecondFocused) 2.dp else 1.dp, if (isSecondFocused) ColorPalette.accent else ColorPalette.outline, RoundedCornerShape(10.dp))
                    .clickable(onClick = onSecondKeyEvent),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon tint follows focus so it matches the label color.
                Icon(
                    Icons.Filled.Refresh,
                    null,
                    modifier = Modifier.size(13.dp),
                    tint = if (isSecondFocused) ColorPalette.accent else ColorPalette.textMuted
                )
                Spacer(modifier = Modifier.width(5.dp))
                // The label switches to the accent color on focus, as the border and icon do.
                Text(
                    "Desde el inicio",
                    color = if (isSecondFocused) ColorPalette.accent else ColorPalette.textSecondary,
                    fontSize = 11.sp,
                    fontWeight = FontWeight.SemiBold
                )
            }
        }
    }
}
