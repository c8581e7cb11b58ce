/*
 * Turns four packed colour longs into material3 SwitchColors; as a composable it can only be
 * called during composition.
 */
package unnamed

import androidx.compose.material3.SwitchColors
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * material3 switch colours for Java callers, which cannot name SwitchDefaults.colors (its compiled
 * name carries a hash suffix). The colours are packed longs, as Java sees a Compose Color.
 */
object SwitchBlock {
    @JvmStatic
    @Composable
    fun colors(checkedThumbColor: Long, checkedTrackColor: Long, uncheckedThumbColor: Long, uncheckedTrackColor: Long): SwitchColors =
        SwitchDefaults.colors(
            checkedThumbColor = Color(checkedThumbColor.toULong()),
            checkedTrackColor = Color(checkedTrackColor.toULong()),
            uncheckedThumbColor = Color(uncheckedThumbColor.toULong()),
            uncheckedTrackColor = Color(uncheckedTrackColor.toULong()),
        )
}
