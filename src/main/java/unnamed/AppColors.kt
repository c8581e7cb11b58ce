package unnamed

import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.graphics.Color

object AppColors {
    /**
     * The scrim is the primary colour at 40% alpha.
     */
    val DefaultAppColors = Color(0xFF4286F4).let { primary ->
        AppColorPalette(
            primaryAction = primary,
            overlayScrim = primary.copy(alpha = 0.4f)
        )
    }
    /**
     * This default applies where no palette is provided.
     */
    val LocalAppColors = compositionLocalOf { DefaultAppColors }
}
