/*
 * Turns one keyboard command into an edit of a text field. ComposeUtils.resolveAction maps the
 * command code to an action number. Each number then does one of three things: it moves or extends
 * the cursor through the EditingScope, it passes clipboard work to the selection manager, or it
 * builds edit commands and hands them to callbacks.applyEdits. Undo and redo work directly on
 * callbacks.history, which keeps two linked stacks of TextFieldValue and a running total of stored
 * text length, and they publish the restored value through onValueChange. Tab in a single-line
 * field is the only branch that writes consumed, setting it to false.
 */
package unnamed

import androidx.compose.ui.text.input.CommitTextCommand
import androidx.compose.ui.text.input.TextFieldValue

/**
 * Runs once per key command with the scope of the current edit; command, callbacks and consumed
 * are fixed when the handler is built.
 */
class KeyboardActionHandler(
    val command: Int,
    val callbacks: EditorCallbacks,
    val consumed: BooleanHolder
) : Function1<EditingScope, Unit> {
    override fun invoke(scope: EditingScope) {
        // Actions 26 to 41 mostly repeat the moves of 0 to 15 and 2 to 9 with a trailing
        // extendSelection, so a change to one movement usually needs the same change in its
        // selecting twin.
        when (ComposeUtils.resolveAction(command)) {
            0 -> {
                // Horizontal moves and jumps to the text edges clear cachedPosition first, while
                // the line and page moves (10 to 13) leave it as it is.
                scope.cachedPosition.value = null
                if (scope.text.text.length > 0) {
                    // A collapsed cursor steps one place left, while a range collapses to its
                    // visual left edge: the lower offset in left-to-right text, the higher one
                    // otherwise. For example, a selection of 3..8 becomes 3..3 in left-to-right
                    // text and 8..8 in right-to-left text.
                    if (scope.selection.collapsed) {
                        scope.moveLeft()
                    } else if (scope.isLeftToRight()) {
                        val min = scope.selection.min
                        scope.setSelection(min, min)
                    } else {
                        val max = scope.selection.max
                        scope.setSelection(max, max)
                    }
                }
            }
            1 -> {
                scope.cachedPosition.value = null
                if (scope.text.text.length > 0) {
                    // Mirror of case 0: a range collapses to its visual right edge instead.
                    if (scope.selection.collapsed) {
                        scope.moveRight()
                    } else if (scope.isLeftToRight()) {
                        val max = scope.selection.max
                        scope.setSelection(max, max)
                    } else {
                        val min = scope.selection.min
                        scope.setSelection(min, min)
                    }
                }
            }
            2 -> scope.moveWordRight()
            3 -> scope.moveWordLeft()
            4 -> scope.moveParagraphNext()
            5 -> scope.moveParagraphPrevious()
            6 -> scope.moveLineStart()
            7 -> scope.moveLineEnd()
            8 -> scope.moveLineLeft()
            9 -> scope.moveLineRight()
            // Moves by one line in the -1 direction using the text layout; with empty text or no
            // layout result yet, nothing moves.
            10 -> {
                if (scope.text.text.length > 0) {
                    val layoutResult = scope.layoutResult
                    if (layoutResult != null) {
                        val offset = scope.lineMoveOffset(layoutResult, -1)
                        scope.setSelection(offset, offset)
                    }
                }
            }
            11 -> {
                if (scope.text.text.length > 0) {
                    val layoutResult = scope.layoutResult
                    if (layoutResult != null) {
                        val offset = scope.lineMoveOffset(layoutResult, 1)
                        scope.setSelection(offset, offset)
                    }
                }
            }
            // Page moves need a cacheEntry rather than a layout result; without one the cursor
            // stays where it is.
            12 -> {
                if (scope.text.text.length > 0) {
                    val entry: CacheEntry? = scope.cacheEntry
                    if (entry != null) {
                        val offset = scope.pageMoveOffset(entry, -1)
                        scope.setSelection(offset, offset)
                    }
                }
            }
            13 -> {
                if (scope.text.text.length > 0) {
                    val entry: CacheEntry? = scope.cacheEntry
                    if (entry != null) {
                        val offset = scope.pageMoveOffset(entry, 1)
                        scope.setSelection(offset, offset)
                    }
                }
            }
            // Jumps to the start or end of the whole text; on empty text only cachedPosition is
            // cleared. With 12 characters, case 15 puts the cursor at 12, just after the last one.
            14 -> {
                scope.cachedPosition.value = null
                if (scope.text.text.length > 0) {
                    scope.setSelection(0, 0)
                }
            }
            15 -> {
                scope.cachedPosition.value = null
                val text = scope.text
                if (text.text.length > 0) {
                    val length = text.text.length
                    scope.setSelection(length, length)
                }
            }
            16 -> callbacks.selectionManager.copy(false)
            17 -> callbacks.selectionManager.paste()
            18 -> callbacks.selectionManager.cut()
            19 -> {
                // A null result from deleteCommands skips the edit, and only a non-null list
                // reaches applyEdits; cases 20 to 24 follow the same pattern with other
                // DeleteTargets.
                val list = scope.deleteCommands(DeleteTargets.previousChar)
                if (list != null) {
                    callbacks.applyEdits(list)
                }
            }
            20 -> {
                val list = scope.deleteCommands(DeleteTargets.nextChar)
                if (list != null) {
                    callbacks.applyEdits(list)
                }
            }
            21 -> {
                val list = scope.deleteCommands(DeleteTargets.previousWord)
                if (list != null) {
                    callbacks.applyEdits(list)
                }
            }
            22 -> {
                val list = scope.deleteCommands(DeleteTargets.nextWord)
                if (list != null) {
                    callbacks.applyEdits(list)
                }
            }
            23 -> {
                val list = scope.deleteCommands(DeleteTargets.lineStart)
                if (list != null) {
                    callbacks.applyEdits(list)
                }
            }
            24 -> {
                val list = scope.deleteCommands(DeleteTargets.lineEnd)
                if (list != null) {
                    callbacks.applyEdits(list)
                }
            }
            25 -> {
                scope.cachedPosition.value = null
                val text = scope.text
                if (text.text.length > 0) {
                    // Select all spans from 0 to the text length, so 5 characters give the range
                    // 0..5.
                    scope.setSelection(0, text.text.length)
                }
            }
            26 -> {
                scope.moveLeft()
                // Unlike case 0, a range is not collapsed first: moveLeft runs as is and
                // extendSelection follows.
                scope.extendSelection()
            }
            27 -> {
                scope.moveRight()
                scope.extendSelection()
            }
            28 -> {
                if (scope.text.text.length > 0) {
                    val layoutResult = scope.layoutResult
                    if (layoutResult != null) {
                        val offset = scope.lineMoveOffset(layoutResult, -1)
                        scope.setSelection(offset, offset)
                    }
                }
                // extendSelection runs even when the move was skipped because the text is empty or
                // there is no layout.
                scope.extendSelection()
            }
            29 -> {
                if (scope.text.text.length > 0) {
                    val layoutResult = scope.layoutResult
                    if (layoutResult != null) {
                        val offset = scope.lineMoveOffset(layoutResult, 1)
                        scope.setSelection(offset, offset)
                    }
                }
                scope.extendSelection()
            }
            30 -> {
                if (scope.text.text.length > 0) {
                    val entry: CacheEntry? = scope.cacheEntry
                    if (entry != null) {
                        val offset = scope.pageMoveOffset(entry, -1)
                        scope.setSelection(offset, offset)
                    }
                }
                scope.extendSelection()
            }
            31 -> {
                if (scope.text.text.length > 0) {
                    val entry: CacheEntry? = scope.cacheEntry
                    if (entry != null) {
                        val offset = scope.pageMoveOffset(entry, 1)
                        scope.setSelection(offset, offset)
                    }
                }
                scope.extendSelection()
            }
            32 -> {
                scope.cachedPosition.value = null
                if (scope.text.text.length > 0) {
                    scope.setSelection(0, 0)
                }
                scope.extendSelection()
            }
            33 -> {
                scope.cachedPosition.value = null
                val text = scope.text
                if (text.text.length > 0) {
                    val length = text.text.length
                    scope.setSelection(length, length)
                }
                scope.extendSelection()
            }
            34 -> {
                scope.moveWordLeft()
                scope.extendSelection()
            }
            35 -> {
                scope.moveWordRight()
                scope.extendSelection()
            }
            36 -> {
                scope.moveParagraphNext()
                scope.extendSelection()
            }
            37 -> {
                scope.moveParagraphPrevious()
                scope.extendSelection()
            }
            38 -> {
                scope.moveLineStart()
                scope.extendSelection()
            }
            39 -> {
                scope.moveLineEnd()
                scope.extendSelection()
            }
            40 -> {
                scope.moveLineLeft()
                scope.extendSelection()
            }
            41 -> {
                scope.moveLineRight()
                scope.extendSelection()
            }
            42 -> {
                scope.cachedPosition.value = null
                if (scope.text.text.length > 0) {
                    // Collapses to selection.end rather than min or max, so a range from 9 back to
                    // 4 collapses to 4.
                    val end = scope.selection.end
                    scope.setSelection(end, end)
                }
            }
            43 -> {
                // Enter inserts a newline in a multi-line field, and newCursorPosition 1 puts the
                // cursor just after it. A single-line field runs the configured IME action
                // instead.
                if (!callbacks.singleLine) {
                    callbacks.applyEdits(listOf(CommitTextCommand("\n", 1)))
                } else {
                    callbacks.actionRunner.onImeAction.invoke(callbacks.imeAction)
                }
            }
            44 -> {
                if (!callbacks.singleLine) {
                    callbacks.applyEdits(listOf(CommitTextCommand("\t", 1)))
                } else {
                    // Tab in a single-line field is left unconsumed, so the caller sees the key as
                    // not handled.
                    consumed.value = false
                }
            }
            45 -> {
                // Undo: record the current state, then step back one entry in the history.
                val history = callbacks.history
                if (history != null) {
                    // Recording happens before the pop, so the stack read below already includes
                    // whatever record added for the current state.
                    history.record(scope.value.copy(annotatedString = scope.text, selection = scope.selection))
                }
                val history1 = callbacks.history
                if (history1 != null) {
                    var restored: TextFieldValue? = null
                    val top = history1.undoStack
                    // Only a top with a node beneath it is popped, so undo never empties the stack
                    // and does nothing with a single entry. With A, B, C stored and C on top, undo
                    // leaves A, B, restores B and pushes C onto the redo stack.
                    if (top != null) {
                        val previous = top.next
                        if (previous != null) {
                            history1.undoStack = previous
                            // storedLength drops by the popped entry's text length, which keeps
                            // the total in step with the undo stack; redo adds it back.
                            history1.storedLength -= top.value.text.length
                            val topValue = top.value
                            val redo = history1.redoStack
                            history1.redoStack = StackNode(redo, topValue)
                            restored = previous.value
                        }
                    }
                    if (restored != null) {
                        callbacks.onValueChange.invoke(restored)
                    }
                }
            }
            46 -> {
                // Redo: move the latest undone entry back onto the history.
                val history = callbacks.history
                if (history != null) {
                    var restored: TextFieldValue? = null
                    val redo = history.redoStack
                    if (redo != null) {
                        // Redo pops the newest undone entry, pushes it back onto the undo stack,
                        // adds its length to storedLength and restores it, recording nothing
                        // first. After the undo example above, redo restores C and empties the
                        // redo stack.
                        history.redoStack = redo.next
                        val redoValue = redo.value
                        val undo = history.undoStack
                        history.undoStack = StackNode(undo, redoValue)
                        val stored = history.storedLength
                        history.storedLength = redoValue.text.length + stored
                        restored = redo.value
                    }
                    if (restored != null) {
                        // onValueChange is called only when an entry was actually moved between
                        // the stacks.
                        callbacks.onValueChange.invoke(restored)
                    }
                }
            }
        }
    }
}
