package unnamed

import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.LineHeightStyle

/**
 * The style every type-scale style is copied from: the default text style with font padding kept
 * and lines centred without trimming.
 */
object BaseTypography {
    @Suppress("DEPRECATION")
    val baseStyle: TextStyle = TextStyle.Default.copy(
        platformStyle = PlatformTextStyle(includeFontPadding = true),
        lineHeightStyle = LineHeightStyle(alignment = LineHeightStyle.Alignment.Center, trim = LineHeightStyle.Trim.None),
    )
}
