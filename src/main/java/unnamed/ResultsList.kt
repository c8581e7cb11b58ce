/*
 * Builds a settings panel: a header with an icon badge, a fixed caption and the given title, then
 * either a message for an empty list or a scrolling list of rows. Each row comes from ChannelRow,
 * which keeps its own focus flag. Gaining focus reports that row's item through onItemSelected,
 * and a click calls onItemClick. ResultItem holds only the label a row shows.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.clickable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.focus.onFocusChanged

/**
 * selected and both callbacks come from the caller; the panel only draws that state and reports
 * focus and clicks back.
 */
class ResultsList(
    val items: List<ResultItem>,
    val icon: ImageVector,
    val title: String,
    val selected: Boolean,
    val onItemClick: Function0<Unit>,
    val onItemSelected: Function1<ResultItem, Unit>,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(columnScope: ColumnScope) {
        // The accent is read once and reused for the badge fill, border, icon tint and caption.
        val primaryColor: Color = ColorPalette.accent
        Column(
            modifier = Modifier.padding(horizontal = 24.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
            ) {
                // The badge is a 38 dp rounded square filled with 18% accent and bordered with 40%
                // accent, holding a 20 dp icon.
                Box(
                    modifier = Modifier
                        .size(38.dp)
                        .clip(RoundedCornerShape(10.dp))
                        .background(primaryColor.copy(alpha = 0.18f))
                        .border(1.dp, primaryColor.copy(alpha = 0.4f), RoundedCornerShape(10.dp)),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        imageVector = icon,
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        tint = primaryColor
                    )
                }
                Spacer(modifier = Modifier.width(12.dp))
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = "CONFIGURACIÓN",
                        color = primaryColor,
                        fontSize = 9.sp,
                        fontWeight = FontWeight.Bold,
                        letterSpacing = 2.sp
                    )
                    Text(
                        text = title,
                        color = ColorPalette.textPrimary,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }

            Spacer(modifier = Modifier.height(16.dp))

            // An empty items list shows a message instead of an empty LazyColumn.
            if (items.isEmpty()) {
                Box(
                    contentAlignment = Alignment.Center,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 24.dp)
                ) {
                    Text(
                        "No hay pistas disponibles",
                        color = ColorPalette.textSecondary,
                        fontSize = 13.sp
                    )
                }
            } else {
                // heightIn caps the list at 360 dp, so longer content scrolls inside it instead of
                // stretching the panel.
                LazyColumn(
                    verticalArrangement = Arrangement.spacedBy(6.dp),
                    modifier = Modifier.heightIn(max = 360.dp)
                ) {
                    items(items) { item ->
                        Box {
                            // Every row gets the same selected flag, and onItemClick is called
                            // without the item; only onSelected passes the row's item.
                            ChannelRow(
                                item = item,
                                selected = selected,
                                onClick = { onItemClick.invoke() },
                                onSelected = { onItemSelected.invoke(item) }
                            )
                        }
                    }
                }
            }

            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}

/** One option of the list: what the row shows. */
data class ResultItem(val label: String)

/** One focusable row of [ResultsList]: highlighted when selected; focus reports onSelected, a click onClick. */
@Composable
fun ChannelRow(item: ResultItem, selected: Boolean, onClick: () -> Unit, onSelected: () -> Unit) {
    /**
     * Each row keeps its own focus flag through remember, so it survives recomposition.
     */
    var focused by remember { mutableStateOf(false) }
    /**
     * The background uses the accent tint when the row is selected or focused, while the text
     * color follows selected alone.
     */
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(10.dp))
            .background(if (selected || focused) ColorPalette.accent.copy(alpha = 0.18f) else ColorPalette.surface)
            .onFocusChanged {
                // The flag follows every focus change, but onSelected fires only on gaining focus,
                // not on losing it.
                focused = it.isFocused
                if (it.isFocused) onSelected()
            }
            .clickable(onClick = onClick)
            .padding(horizontal = 14.dp, vertical = 10.dp)
    ) {
        Text(item.label, color = if (selected) ColorPalette.accent else ColorPalette.textPrimary, fontSize = 13.sp)
    }
}
