/*
 * Draws a rounded, focusable favourite toggle whose tint, background and border follow isFavorite
 * through 250 ms colour tweens. Focus drives the pressed flag, which thickens the border, swaps in
 * the focus colour and slightly enlarges the icon. Each later change of isFavorite briefly sets
 * hovered for a larger, springy bounce. Both a tap and releasing Enter or the centre key call
 * onClick.
 */
package unnamed

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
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
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay

// ── Botón favorito · foco de mando · esquinas de 14dp · rebote al cambiar ──
@Composable
fun FavoriteButton(
    isFavorite: Boolean, onClick: () -> Unit, modifier: Modifier,
    size: Dp, iconSize: Dp, active: Boolean
) {
    // pressed mirrors focus, not touch; only onFocusChanged sets it.
    var pressed by remember { mutableStateOf(false) }
    var hovered by remember { mutableStateOf(false) }
    // La primera composición no rebota; sólo los cambios posteriores de isFavorite.
    var enabled by remember { mutableStateOf(true) }

    LaunchedEffect(isFavorite) {
        // enabled is remembered, so after the first run it stays false and every later change of
        // isFavorite takes the else branch.
        if (enabled) {
            enabled = false
        } else {
            hovered = true
            // If isFavorite changes again within these 150 ms, this run is cancelled and a new one
            // starts, so hovered stays true until the newest run finishes.
            delay(150)
            hovered = false
        }
    }

    // hovered outranks pressed: a focused button bounces toward 1.35 and then settles back to
    // 1.08, and the damping ratio of 0.5 lets it overshoot.
    val scale by animateFloatAsState(
        if (hovered) 1.35f else if (pressed) 1.08f else 1f,
        spring(dampingRatio = 0.5f, stiffness = 1500f), label = "fav"
    )
    val tintAnim by animateColorAsState(
        if (isFavorite) ColorPalette.accent else ColorPalette.iconIdle,
        tween(250), label = "favTint"
    )
    val bgAnim by animateColorAsState(
        if (isFavorite) ColorPalette.accent.copy(alpha = 0.16f) else ColorPalette.surface,
        tween(250), label = "favBg"
    )
    val borderAnim by animateColorAsState(
        when { pressed -> ColorPalette.focusBorder; isFavorite -> ColorPalette.accent.copy(alpha = 0.55f); else -> ColorPalette.outline },
        tween(250), label = "favBorder"
    )

    // clip comes before background and border, so both follow the 14dp corners; clickable has no
    // indication, which leaves the scale and colour animations as the only feedback.
    Box(
        modifier
            .size(size)
            .onFocusChanged { pressed = it.isFocused }
            .focusable()
            .onPreviewKeyEvent { event ->
                if (event.type == KeyEventType.KeyUp && (event.key == Key.DirectionCenter || event.key == Key.Enter)) {
                    // Only key releases trigger the click, and returning true consumes that
                    // release; key presses and other keys return false and pass on.
                    onClick()
                    true
                } else {
                    false
                }
            }
            .clip(RoundedCornerShape(14.dp))
            .background(bgAnim)
            .border(if (pressed) 2.dp else 1.dp, borderAnim, RoundedCornerShape(14.dp))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick
            )
            .padding(4.dp),
        contentAlignment = Alignment.Center
    ) {
        // The content description names the action a tap would take, switching together with the
        // icon.
        Icon(
            if (isFavorite) FavoriteIcon.favorite else FavoriteIcons.getFavoriteBorder(),
            if (isFavorite) "Quitar de favoritos" else "A\u00f1adir a favoritos",
            Modifier.size(iconSize).scale(scale), tintAnim
        )
    }
}
