/*
 * Exposes two Material filled icons as plain values for settings callers; the property and the
 * function each return the library's shared ImageVector.
 */
package unnamed

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.HdrOn
import androidx.compose.material.icons.filled.InstallMobile
import androidx.compose.ui.graphics.vector.ImageVector

/** Icon of the Dolby Vision compatibility setting. */
object HdrIcon {
    val hdr: ImageVector get() = Icons.Filled.HdrOn
}

/** Icon of the update dialog's install step. */
object InstallIcon {
    fun imageVector(): ImageVector = Icons.Filled.InstallMobile
}
