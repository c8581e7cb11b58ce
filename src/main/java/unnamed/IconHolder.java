/*
 * Static slot for one shared ImageVector, null until something assigns it.
 */
package unnamed;

import androidx.compose.ui.graphics.vector.ImageVector;

public abstract class IconHolder {
    public static ImageVector icon;
}
