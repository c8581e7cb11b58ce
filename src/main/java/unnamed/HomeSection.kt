/*
 * Defines each dashboard section's title, subtitle, icon and accent colour as one enum constant,
 * with DashboardSection as a second name for the same type.
 */
package unnamed

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.List
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * The dashboard's sections (cards and side-bar entries). The ordinal order is the routing order
 * (NavigationHandler kind 0 and EnumSwitchMaps read it): do not reorder.
 */
enum class HomeSection(
    val title: String,
    val subtitle: String,
    val icon: ImageVector,
    val accentColor: Color,
) {
    /**
     * Ordinal 0. The colours are opaque ARGB values, where the leading FF means full alpha.
     */
    LIVE("TV en vivo", "Canales en directo", Icons.Filled.PlayArrow, Color(0xFFE5484D)),
    VOD("Películas", "Estrenos y clásicos", Icons.Filled.Star, Color(0xFFE6B450)),
    SERIES("Series", "Temporadas completas", Icons.Filled.List, Color(0xFF8E6CEF)),
    CATCHUP("TV a la carta", "Programas ya emitidos", Icons.Filled.DateRange, Color(0xFF3DB9D3)),
    FAVORITES("Favoritos", "Tu lista personal", Icons.Filled.Favorite, Color(0xFFFF6FA8)),
    /**
     * Ordinal 5. The subtitle promises up to four channels, a limit this enum does not enforce.
     */
    MULTIVIEW("Multipantalla", "Hasta 4 canales a la vez", Icons.Filled.Home, Color(0xFF3DD68C)),
    /**
     * Ordinal 6; uses the drop-down arrow icon.
     */
    DOWNLOADS("Descargas", "Ver sin conexión", Icons.Filled.ArrowDropDown, Color(0xFFFF8A3D)),
    /**
     * Last constant, ordinal 7. A new section appended after it leaves the existing ordinals
     * unchanged.
     */
    SETTINGS("Ajustes", "Cuenta y preferencias", Icons.Filled.Settings, Color(0xFF9A98A3)),
}

/** The dashboard screen's name for the same sections. */
typealias DashboardSection = HomeSection
