package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.text.MultiParagraph
import androidx.compose.ui.text.TextGranularity
import androidx.compose.ui.text.TextInclusionStrategy
import androidx.compose.ui.text.TextLayoutResult
import kotlin.math.max
import kotlin.math.min

object TextSelectionUtils {
    /**
     * Returns the range from the text inside [firstBox] to the text inside [secondBox],
     * or an empty range if either box holds no text.
     */
    fun getTextRangeInRects(
        handleState: TextFieldHandles,
        firstBox: Rect,
        secondBox: Rect,
        granularity: TextGranularity,
        inclusionStrategy: TextInclusionStrategy,
    ): androidx.compose.ui.text.TextRange {
        // Each box is resolved on its own; if either covers no text the result is empty, never a
        // partial range.
        val firstRange = getRangeInRect(handleState, firstBox, granularity, inclusionStrategy)
        if (firstRange.collapsed) {
            return androidx.compose.ui.text.TextRange.Zero
        }
        val secondRange =
            getRangeInRect(handleState, secondBox, granularity, inclusionStrategy)
        if (secondRange.collapsed) {
            return androidx.compose.ui.text.TextRange.Zero
        }
        return androidx.compose.ui.text.TextRange(
            min(firstRange.start, secondRange.start),
            max(firstRange.end, secondRange.end)
        )
    }

    /**
     * Returns the text covered by [area] at the given granularity, or an empty range while the
     * text has no layout or no coordinates yet.
     */
    fun getRangeInRect(
        handleState: TextFieldHandles,
        area: Rect,
        granularity: TextGranularity,
        inclusionStrategy: TextInclusionStrategy
    ): androidx.compose.ui.text.TextRange {
        val boxStart = handleState.textLayoutHolder?.layoutResult?.multiParagraph
        val textCoords = handleState.layoutCoordinates

        if (boxStart == null || textCoords == null) {
            return androidx.compose.ui.text.TextRange.Zero
        } else {
            // The area is given in screen coordinates; move it into the text's local space.
            val rect = textCoords.screenToLocal(Offset.Zero)
            // With no rotation or scaling, text placed at (100, 40) on screen gives an offset of
            // (-100, -40), so a box at (110, 50) becomes (10, 10).
            val boxLayoutToLayout = area.translate(rect)
            return boxStart.getRangeForRect(
                boxLayoutToLayout,
                granularity,
                inclusionStrategy
            )
        }
    }

    /**
     * Returns whether the bidi run direction changes at [offset].
     */
    fun TextLayoutResult.isBidiBoundary(offset: Int): Boolean {
        // Offsets on a line edge have no neighbour on the same line, so they are checked against
        // the paragraph direction below.
        val line = this.getLineForOffset(offset)
        val lineStart = this.getLineStart(line)
        val lineEnd = this.getLineEnd(line)

        // Inside a line: compare with the run direction of the preceding character.
        if (offset != lineStart && offset != lineEnd) {
            return this.getBidiRunDirection(offset) != this.getBidiRunDirection(offset - 1)
        }

        // At a line start or end: compare with the paragraph direction.
        if (this.getParagraphDirection(offset) != this.getBidiRunDirection(offset)) {
            return true
        }

        return false
    }

    /**
     * Returns the line at [pos], or -1 if [pos] lies further than the handwriting gesture
     * line margin outside that line or the text width.
     */
    fun MultiParagraph.findLineNearOffset(pos: Offset, viewConfiguration: ViewConfiguration?): Int {
        // With no view configuration the margin is 0. With a margin of 16 and a line from 100 to
        // 140, y = 85 is accepted but y = 83 gives -1.
        val handwritingGestureLineMargin = viewConfiguration?.handwritingGestureLineMargin ?: 0f
        val line = this.getLineForVerticalPosition(pos.y)
        return if (pos.y < (this.getLineTop(line) - handwritingGestureLineMargin) || pos.y > (this.getLineBottom(
                line
            ) + handwritingGestureLineMargin)
            || pos.x < -handwritingGestureLineMargin || pos.x > (this.width + handwritingGestureLineMargin)
        ) {
            -1
        } else {
            line
        }
    }

    /**
     * Only the seven Unicode punctuation categories count, so symbols such as '+' or '$' return
     * false.
     */
    fun isPunctuationCodePoint(codePoint: Int): Boolean {
        val categories = listOf(
            CharCategory.CONNECTOR_PUNCTUATION,
            CharCategory.DASH_PUNCTUATION,
            CharCategory.START_PUNCTUATION,
            CharCategory.END_PUNCTUATION,
            CharCategory.INITIAL_QUOTE_PUNCTUATION,
            CharCategory.FINAL_QUOTE_PUNCTUATION,
            CharCategory.OTHER_PUNCTUATION
        )
        // CharCategory.value holds the same type code that Character.getType returns.
        return categories.any { it.value == Character.getType(codePoint) }
    }

    fun isWhitespaceOrNbsp(codePoint: Int): Boolean {
        // 0x00A0 is the no-break space.
        return Character.isWhitespace(codePoint) || codePoint == 0x00A0
    }

    /**
     * Spaces, tabs and no-break spaces pass; '\n' and the Unicode line and paragraph separators do
     * not, while '\r' still does.
     */
    fun isWhitespaceNotLineBreak(codePoint: Int): Boolean {
        return isWhitespaceOrNbsp(codePoint) &&
            Character.getType(codePoint) != Character.PARAGRAPH_SEPARATOR.toInt() &&
            Character.getType(codePoint) != Character.LINE_SEPARATOR.toInt() &&
            codePoint != '\n'.code
    }
}
