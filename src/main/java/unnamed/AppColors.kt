/*
 * Builds default text-selection colours from one primary colour, provides them through a
 * composition local, and forwards named theme colours to ColorPalette on every read.
 */
package unnamed

import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

object AppColors {
    /**
     * Handles use the primary colour at full opacity, and the selection background uses the same
     * colour at 40% alpha.
     */
    val DefaultAppColors = Color(0xFF4286F4).let { primary ->
        TextSelectionColors(
            handleColor = primary,
            backgroundColor = primary.copy(alpha = 0.4f)
        )
    }
    val LocalAppColors = compositionLocalOf { DefaultAppColors }

    /** Theme colours read under this name by the player buttons and list tiles. */
    val accent get() = ColorPalette.accent
    val highlight get() = ColorPalette.highlight
    val surface get() = ColorPalette.surface
    val onAccent get() = ColorPalette.onAccent
    val textPrimary get() = ColorPalette.textPrimary
    /**
     * foreground reads the same palette entry as textPrimary.
     */
    val foreground get() = ColorPalette.textPrimary
    val outline get() = ColorPalette.outline
    val selectedBrush: Brush get() = ColorPalette.accentGradient
}
