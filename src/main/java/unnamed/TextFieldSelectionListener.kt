/*
 * Turns drag gestures into caret and selection changes on a TextFieldState2. onDragStart either
 * selects from the touched point or moves the caret there, and records where the drag began.
 * onDrag adds each delta to the drag position and reselects up to it. onStop and onCancel both end
 * through updateSelectionState, which clears the drag tracking and chooses cursor or selection
 * handles. All drag data lives in the shared state, so calls are expected in start, drag, stop
 * order. The start and drag steps do nothing while the field is unfocused.
 */
package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.text.TextRange

/**
 * Drag gesture listener that updates the text field's cursor and selection.
 */
class TextFieldSelectionListener(
    val state: TextFieldState2,
) : SelectionGestureListener {
    override fun onDown() {}

    override fun onUp() {}

    override fun onDragStart(startPoint: Offset) {
        if (!state.isFocused) return

        // A new drag only starts while no selection handle is active.
        if (state.selectionHandleState.value == null) {
            state.selectionHandleState.value = SelectionHandle.SelectionEnd
            state.dragAnchorIndex = -1
            state.resetDragState()

            val textLayout = state.handles?.textLayout
            if (textLayout != null && textLayout.containsOffset(startPoint)) {
                // This returns before the origin reset below. onDrag also ignores empty text, so
                // the stale origin is never used.
                if (state.currentValue().text.isEmpty()) return
                // The drag starts on the text: select from the touched position.
                state.setHandlesActive(false)
                // The selection is computed on a copy whose selection is collapsed to zero, so the
                // old selection has no effect. Its start becomes selectionAnchor, the fixed start
                // that onDrag uses.
                val selectedPosition =
                    TextFieldState2.selectFromOffset(
                        state,
                        state.currentValue().copy(selection = TextRange.Zero),
                        startPoint,
                        true,
                        false,
                        l90.B,
                        true,
                    )
                state.selectionAnchor = selectedPosition.start
            } else {
                // Otherwise move the cursor to the nearest offset.
                state.handles?.textLayout?.let { layoutResult ->
                    val offset = layoutResult.getOffsetForPosition(startPoint, coerceInBounds = true)
                    val transformedOffset = state.offsetMapping.transformedToOriginal(offset)
                    val selection =
                        TextFieldState2.withSelection(
                            text = state.currentValue().annotatedString,
                            selection = TextRange(transformedOffset, transformedOffset),
                        )

                    state.setHandlesActive(false)
                    state.hapticFeedback?.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                    // The caret reaches the field only through onValueChange, after the handles
                    // are turned off and the haptic tick is played.
                    state.onValueChange(selection)
                }
            }
            // Reset the drag tracking to the start point.
            state.setSelectionMode(HandleMode.None)
            state.dragOrigin = startPoint
            state.dragPosition.value = startPoint
            state.dragDelta = Offset.Zero
        }
    }

    override fun onDrag(delta: Offset) {
        if (!state.isFocused || state.currentValue().text.isEmpty()) return
        // Example: origin (10,20) with deltas (5,0) and (3,2) gives a drag position of (18,22).
        state.dragDelta += delta
        state.handles?.textLayout?.let { textLayout ->
            state.dragPosition.value = state.dragOrigin + state.dragDelta

            val adjustment = l90.B
            if (state.selectionAnchor == null && !textLayout.containsOffset(state.currentDragPosition()!!)) {
                // The drag is off the text: keep the finer adjustment while it stays on the
                // offset where it started.
                val intialOffset =
                    state.offsetMapping.transformedToOriginal(
                        textLayout.getOffsetForPosition(state.dragOrigin, coerceInBounds = true)
                    )
                val currentOffset =
                    state.offsetMapping.transformedToOriginal(
                        textLayout.getOffsetForPosition(
                            state.currentDragPosition()!!,
                            coerceInBounds = true,
                        )
                    )

                val handlesCrossed = if (intialOffset == currentOffset) l90.A else adjustment

                TextFieldState2.selectFromOffset(
                    state,
                    state.currentValue(),
                    state.currentDragPosition()!!,
                    false,
                    false,
                    handlesCrossed,
                    true,
                )
            } else {
                // Index into text layout for the drag origin and current position and use them to grow the
                // selection.
                val dragStart =
                    state.selectionAnchor ?: textLayout.getOffsetForPosition(state.dragOrigin, coerceInBounds = false)
                val dragEnd = textLayout.getOffsetForPosition(state.currentDragPosition()!!, coerceInBounds = false)

                // With no anchor and no movement across offsets, there is nothing to select. This
                // early return also skips setDragging(false).
                if (state.selectionAnchor == null && dragStart == dragEnd) return

                TextFieldState2.selectFromOffset(
                    state,
                    state.currentValue(),
                    state.currentDragPosition()!!,
                    false,
                    false,
                    adjustment,
                    true,
                )
            }
        }

        // This is paired with setDragging(true) in updateSelectionState.
        state.setDragging(false)
    }

    override fun onStop() {
        updateSelectionState()
    }

    override fun onCancel() {
        updateSelectionState()
    }

    /**
     * This is shared by stop and cancel so that both end a drag the same way.
     */
    fun updateSelectionState(){

        TextFieldState2.setDraggingHandle(state, null)
        state.dragPosition.value = null
        state.setDragging(true)
        // The anchor is cleared so the next drag does not keep growing from this drag's start.
        state.selectionAnchor = null

        val selection = state.currentValue().selection
        val isEmptySelection = selection.collapsed

        // A collapsed selection, such as 4..4, selects cursor mode. A range such as 3..7 selects
        // selection mode.
        state.setSelectionMode(if(isEmptySelection) HandleMode.Cursor else HandleMode.Selection)

        // Start and end handles show only for a range and only when their offset is in bounds. The
        // cursor handle shows only for a collapsed selection and is checked with the start flag.
        state.handles?.startHandleVisible?.value = !isEmptySelection && isOffsetInBounds(state, true)
        state.handles?.endHandleVisible?.value = !isEmptySelection && isOffsetInBounds(state, false)
        state.handles?.cursorHandleVisible?.value = isEmptySelection && isOffsetInBounds(state, true)
    }
}
