/*
 * Makes a category row react to the confirm key by storing its category id as the selected one.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type
import com.velvavex.smarters.data.model.XtreamCategory

/** Selects the category row on D-pad centre / Enter release. */
class KeyEventLambda(
    private val category: XtreamCategory,
    private val selectedCategoryId: MutableState<String>,
) : (KeyEvent) -> Boolean {
    override fun invoke(event: KeyEvent): Boolean {
        // Acts only on release, so a held key does not fire repeatedly. Returning true consumes
        // the event; false lets other handlers see it.
        if (event.type == KeyEventType.KeyUp &&
            (event.key == Key.DirectionCenter || event.key == Key.Enter || event.key == Key.NumPadEnter)
        ) {
            selectedCategoryId.value = category.category_id
            return true
        }
        return false
    }
}
