/*
 * Shows a one-line hint whose icon and text both switch on whether the item is already a
 * favourite.
 */
package unnamed

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** The favourites hint: how the heart works for an item already in favourites ([flag]) or not. */
@Composable
fun FavoriteHint(flag: Boolean) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // A favourite gets a filled heart and any other item an outlined one, both tinted with the
        // accent colour.
        Icon(
            if (flag) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder, null,
            Modifier.size(12.dp), tint = ColorPalette.accent,
        )
        Spacer(Modifier.width(6.dp))
        // The text follows the same flag as the icon: it describes removing for a favourite and
        // adding otherwise.
        Text(
            if (flag) "Toca el corazón para quitar de favoritos" else "Toca el corazón ♥ para agregar a favoritos",
            color = ColorPalette.textMuted, fontSize = 11.sp,
        )
    }
}
