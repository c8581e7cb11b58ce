/*
 * Adapts Java-friendly arguments to material3 Text: a null modifier, style or callback falls back
 * to Modifier, the current LocalTextStyle or a no-op, packed longs become Color and TextUnit
 * values, and the overflow int picks a TextOverflow.
 */
package unnamed

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

/**
 * material3 Text for Java callers. Java cannot name Text's compiled method (its name carries a
 * hash suffix), so this takes Text's argument list as Java sees it: colour and text units as packed
 * longs, overflow as its int, and font style / text align (which Java can only pass as null) as
 * Any?.
 */
object TextBlock {
    /**
     * A default of 0L for a size or spacing decodes to TextUnit.Unspecified, so the style's value
     * applies; Color.Unspecified does the same for colour.
     */
    @JvmStatic
    @Composable
    fun render(
        text: String,
        modifier: Modifier? = null,
        color: Long = Color.Unspecified.value.toLong(),
        fontSize: Long = 0L,
        fontStyle: Any? = null,
        fontWeight: FontWeight? = null,
        fontFamily: FontFamily? = null,
        letterSpacing: Long = 0L,
        textDecoration: TextDecoration? = null,
        textAlign: Any? = null,
        lineHeight: Long = 0L,
        overflow: Int = 1,
        softWrap: Boolean = true,
        maxLines: Int = Int.MAX_VALUE,
        minLines: Int = 1,
        onTextLayout: ((TextLayoutResult) -> Unit)? = null,
        style: TextStyle? = null,
    ) {
        // A font style or text align of another type becomes null through as?, and any overflow
        // other than 2 or 3, including the default 1, gives Clip.
        Text(
            text = text,
            modifier = modifier ?: Modifier,
            color = Color(color.toULong()),
            fontSize = unpack(fontSize),
            fontStyle = fontStyle as? FontStyle,
            fontWeight = fontWeight,
            fontFamily = fontFamily,
            letterSpacing = unpack(letterSpacing),
            textDecoration = textDecoration,
            textAlign = textAlign as? TextAlign,
            lineHeight = unpack(lineHeight),
            overflow = when (overflow) { 2 -> TextOverflow.Ellipsis; 3 -> TextOverflow.Visible; else -> TextOverflow.Clip },
            softWrap = softWrap,
            maxLines = maxLines,
            minLines = minLines,
            onTextLayout = onTextLayout ?: {},
            style = style ?: LocalTextStyle.current,
        )
    }

    /** A packed TextUnit: the unit type in bits 32-39 (1 sp, 2 em), the float value in the low 32 bits. */
    private fun unpack(packed: Long): TextUnit {
        // The low 32 bits are reinterpreted as float bits, not converted numerically.
        val value = Float.fromBits(packed.toInt())
        // Only bits 32-39 are tested; e.g. 0x141800000 has unit byte 1 and float bits 0x41800000,
        // giving 16.sp, while 0L has unit byte 0 and gives Unspecified.
        return when (packed and 0xFF00000000L) {
            0x100000000L -> value.sp
            0x200000000L -> value.em
            else -> TextUnit.Unspecified
        }
    }
}
