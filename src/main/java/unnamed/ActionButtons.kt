package unnamed

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.delay

@Composable
fun TextChip(text: String, active: Boolean, isEpisodes: Boolean=false, onClick: () -> Unit) {
    // Holds focus state; it drives the 1.06 scale, the accent background and the 2dp border
    // together.
    val f = remember { mutableStateOf(false) }
    val sc = animateFloatAsState(if (f.value) 1.06f else 1f, label="chip")
    // Focus is checked first, so a focused episodes chip shows the accent colour, not the
    // highlight.
    val bg = when { f.value -> AppColors.accent; isEpisodes -> AppColors.highlight; else -> AppColors.surface.copy(0.7f) }
    val tc = when { f.value -> AppColors.onAccent; else -> AppColors.textPrimary }
    // Clip comes before background so the fill follows the rounded shape.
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

@Composable
fun IconButton(icon: ImageVector, enabled: Boolean, onClick: () -> Unit, modifier: Modifier) {
    // Here the flag is set by a click rather than by focus, and is cleared after 150 ms by the
    // effect below.
    val f = remember { mutableStateOf(false) }
    val sc = animateFloatAsState(if (f.value) 0.88f else 1f, label="side")
    val bg = when { f.value -> AppColors.accent.copy(0.85f); else -> Color.Black.copy(0.42f) }
    val interactionSource = remember { MutableInteractionSource() }
    Box(modifier.size(52.dp).scale(sc.value).clip(ShapeHolder.roundedShape()).background(bg)
        .clickable(interactionSource=interactionSource, indication=null, enabled=enabled) { f.value=true; onClick() },
        Alignment.Center) {
        // The disabled check comes first because a disabled button never sets the flag; its icon
        // stays at 25% alpha.
        val iconColor = when { !enabled -> Color.White.copy(0.25f); f.value -> AppColors.onAccent; else -> Color.White.copy(0.85f) }
        Icon(icon, null, Modifier.size(26.dp), iconColor)
    }
    // Reset the pressed highlight shortly after a click
    LaunchedEffect(f.value) { if (f.value) { delay(150); f.value=false } }
}

@Composable
fun FocusableIconButton(icon: ImageVector, size: Float, iconSize: Float, isPlayer: Boolean=false, enableRipple: Boolean, focusRequester: FocusRequester?, focusProperties: (FocusProperties.() -> Unit)?, onClick: () -> Unit) {
    // The lambda is remembered without a key, so only the first one passed is used while this
    // stays in composition.
    val props = if (focusProperties == null) null else remember { focusProperties }
    // Set on click; shrinks the button to 0.9 until the 150 ms reset. The flag below tracks focus
    // instead, which scales it to 1.08.
    val f = remember { mutableStateOf(false) }
    val pressed = remember { mutableStateOf(false) }
    val sc = animateFloatAsState(if (f.value) 0.9f else if (pressed.value) 1.08f else 1f, label="subtle")
    var fm = Modifier.size(size.dp).scale(sc.value)
    if (focusRequester != null) fm = fm.focusRequester(focusRequester)
    if (props != null) fm = fm.focusProperties(props)
    fm = fm.onFocusChanged { pressed.value = it.isFocused }
    // Without enableRipple, confirm keys are also left unhandled by the preview handler.
    if (enableRipple) fm = fm.focusable()
    // Returning true consumes the release, so it does not also reach clickable; clip precedes
    // background so the fill is rounded.
    fm = fm.onPreviewKeyEvent { e ->
        if (enableRipple && e.type==KeyEventType.KeyUp && (e.key==Key.DirectionCenter || e.key==Key.Enter)) { onClick(); true }
        else false
    }.clip(ShapeHolder.roundedShape())
    val bg = when { f.value -> Color.White.copy(0.30f); pressed.value -> Color.Black.copy(0.55f); else -> if(isPlayer) Color.White.copy(0.18f) else Color.White.copy(0.10f) }
    fm = fm.background(bg).border(if(pressed.value) 2.dp else 0.dp, if(pressed.value) AppColors.accent else Color.Transparent, ShapeHolder.roundedShape())
    val interactionSource = remember { MutableInteractionSource() }
    Box(fm.clickable(interactionSource=interactionSource, indication=null) { f.value=true; onClick() }, Alignment.Center) {
        val tint = when { pressed.value -> AppColors.accent; isPlayer -> Color.White; else -> Color.White.copy(0.82f) }
        Icon(icon, null, Modifier.size(iconSize.dp), tint)
    }
    // Reset the pressed highlight shortly after a click
    LaunchedEffect(f.value) { if (f.value) { delay(150); f.value=false }; }
}
