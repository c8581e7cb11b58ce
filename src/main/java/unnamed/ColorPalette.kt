/*
 * Gives every screen its colours from one place: a small set of base colours plus many alias
 * names, each assigned from its base, so changing a base changes every name that points to it. The
 * @get:JvmName twins exist because a lower-case and an upper-case property of the same name would
 * both compile to one getter name. Brushes are built once when the object is first used. The const
 * longs at the end hold their own copies of the digits, so edits to the Color values above do not
 * reach them.
 */
package unnamed

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * The app's theme colours: a dark, warm background with a gold accent. Several screens read the same
 * colour under other names (upper-case twins, short names), so those read the same values. Members
 * read from Java are packed colour longs (what Java sees of a Compose Color).
 */
object ColorPalette {
    /**
     * Base of the gold family: Accent, primary, textAccent, avatarBackground, badgeBackground,
     * focusBorder, focusColor, hoverGradientStart and both gradients read it. checkedTrackColor,
     * indicatorColor and activeBackground repeat its digits by hand and have to be changed along
     * with it.
     */
    val accent = Color(0xFFE6B450)
    /**
     * Without the renamed getter, Accent and accent would both compile to getAccent() and clash;
     * each "Upper" twin below works the same way.
     */
    @get:JvmName("getAccentUpper") val Accent = accent
    val accentDark = Color(0xFFB3832C)
    val accentSecondary = Color(0xFFFF8A3D)
    val secondaryAccent = accentSecondary
    val highlight = Color(0xFFFFD27A)
    /**
     * Runs from accent at the left edge to accentSecondary at the right edge of whatever it fills;
     * accentBrush and AccentBrush are the same Brush object.
     */
    val accentGradient: Brush = Brush.horizontalGradient(listOf(accent, accentSecondary))
    val accentBrush: Brush = accentGradient
    @get:JvmName("getAccentBrushUpper") val AccentBrush: Brush = accentGradient

    /**
     * The dark backgrounds step up in lightness from backgroundDark through surfaceHigh, and the
     * aliases follow the value they are assigned from.
     */
    val background = Color(0xFF0B0B10)
    @get:JvmName("getBackgroundUpper") val Background = background
    val backgroundDark = Color(0xFF060608)
    val surface = Color(0xFF16151B)
    @get:JvmName("getSurfaceUpper") val Surface = surface
    val surfaceAlt = Color(0xFF1C1B22)
    val surfaceVariant = Color(0xFF222129)
    val surfaceHigh = Color(0xFF2A2932)
    val surfaceFocused = Color(0xFF322F2A)
    val panelBackground = Color(0xFF121117)
    val card = Color(0xFF1A1920)
    val cardBackground = card
    @get:JvmName("getCardBackgroundUpper") val CardBackground = card
    val dialogBackground = Color(0xFF17161D)
    @get:JvmName("getDialogBackgroundUpper") val DialogBackground = dialogBackground
    val fieldBackground = Color(0xFF1F1E26)
    @get:JvmName("getFieldBackgroundUpper") val FieldBackground = fieldBackground
    val buttonBackground = Color(0xFF24232B)
    @get:JvmName("getButtonBackgroundUpper") val ButtonBackground = buttonBackground
    /**
     * Translucent white, with alpha byte 0x33 (about 20% opacity), so the border lightens whatever
     * surface lies under it.
     */
    val buttonBorder = Color(0x33FFFFFF)
    val buttonContent = Color.White
    val imageBackground = Color(0xFF1E1D24)
    val avatarBackground = accent
    val avatarText = Color(0xFF1A1408)
    val badgeBackground = accent
    val badgeText = Color(0xFF1A1408)

    val primary = accent
    /** Text on the dark surfaces (dialog titles); onAccent is the dark text on the gold accent. */
    val onPrimary = Color.White
    val onAccent = Color(0xFF1A1408)
    val secondary = accentSecondary

    /**
     * Several names resolve to plain white, while normalText is its own slightly tinted value.
     */
    val text = Color.White
    val normalText = Color(0xFFE8E6EE)
    val textPrimary = Color.White
    @get:JvmName("getTextPrimaryUpper") val TextPrimary = textPrimary
    val primaryText = textPrimary
    val foreground = textPrimary
    val titleText = textPrimary
    val textSecondary = Color(0xFFB5B3BD)
    @get:JvmName("getTextSecondaryUpper") val TextSecondary = textSecondary
    val text_secondary = textSecondary
    val secondaryText = textSecondary
    val textMuted = Color(0xFF7D7A87)
    @get:JvmName("getTextMutedUpper") val TextMuted = textMuted
    val muted = textMuted
    /**
     * TextHint has no lower-case twin, so it needs no renamed getter.
     */
    val TextHint = Color(0xFF5F5C68)
    val placeholder = TextHint
    val textAccent = accent
    val hoverText = Color(0xFF1A1408)
    val iconTint = Color(0xFFD9D7E0)
    val iconIdle = Color(0xFF8E8B98)

