/*
 * Builds a CursorAnchorInfo with the selection, cursor marker, composing text and bounds of a text
 * field, then hands it to the InputMethodManager for viewHolder's view. All nullable properties
 * must be set before onViewClicked runs, since it force-unwraps them. The four Boolean switches
 * decide which sections are added. The builder and both matrices are reused by every call, so each
 * pass resets them first. Offsets from the text field value are original offsets and go through
 * offsetMapping before the layout, which holds transformed text, is queried.
 */
package unnamed

import android.graphics.Matrix
import android.os.Build
import android.view.View
import android.view.inputmethod.CursorAnchorInfo
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Matrix as ComposeMatrix
import androidx.compose.ui.graphics.setFrom
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.ResolvedTextDirection

class CursorAnchorUpdater(
    val scope: (ComposeMatrix) -> Unit,
    val viewHolder: ViewHolder,
) {
    var textFieldValue: TextFieldValue? = null
    var textLayoutResult: TextLayoutResult? = null
    var offsetMapping: OffsetMapping? = null
    var visibleBounds: Rect? = null
    var clipBounds: Rect? = null
    /**
     * insertionMarkers and compositionBounds apply on every API level; editorBounds also needs API
     * 33 and characterBounds API 34.
     */
    var insertionMarkers: Boolean = false
    var compositionBounds: Boolean = false
    var editorBounds: Boolean = false
    var characterBounds: Boolean = false
    var dirty: Boolean = false
    /**
     * Cleared only at the end of a completed onViewClicked; the early return for an inactive input
     * method leaves it as it was.
     */
    var updatePending: Boolean = false

    val lock = Any()
    val builder = CursorAnchorInfo.Builder()
    val matrixValues = ComposeMatrix()
    val matrix = Matrix()

    // Builds the cursor anchor info for the current text state and sends it to the input method.
    fun onViewClicked() {
        if (!viewHolder.inputMethodManager().isActive(viewHolder.view as View)) return

        // scope writes into a matrix already reset to identity, so nothing from the previous call
        // carries over.
        val outMatrix = matrixValues
        outMatrix.reset()
        scope(outMatrix)

        // Moves the origin to the clip bounds' top-left: clip left 20 and top 50 give
        // translate(-20, -50).
        outMatrix.translate(
            -clipBounds!!.left,
            -clipBounds!!.top,
            0f
        )

        matrix.setFrom(outMatrix)

        // Throws NullPointerException if any of these is unset; the locals fix one snapshot of the
        // mutable properties for this build.
        val textFieldValue = textFieldValue!!
        val offsetMapping = offsetMapping!!
        val textLayoutResult = textLayoutResult!!
        val visibleBounds = visibleBounds!!
        val clipBounds = clipBounds!!
        val insertionMarkers = insertionMarkers
        val compositionBounds = compositionBounds
        val editorBounds = editorBounds
        val characterBounds = characterBounds
        val info = builder.apply {
            reset()
            setMatrix(matrix)

            // min and max put a reversed selection in order: TextRange(7, 3) gives start 3 and end
            // 7.
            val textSelectionStart = textFieldValue.selection.min
            val textSelectionEnd = textFieldValue.selection.max
            setSelectionRange(textSelectionStart, textSelectionEnd)

            if (insertionMarkers && textSelectionStart >= 0) {
                val transformedCursorPosition = offsetMapping.originalToTransformed(
                    textSelectionStart
                )
                val cursorRect = textLayoutResult.getCursorRect(transformedCursorPosition)

                // Clamped to the layout width: a cursor at x = -2 in a 100 px wide layout reports
                // 0.
                val left = cursorRect.left.coerceIn(0f, textLayoutResult.size.width.toFloat())
                val isTopVisible = visibleBounds.contains(left, cursorRect.top)
                val isBottomVisible = visibleBounds.contains(left, cursorRect.bottom)
                val isRtl = textLayoutResult.getBidiRunDirection(transformedCursorPosition) == ResolvedTextDirection.Rtl

                var flags = 0
                // Both flags can be set: a visible top with a hidden bottom marks the marker as
                // partly visible.
                if (isTopVisible || isBottomVisible) flags = flags or CursorAnchorInfo.FLAG_HAS_VISIBLE_REGION
                if (!isTopVisible || !isBottomVisible) flags = flags or CursorAnchorInfo.FLAG_HAS_INVISIBLE_REGION
                if (isRtl) flags = flags or CursorAnchorInfo.FLAG_IS_RTL

                // The rect bottom is passed as both the baseline and the line bottom.
                setInsertionMarkerLocation(
                    left,
                    cursorRect.top,
                    cursorRect.bottom,
                    cursorRect.bottom,
                    flags
                )
            }

            if (compositionBounds) {
                val composition = textFieldValue.composition
                val compositionStart = composition?.min ?: -1
                val compositionEnd = composition?.max ?: -1

                // Holds only for 0 <= start < end, so a missing composition (-1, -1) or an empty
                // one adds nothing.
                if (compositionStart in 0..<compositionEnd) {
                    setComposingText(
                        compositionStart,
                        textFieldValue.text.subSequence(compositionStart, compositionEnd)
                    )

                    val startOffset = offsetMapping.originalToTransformed(compositionStart)
                    val endOffset = offsetMapping.originalToTransformed(compositionEnd)

                    // Four floats per transformed character: transformed offsets 5 to 8 need 12
                    // slots.
                    val rects = FloatArray(4 * (endOffset - startOffset))
                    textLayoutResult.multiParagraph.fillBoundingBoxes(
                        range = TextRange(startOffset, endOffset),
                        array = rects,
                        arrayStart = 0
                    )

                    var offset = compositionStart
                    while (offset < compositionEnd) {
                        val transformedOffset = offsetMapping.originalToTransformed(offset)
                        // Each character's box starts at four times its transformed distance from
                        // startOffset: transformed 7 with start 5 reads slots 8 to 11.
                        val rectStart = 4 * (transformedOffset - startOffset)
                        val bounds = Rect(
                            left = rects[rectStart],
                            top = rects[rectStart + 1],
                            right = rects[rectStart + 2],
                            bottom = rects[rectStart + 3]
                        )
                        val topLeftVisible = visibleBounds.contains(bounds.left, bounds.top)
                        val bottomRightVisible = visibleBounds.contains(bounds.right, bounds.bottom)

                        var flags = 0
                        // Visible if the box overlaps the visible area at all; invisible if either
                        // checked corner lies outside it.
                        if (visibleBounds.overlaps(bounds)) flags = flags or CursorAnchorInfo.FLAG_HAS_VISIBLE_REGION
                        if (!topLeftVisible || !bottomRightVisible) flags = flags or CursorAnchorInfo.FLAG_HAS_INVISIBLE_REGION
                        if (textLayoutResult.getBidiRunDirection(transformedOffset) == ResolvedTextDirection.Rtl) {
                            flags = flags or CursorAnchorInfo.FLAG_IS_RTL
                        }

                        // Reported under the original offset, though the box came from the
                        // transformed layout.
                        addCharacterBounds(
                            offset,
                            bounds.left, bounds.top, bounds.right, bounds.bottom,
                            flags
                        )

                        offset++
                    }
                }
            }

            if (Build.VERSION.SDK_INT >= 33) {
                if (editorBounds) {
                    CursorAnchorInfo_Builder_setTransformedEditorBounds(this, clipBounds)
                }
            }

            if (Build.VERSION.SDK_INT >= 34) {
                if (characterBounds) {
                    CursorAnchorInfo_Builder_setTransformedTextAppearanceInfo(
                        this,
                        textLayoutResult,
                        visibleBounds
                    )
                }
            }
        }.build()

        viewHolder.inputMethodManager().updateCursorAnchorInfo(viewHolder.view as View, info)

        updatePending = false
    }
}

// Inclusive check of a point against the rectangle's edges.
private fun Rect.contains(
    left: Float,
    top: Float
): Boolean {
    // Unlike Compose's Rect.contains(Offset), which excludes the right and bottom edges, this
    // counts a point on them as inside, so a cursor ending exactly at the visible bottom is
    // visible.
    return left >= this.left &&
        left <= this.right &&
        top >= this.top &&
        top <= this.bottom
}
