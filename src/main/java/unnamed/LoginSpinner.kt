/*
 * Draws the sign-in button's small progress ring. @JvmStatic lets Java call it as a plain static
 * method.
 */
package unnamed

import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** The sign-in button's progress ring (20 dp, 2 dp stroke) for Java callers. */
object LoginSpinner {
    @JvmStatic
    @Composable
    fun Spinner() {
        // indicatorColor is converted to ULong and wrapped in Color, which reads it as a packed
        // Compose colour value.
        CircularProgressIndicator(modifier = Modifier.size(20.dp), color = Color(ColorPalette.indicatorColor.toULong()), strokeWidth = 2.dp)
    }
}
