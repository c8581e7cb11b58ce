/*
 * Draws an overlay card that shows a counter beside a label, with a hint row underneath, on a
 * dark-to-transparent horizontal fade. Both states are read during composition, so a change to
 * either recomposes the card, and nothing in the card writes them back.
 */
package unnamed

import unnamed.ColorPalette as Palette

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Takes mutable state holders but only reads them, so the caller owns the updates.
 */
@Composable
fun CounterCard(countState: MutableIntState, labelState: MutableState<String>) {
    // The color stops sit at 0, 0.55 and 1 of the width, so alpha falls from 0.72 to 0.45 over the
    // first 55 percent and then to fully transparent at the right edge.
    val gradient = Brush.horizontalGradient(
        0f to Color.Black.copy(alpha = 0.72f),
        0.55f to Color.Black.copy(alpha = 0.45f),
        1f to Color.Transparent
    )
    // The end padding of 120dp is much larger than the start padding of 40dp, which keeps the text
    // in the darker left part of the gradient.
    Box(
        modifier = Modifier
            .background(gradient)
            .padding(start = 40.dp, top = 20.dp, end = 120.dp, bottom = 34.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            verticalArrangement = Arrangement.Top
        ) {
            // Bottom alignment lines up the 26sp number and the 22sp label along their lower
            // edges, and the label's 1dp bottom padding lifts it slightly.
            Row(
                verticalAlignment = Alignment.Bottom,
                horizontalArrangement = Arrangement.Start
            ) {
                // The count is shown one-based, so a state value of 0 displays "1" and a value of
                // 4 displays "5".
                Text(
                    text = (countState.intValue + 1).toString(),
                    color = Palette.accent,
                    fontSize = 26.sp,
                    fontWeight = FontWeight.Black,
                    letterSpacing = (-1).sp
                )
                Spacer(Modifier.width(12.dp))
                // Setting maxLines to 1 stops a long label from wrapping onto a second line.
                Text(
                    text = labelState.value,
                    color = Palette.foreground,
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Bold,
                    letterSpacing = (-0.3).sp,
                    maxLines = 1,
                    modifier = Modifier.padding(bottom = 1.dp)
                )
            }
            Spacer(Modifier.height(5.dp))
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // Forms a small rounded chip with a 16 percent foreground tint behind the OK text,
                // followed by the hint text.
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(4.dp))
                        .background(Palette.foreground.copy(alpha = 0.16f))
                        .padding(horizontal = 7.dp, vertical = 2.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    Text("OK", color = Palette.foreground, fontSize = 9.sp, fontWeight = FontWeight.Black, letterSpacing = 0.5.sp)
                }
                Spacer(Modifier.width(7.dp))
                Text(
                    "para ver las opciones del canal",
                    color = Palette.foreground.copy(alpha = 0.75f),
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Medium
                )
            }
        }
    }
}
