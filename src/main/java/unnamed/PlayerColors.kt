/*
 * Every palette-backed value is a getter, so each read goes back to ColorPalette instead of
 * keeping a copy. Several names share one source, such as BorderColor and OutlineColor, ErrorColor
 * and RemoveColor, or ContentColor and TextPrimaryColor. Shape helpers give circles for round
 * elements and rounded rectangles with a chosen radius.
 */
package unnamed

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// Colours of the player and multi-screen UI (ActionButtons.kt, MultiScreenUi.kt), taken from the app palette.
val AccentColor: Color get() = ColorPalette.accent
val OnAccentColor: Color get() = ColorPalette.onAccent
val SurfaceColor: Color get() = ColorPalette.surface
val HighlightColor: Color get() = ColorPalette.highlight
val TextPrimaryColor: Color get() = ColorPalette.textPrimary
val TextSecondaryColor: Color get() = ColorPalette.secondaryText
val ContentColor: Color get() = ColorPalette.textPrimary
val MutedColor: Color get() = ColorPalette.textMuted
val BorderColor: Color get() = ColorPalette.border
val OutlineColor: Color get() = ColorPalette.border
val ErrorColor: Color get() = ColorPalette.error
val RemoveColor: Color get() = ColorPalette.error
val SheetBackgroundColor: Color get() = ColorPalette.dialogBackground
/**
 * These four are fixed ARGB constants, built once, unlike the getters above.
 */
val BackgroundColor: Color = Color(0xFF0A0A0F)
val TileGradientStart: Color = Color(0xFF15141B)
val TileGradientMiddle: Color = Color(0xFF0F0E14)
val TileGradientEnd: Color = Color(0xFF09090D)

/** Shapes read under these names: circles for round buttons and pills, rounded rectangles for chips. */
object ShapeHolder {
    @JvmStatic fun shape(): Shape = CircleShape
    @JvmStatic fun iconShape(): Shape = CircleShape
    @JvmStatic fun roundedShape(): Shape = RoundedCornerShape(8.dp)
    @JvmStatic @JvmName("roundedShape") fun roundedShape(radius: Dp): Shape = RoundedCornerShape(radius)
}

/**
 * Both no-argument shapes are circles. rounded takes a plain integer radius and turns it into dp,
 * so rounded(8) matches ShapeHolder.roundedShape().
 */
object RoundedShape2 {
    fun default(): Shape = CircleShape
    fun shape(): Shape = CircleShape
    fun rounded(radius: Int): Shape = RoundedCornerShape(radius.dp)
}

