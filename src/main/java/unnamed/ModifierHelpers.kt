package unnamed

import androidx.compose.foundation.border
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Clips to a rounded rectangle of [cornerRadius] dp. */
fun Modifier.clipRounded(cornerRadius: Float): Modifier = clip(RoundedCornerShape(cornerRadius.dp))

/** A solid border following a rounded rectangle of [cornerRadius] dp. */
fun Modifier.borderColor(cornerRadius: Float, width: Dp, color: Color): Modifier =
    border(width, color, RoundedCornerShape(cornerRadius.dp))
