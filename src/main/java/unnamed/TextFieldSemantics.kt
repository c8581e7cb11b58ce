/*
 * Fills in the accessibility semantics of an editable text field: the object is passed as a
 * semantics block, and each call to invoke publishes the text, selection, state flags and actions.
 * Actions that change text reset the shared editProcessor with the field's input session, then
 * pass the processor's value to onValueChange. Selection, copy, cut and paste go through
 * clipboardManager; focus and the keyboard go through focusRequester and inputSession.
 */
package unnamed

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.semantics.*
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.*

/**
 * Semantics configuration for the TextField.
 */
private class TextFieldSemantics(private val transformedText: TransformedText, private val value: TextFieldValue, private val enabled: Boolean, private val isPassword: Boolean, private val readOnly: Boolean, private val imeOptions: ImeOptions, private val textFieldState: TextFieldHandles, private val offsetMapping: OffsetMapping, private val clipboardManager: TextFieldState2, private val focusRequester: FocusRequester) : (androidx.compose.ui.semantics.SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
        // Exposes the transformed text, while the selection stays in the offsets of the
        // untransformed value.
        semanticsPropertyReceiver.editableText = transformedText.text
        semanticsPropertyReceiver.textSelectionRange = value.selection

        if (!enabled) semanticsPropertyReceiver.disabled()
        if (isPassword) semanticsPropertyReceiver.password()
        semanticsPropertyReceiver.isEditable = enabled && !readOnly

        semanticsPropertyReceiver.getTextLayoutResult { layoutResult ->
            val current = textFieldState.layoutResult
            if (current != null) {
                layoutResult.add(current)
                true
            } else { false }
        }
        if (enabled && !readOnly) {
            // Replaces the whole text and puts the cursor at its end.
            semanticsPropertyReceiver.setText { text ->
                textFieldState.editProcessor.reset(
                    value = TextFieldValue(text.text, TextRange(text.text.length)),
                    textInputSession = textFieldState.inputSession
                )
                textFieldState.onValueChange(textFieldState.editProcessor.value)
                true
            }
            // Replaces the selected range with the inserted text; for "hello" with selection 1..3,
            // inserting "XY" gives "hXYlo", and the cursor lands at 1 + 2 = 3.
            semanticsPropertyReceiver.insertTextAtCursor { text ->
                val newText = value.text.substring(startIndex = 0, endIndex = value.selection.min) +
                    text.text + value.text.substring(startIndex = value.selection.max, endIndex = value.text.length)
                val newCursorOffset = value.selection.min + text.text.length
                textFieldState.editProcessor.reset(
                    value = TextFieldValue(
                        text = newText,
                        selection = TextRange(newCursorOffset)
                    ),
                    textInputSession = textFieldState.inputSession
                )
                textFieldState.onValueChange(textFieldState.editProcessor.value)
                true
            }
        }
        semanticsPropertyReceiver.setSelection { start, end, relativeToOriginalText ->
            val transformedStart = if (!relativeToOriginalText) { offsetMapping.transformedToOriginal(start)
            } else { start }
            val transformedEnd = if (!relativeToOriginalText) { offsetMapping.transformedToOriginal(end)
            } else { end }
            if (transformedStart in 0..value.text.length && transformedEnd in 0..value.text.length) {
                clipboardManager.selectionMutableState = TextRange(transformedStart, transformedEnd)
                textFieldState.selectionWhenFocused = TextRange(transformedStart, transformedEnd)
                enabled
            } else { false }
        }
        semanticsPropertyReceiver.onImeAction(imeOptions.imeAction) {
            true
        }
        // The keyboard request happens even when the field is readOnly; focus is requested only
        // for writable fields.
        semanticsPropertyReceiver.onClick {
            textFieldState.inputSession?.requestShowKeyboard()
            if (!readOnly) {
                focusRequester.requestFocus()
            }
            true
        }
        semanticsPropertyReceiver.onLongClick {
            if (enabled && !readOnly) {
                clipboardManager.pasteFromClipboard()
            }
            true
        }
        // Copy and cut are offered only for a non-empty selection in a non-password field; cut
        // also needs the field to be writable.
        if (!value.selection.collapsed && !isPassword) {
            semanticsPropertyReceiver.copyText {
                clipboardManager.cutOrCopy(isCut = false)
                true
            }
            if (enabled && !readOnly) {
                semanticsPropertyReceiver.cutText {
                    clipboardManager.cutOrCopy(isCut = true)
                    true
                }
            }
        }
        if (enabled && !readOnly) {
            semanticsPropertyReceiver.pasteText {
                clipboardManager.pasteFromClipboard()
                true
            }
        }
    }
}
