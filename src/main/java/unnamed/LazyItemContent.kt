/*
 * Renders the tile for the value at index, labelled "T" plus that value, highlighted when it
 * equals selectedValue and scaled up while focused. A click and a DPAD centre or Enter key press
 * both report the value through onClick. The modifier chain is built in steps so that the
 * background, border and text colour each depend on the selected and focused flags.
 */
package unnamed

import androidx.compose.ui.graphics.Shape
import androidx.compose.foundation.shape.RoundedCornerShape
import android.view.KeyEvent
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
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
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** One selectable tile of a lazy list. */
@Composable
fun LazyItemScope.LazyItemContent(
    items: List<Int>,
    selectedValue: Int,
    onClick: (Int) -> Unit,
    index: Int
) {
    val t = items[index]
    val selected = t == selectedValue
    // Set by onFocusChanged below, and read by the scale, background, border and text colour.
    var focused by remember { mutableStateOf(false) }
    // Animates between 1.0 and 1.08, so a focused tile grows by 8 percent.
    val scale by animateFloatAsState(if (focused) 1.08f else 1f, label = "sc")
    var m: Modifier = Modifier
        .scale(scale)
        .onFocusChanged { focused = it.isFocused }
        .focusable()
        .onPreviewKeyEvent { e ->
            val ke = e.nativeKeyEvent
            // Only key-down is handled, so the key-up of the same press falls through and onClick
            // fires once per press.
            if (ke.action != KeyEvent.ACTION_DOWN) return@onPreviewKeyEvent false
            when (ke.keyCode) {
                KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER,
                KeyEvent.KEYCODE_NUMPAD_ENTER -> { onClick(t); true }
                else -> false
            }
        }
        .clip(TileShapes.rounded())
    // Selected is checked before focused, so a selected tile keeps its selected brush while
    // focused; the plain case is a gradient between two equal surface colours.
    m = m.background(
        when {
            selected -> AppColors.selectedBrush
            focused  -> Brush.horizontalGradient(
                listOf(AppColors.accent.copy(0.20f), AppColors.accent.copy(0.06f)))
            else     -> Brush.horizontalGradient(listOf(
                AppColors.surface, AppColors.surface))
        }
    )
    // Focus is checked first here, unlike the background: 3dp when focused, 0dp when only
    // selected, otherwise 1dp.
    m = m.border(
        width = if (focused) 3.dp else if (selected) 0.dp else 1.dp,
        color = if (focused) AppColors.foreground
                else if (selected) Color.Transparent else AppColors.outline,
        shape  = TileShapes.rounded()
    )
    // With indication null, a touch click draws no ripple, and the padding added after clickable
    // lies inside the clickable area.
    m = m.clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        onClick = { onClick(t) }
    ).padding(horizontal = 14.dp, vertical = 6.dp)

    Box(m, contentAlignment = Alignment.TopStart) {
        Text(
            text = "T$t",
            color = when {
                selected -> AppColors.onAccent
                focused  -> AppColors.accent
                else     -> AppColors.foreground
            },
            fontSize = 11.sp,
            fontWeight = FontWeight.Bold,
            letterSpacing = 1.sp
        )
    }
}

/** Corner shape of the focusable list tiles. */
object TileShapes {
    /**
     * The clip and the border both call this, so their corners match.
     */
    fun rounded(): Shape = RoundedCornerShape(12.dp)
}
