/*
 * Supplies a callback that appends the node's cached text layout to a caller's list, with the
 * style's color replaced by the node's current color, and reports whether anything was added.
 */
package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutInput
import androidx.compose.ui.text.TextLayoutResult

public final class TextLayoutCollector(val state: StyledTextNode) : (MutableList<TextLayoutResult>) -> Boolean {
    // adds the current layout, restyled with the current color, to the list
    override fun invoke(list: MutableList<TextLayoutResult>): Boolean {
        // The cache may hold no layout, and in that case nothing is added and false is returned.
        val layoutResult = state.layoutCache().layoutResult
        // copy swaps only the layout input, so the text is not laid out again.
        val result = layoutResult?.copy(
            layoutInput = TextLayoutInput(
                layoutResult.layoutInput.text,
                state.style.merge(color = state.color?.invoke() ?: Color.Unspecified),
                layoutResult.layoutInput.placeholders,
                layoutResult.layoutInput.maxLines,
                layoutResult.layoutInput.softWrap,
                layoutResult.layoutInput.overflow,
                layoutResult.layoutInput.density,
                layoutResult.layoutInput.layoutDirection,
                layoutResult.layoutInput.fontFamilyResolver,
                layoutResult.layoutInput.constraints,
            ),
        )
        if (result != null) {
            list.add(result)
        }
        return result != null
    }
}
