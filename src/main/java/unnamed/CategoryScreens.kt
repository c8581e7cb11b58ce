/*
 * Draws the category chips of the browse screens and binds their clicks. IconTextChip keeps its
 * own focus flag and picks its background and text style from selected, focus and locked.
 * CategoryClick is the callback object that ties one category to the screen's handler.
 * @file:JvmName lets Java call the top-level function as a member of CategoryScreens.
 */
@file:JvmName("CategoryScreens")

package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.velvavex.smarters.data.model.XtreamCategory

/** One focusable category chip: accent when selected, a lock before the name when locked by the PIN. */
@Composable
fun IconTextChip(name: String, selected: Boolean, locked: Boolean, modifier: Modifier, onClick: () -> Unit) {
    // The focus flag lives only while the chip stays in composition; a new chip starts unfocused.
    var focused by remember { mutableStateOf(false) }
    // onFocusChanged sits before clickable in the chain, so it sees clickable's focus. padding
    // comes after clickable, so the padded area also takes clicks.
    Row(
        modifier = modifier
            .onFocusChanged { focused = it.isFocused }
            .clip(RoundedCornerShape(10.dp))
            .background(
                when {
                    // Selection is checked first: a selected chip that also has focus keeps the
                    // 0.18 tint and shows no separate focus cue.
                    selected -> ColorPalette.accent.copy(alpha = 0.18f)
                    focused -> ColorPalette.accent.copy(alpha = 0.10f)
                    else -> ColorPalette.surface
                }
            )
            .clickable(onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The lock and its 6.dp gap are added only for locked chips, so unlocked names start at
        // the padding edge.
        if (locked) {
            Icon(Icons.Filled.Lock, null, Modifier.size(14.dp), tint = ColorPalette.textSecondary)
            Spacer(Modifier.width(6.dp))
        }
        // A name is held to one line with the default overflow, so a long name is cut off at the
        // chip's edge.
        Text(
            name,
            color = if (selected) ColorPalette.accent else ColorPalette.textPrimary,
            fontSize = 13.sp,
            fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
            maxLines = 1
        )
    }
}

/** A category chip's click: hands its category to the screen's handler (the ids only told R8's copies apart). */
class CategoryClick(
    private val onCategoryClick: (XtreamCategory) -> Unit,
    private val category: XtreamCategory,
    @Suppress("UNUSED_PARAMETER") id: Int,
) : () -> Unit {
    /**
     * The id argument is not stored; each click passes the captured category to the handler.
     */
    override fun invoke() = onCategoryClick(category)
}
