/*
 * Finds a rectangle around the end of the selection in the laid-out text and asks `revealer` to
 * bring it into view. The selection end is first mapped into transformed-text offsets with
 * `mapping`.
 */
package unnamed

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import kotlinx.coroutines.CoroutineScope

class CursorRevealCoroutine(
    private val revealer: CursorRevealer,
    private val value: TextFieldValue,
    private val fieldState: TextFieldHandles,
    private val layoutHolder: TextLayoutHolder,
    private val mapping: OffsetMapping,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val delegate = fieldState.textDelegate
        val layoutResult: TextLayoutResult = layoutHolder.layoutResult
        val maxValue = value.selection.max
        val originalToTransformed = mapping.originalToTransformed(maxValue)
        val boundingBox: Rect
        // For example, with laid-out text of length 5, offset 2 uses the box of character 2, and
        // offset 5 uses the box of character 4. Offset 0 in empty text gets a 1-pixel-wide box as
        // tall as the style's default text.
        if (originalToTransformed < layoutResult.layoutInput.text.length) {
            boundingBox = layoutResult.getBoundingBox(originalToTransformed)
        } else if (originalToTransformed != 0) {
            boundingBox = layoutResult.getBoundingBox(originalToTransformed - 1)
        } else {
            val size = TextUtils2.defaultTextSize(delegate.style, delegate.density, delegate.fontFamilyResolver)
            boundingBox = Rect(0f, 0f, 1f, size.height.toFloat())
        }
        revealer.reveal(boundingBox)
    }
}
