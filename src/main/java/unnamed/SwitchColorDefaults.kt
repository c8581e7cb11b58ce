/*
 * Provides a composable factory that fills a SwitchColorSet from the four caller colors plus
 * colors read from ThemeColors during composition.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver

/**
 * Each remaining color pairs a theme color with an alpha and composites it over the surface from
 * LocalColors, so 0.38 keeps 38 percent of the theme color over the surface. The alpha 1 entry
 * comes out as the theme color itself. Two slots are Color.Transparent, and three take theme
 * colors unmodified through SwitchColorKeys. The result is built anew on each call.
 */
object SwitchColorDefaults {

    const val DefaultIndex = 0

    /**
     * Builds the switch colors. The disabled colors are theme colors composited over the
     * palette's surface color.
     */
    @Composable
    fun colors(
        checkedThumbColor: Color,
        uncheckedThumbColor: Color,
        checkedTrackColor: Color,
        uncheckedTrackColor: Color,
    ): SwitchColorSet = SwitchColorSet(
        checkedThumbColor,
        uncheckedThumbColor,
        Color.Transparent,
        ThemeColors.colorFor(currentComposer, SwitchColorKeys.CheckedIcon),
        checkedTrackColor,
        uncheckedTrackColor,
        ThemeColors.colorFor(currentComposer, SwitchColorKeys.UncheckedBorder),
        ThemeColors.colorFor(currentComposer, SwitchColorKeys.UncheckedIcon),
        ThemeColors.colorFor(currentComposer, 35).copy(
            alpha = 1f
        ).compositeOver(ThemeColors.LocalColors.current.surface),
        ThemeColors.colorFor(currentComposer, 18).copy(
            alpha = 0.12f
        ).compositeOver(ThemeColors.LocalColors.current.surface),
        Color.Transparent,
        ThemeColors.colorFor(currentComposer, 18).copy(
            alpha = 0.38f
        ).compositeOver(ThemeColors.LocalColors.current.surface),
        ThemeColors.colorFor(currentComposer, 18).copy(
            alpha = 0.38f
        ).compositeOver(ThemeColors.LocalColors.current.surface),
        ThemeColors.colorFor(currentComposer, 39).copy(
            alpha = 0.12f
        ).compositeOver(ThemeColors.LocalColors.current.surface),
        ThemeColors.colorFor(currentComposer, 18).copy(
            alpha = 0.12f
        ).compositeOver(ThemeColors.LocalColors.current.surface),
        ThemeColors.colorFor(currentComposer, 39).copy(
            alpha = 0.38f
        ).compositeOver(ThemeColors.LocalColors.current.surface),
    )
}
