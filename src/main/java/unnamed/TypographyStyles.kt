/*
 * Defines fifteen text styles as fixed values on one object, in five groups of large, medium and
 * small: display, headline, title, body and label. All use the sans-serif family; display,
 * headline, titleLarge and the body styles use normal weight, and the rest use medium. As object
 * properties they are computed once, on first access, from whatever baseStyle holds at that
 * moment.
 */
package unnamed

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Text styles derived from the base style, each with its own font family,
 * weight, size, letter spacing and line height.
 */
object TypographyStyles {
    /**
     * Every style is a copy of baseStyle. Properties not set here keep the base values, and
     * baseStyle itself is unchanged. The values are the type-scale tokens (TypographyTokens).
     */
    val displayLarge: TextStyle = BaseTypography.baseStyle.copy(
            fontSize = 57.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = FontFamily.SansSerif,
            letterSpacing = (-0.2).sp,
            lineHeight = 64.sp,
        )

    /**
     * Keeps displayLarge's 7 sp gap between size and line height (45 to 52), but with zero letter
     * spacing instead of -0.2.
     */
    val displayMedium: TextStyle = BaseTypography.baseStyle.copy(
            fontSize = 45.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = FontFamily.SansSerif,
            letterSpacing = 0.sp,
            lineHeight = 52.sp,
        )

    /**
     * Display and headline styles from here on leave an 8 sp gap between size and line height: 36
     * to 44.
     */
    val displaySmall: TextStyle = BaseTypography.baseStyle.copy(
            fontSize = 36.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = FontFamily.SansSerif,
            letterSpacing = 0.sp,
            lineHeight = 44.sp,
        )

    /**
     * The headline styles differ from each other only in size and line height.
     */
    val headlineLarge: TextStyle = BaseTypography.baseStyle.copy(
            fontSize = 32.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = FontFamily.SansSerif,
            letterSpacing = 0.sp,
            lineHeight = 40.sp,
        )

    val headlineMedium: TextStyle = BaseTypography.baseStyle.copy(
            fontSize = 28.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = FontFamily.SansSerif,
            letterSpacing = 0.sp,
            lineHeight = 36.sp,
        )

    val headlineSmall: TextStyle = BaseTypography.baseStyle.copy(
            fontSize = 24.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = FontFamily.SansSerif,
            letterSpacing = 0.sp,
            lineHeight = 32.sp,
        )

    /**
     * Keeps normal weight and zero spacing like the headlines, unlike the other two title styles.
     */
    val titleLarge: TextStyle = BaseTypography.baseStyle.copy(
            fontSize = 22.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = FontFamily.SansSerif,
            letterSpacing = 0.sp,
            lineHeight = 28.sp,
        )

    /**
     * Same 16 on 24 as bodyLarge; medium weight and 0.2 sp spacing instead of 0.5 set the two
     * apart.
     */
    val titleMedium: TextStyle = BaseTypography.baseStyle.copy(
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = FontFamily.SansSerif,
            letterSpacing = 0.2.sp,
            lineHeight = 24.sp,
        )

    /**
     * Matches labelLarge in every property set here: 14 sp, medium weight, 0.1 sp spacing, 20 sp
     * lines.
     */
    val titleSmall: TextStyle = BaseTypography.baseStyle.copy(
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = FontFamily.SansSerif,
            letterSpacing = 0.1.sp,
            lineHeight = 20.sp,
        )

    /**
     * At 0.5 sp, the widest letter spacing in the body group.
     */
    val bodyLarge: TextStyle = BaseTypography.baseStyle.copy(
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = FontFamily.SansSerif,
            letterSpacing = 0.5.sp,
            lineHeight = 24.sp,
        )

    /**
     * Shares 14 on 20 with titleSmall and labelLarge but uses normal weight and 0.2 sp spacing.
     */
    val bodyMedium: TextStyle = BaseTypography.baseStyle.copy(
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = FontFamily.SansSerif,
            letterSpacing = 0.2.sp,
            lineHeight = 20.sp,
        )

    /**
     * Same 12 on 16 as labelMedium, differing only in normal weight and 0.4 sp spacing.
     */
    val bodySmall: TextStyle = BaseTypography.baseStyle.copy(
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = FontFamily.SansSerif,
            letterSpacing = 0.4.sp,
            lineHeight = 16.sp,
        )

    val labelLarge: TextStyle = BaseTypography.baseStyle.copy(
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = FontFamily.SansSerif,
            letterSpacing = 0.1.sp,
            lineHeight = 20.sp,
        )

    val labelMedium: TextStyle = BaseTypography.baseStyle.copy(
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = FontFamily.SansSerif,
            letterSpacing = 0.5.sp,
            lineHeight = 16.sp,
        )

    /**
     * The smallest size at 11 sp, yet it keeps the 16 sp line height of the 12 sp styles, leaving
     * a 5 sp gap.
     */
    val labelSmall: TextStyle = BaseTypography.baseStyle.copy(
            fontSize = 11.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = FontFamily.SansSerif,
            letterSpacing = 0.5.sp,
            lineHeight = 16.sp,
        )
}
