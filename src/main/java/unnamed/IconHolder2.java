/*
 * Static slot for one ImageVector. It stays null until some caller assigns it.
 */
package unnamed;

import androidx.compose.ui.graphics.vector.ImageVector;

public abstract class IconHolder2 {
    public static ImageVector cachedIcon;
}