    /**
     * The line colours are white at low alpha, so they keep the same contrast on every dark
     * surface.
     */
    val border = Color(0x1FFFFFFF)
    @get:JvmName("getBorderUpper") val Border = border
    val outline = Color(0x33FFFFFF)
    val divider = Color(0x14FFFFFF)
    @get:JvmName("getDividerUpper") val Divider = divider
    val focusBorder = accent
    val focusColor = accent
    val focusHighlight = highlight
    val FocusGradientCenter = highlight
    val FocusGradientEdge = accentDark
    val hoverGradientStart = accent
    val hoverGradientEnd = accentSecondary
    val progressTrack = Color(0x26FFFFFF)

    /**
     * error and Error alias danger under different getters for the same clash as above.
     */
    val danger = Color(0xFFE5484D)
    @get:JvmName("getDangerUpper") val Danger = danger
    val error = danger
    @get:JvmName("getErrorUpper") val Error = danger
    val red = danger
    val success = Color(0xFF3DD68C)
    val green = success
    val warning = Color(0xFFFFB224)
    val amber = warning
    val rating = Color(0xFFFFC83D)

    /** The player's programme sheet and its disabled icons. */
    val sheetBackground = Color(0xFF141319)
    /**
     * White with alpha byte 0x40, so disabled icons dim against the sheet instead of taking a
     * separate grey.
     */
    val disabledIcon = Color(0x40FFFFFF)

    /**
     * These functions coexist with the properties because the properties compile to getX()
     * getters; each returns the same value as the property it reads.
     */
    fun primary(): Color = primary
    fun textMuted(): Color = textMuted
    fun gradientStart(): Color = accent
    fun gradientEnd(): Color = accentSecondary

    /** Read from Java: packed colour longs (0xAARRGGBB in the high 32 bits, sRGB). */
    const val activeBackground: Long = 0x33E6B450L shl 32
    /**
     * Same digits as surfaceAlt, copied by hand rather than read from it.
     */
    const val inactiveBackground: Long = 0xFF1C1B22L shl 32
    const val borderColor: Long = 0x33FFFFFFL shl 32
    const val SPACER_COLOR: Long = 0x14FFFFFFL shl 32
    const val checkedThumbColor: Long = 0xFFFFFFFFL shl 32
    const val checkedTrackColor: Long = 0xFFE6B450L shl 32
    const val uncheckedThumbColor: Long = 0xFF8E8B98L shl 32
    const val uncheckedTrackColor: Long = 0xFF2A2932L shl 32
    const val indicatorColor: Long = 0xFFE6B450L shl 32
    const val textColor: Long = 0xFFFFFFFFL shl 32

    /** Tonal palette read by TypographyAliases (colour scheme roles), packed as above. */
    const val NEUTRAL_0: Long = 0xFF000000L shl 32
    const val NEUTRAL_10: Long = 0xFF1D1B20L shl 32
    const val NEUTRAL_20: Long = 0xFF322F35L shl 32
    const val NEUTRAL_87: Long = 0xFFDED8E1L shl 32
    const val NEUTRAL_90: Long = 0xFFE6E0E9L shl 32
    const val NEUTRAL_92: Long = 0xFFECE6F0L shl 32
    const val NEUTRAL_94: Long = 0xFFF3EDF7L shl 32
    const val NEUTRAL_95: Long = 0xFFF5EFF7L shl 32
    const val NEUTRAL_96: Long = 0xFFF7F2FAL shl 32
    const val NEUTRAL_98: Long = 0xFFFEF7FFL shl 32
    const val NEUTRAL_100: Long = 0xFFFFFFFFL shl 32
    const val NEUTRAL_VARIANT_30: Long = 0xFF49454FL shl 32
    const val NEUTRAL_VARIANT_50: Long = 0xFF79747EL shl 32
    const val NEUTRAL_VARIANT_80: Long = 0xFFCAC4D0L shl 32
    const val NEUTRAL_VARIANT_90: Long = 0xFFE7E0ECL shl 32
    const val PRIMARY_10: Long = 0xFF21005DL shl 32
    const val PRIMARY_40: Long = 0xFF6750A4L shl 32
    const val PRIMARY_80: Long = 0xFFD0BCFFL shl 32
    const val PRIMARY_90: Long = 0xFFEADDFFL shl 32
    const val PRIMARY_100: Long = 0xFFFFFFFFL shl 32
    const val SECONDARY_10: Long = 0xFF1D192BL shl 32
    const val SECONDARY_40: Long = 0xFF625B71L shl 32
    const val SECONDARY_90: Long = 0xFFE8DEF8L shl 32
    const val SECONDARY_100: Long = 0xFFFFFFFFL shl 32
    const val TERTIARY_10: Long = 0xFF31111DL shl 32
    const val TERTIARY_40: Long = 0xFF7D5260L shl 32
    const val TERTIARY_90: Long = 0xFFFFD8E4L shl 32
    const val TERTIARY_100: Long = 0xFFFFFFFFL shl 32
    /**
     * The error tones stand apart from danger; changing danger does not change them.
     */
    const val ERROR_10: Long = 0xFF410E0BL shl 32
    const val ERROR_40: Long = 0xFFB3261EL shl 32
    const val ERROR_90: Long = 0xFFF9DEDCL shl 32
    const val ERROR_100: Long = 0xFFFFFFFFL shl 32
}
