/*
 * Builds the inner content of a core text field. It chains modifiers for line-height limits,
 * clipping, cursor-following scroll, decoration, focus, text style, semantics and pointer input,
 * and passes that chain with bringIntoViewSpec through the relocation helper. ContentLayout then
 * lays the result out around an inner composable. The offset to keep in view comes from comparing
 * the current selection with the one saved on the previous run.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.platform.NoInspectorInfo
import androidx.compose.ui.platform.isDebugInspectorInfoEnabled
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Density
import kotlin.jvm.internal.Lambda

class CoreTextFieldContentLambda(
    val textFieldState: TextFieldHandles,
    val textStyle: TextStyle,
    val minLines: Int,
    val maxLines: Int,
    val textLayoutState: ScrollOffsetCalculator,
    val textFieldValue: TextFieldValue,
    val visualTransformation: VisualTransformation,
    val decorationModifier: Modifier,
    val focusModifier: Modifier,
    val semanticsModifier: Modifier,
    val pointerModifier: Modifier,
    val bringIntoViewSpec: CursorRevealer,
    val onTextLayout: TextFieldState2,
    val enabled: Boolean,
    val readOnly: Boolean,
    val cursorBrush: (Any?) -> Any?,
    val offsetMapping: OffsetMapping,
    val density: Density
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The low two bits of changed equal 2 when no parameter changed; if the composer also
        // allows skipping, the whole group is skipped.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(2032502107, changed, -1, "androidx.compose.foundation.text.CoreTextField.<anonymous>.<anonymous> (CoreTextField.kt:698)")
            }
            val field = textFieldState
            val modifier = androidx.compose.foundation.layout.c.i(Modifier, field.heightState.value.value, 0.0f, 2)
            // The inspector object is built only when debug inspector info is enabled; otherwise
            // the shared NoInspectorInfo is used.
            val inspectorInfo = if (isDebugInspectorInfoEnabled) {
                HeightInLinesInspector(minLines, maxLines, textStyle)
            } else {
                NoInspectorInfo
            }
            val linesModifier = modifier.composed(inspectorInfo, TextFieldActions(minLines, maxLines, textStyle))
            val changedInstance = composer.changedInstance(field)
            var remembered = composer.rememberedValue()
            // Rebuilt on first composition, when nothing is remembered yet, or when the field
            // instance changes; otherwise the earlier provider is reused across recompositions.
            if (changedInstance || remembered === Composer.Empty) {
                remembered = TextFieldActions2(field, 5)
                composer.updateRememberedValue(remembered)
            }
            @Suppress("UNCHECKED_CAST")
            val layoutResultProvider = remembered as () -> Any?
            val scrollPosition = textLayoutState
            val orientation: ScrollOrientation = scrollPosition.orientationState.value
            val selection = textFieldValue.selection
            // Offset to keep visible: whichever selection edge moved, else the selection start
            val cursorOffset = if (selection.start != scrollPosition.previousSelection.start) {
                selection.start
            } else if (selection.end != scrollPosition.previousSelection.end) {
                selection.end
            } else {
                selection.min
            }
            // Saved after the comparison so the next run can tell which edge moved. For example,
            // if the previous selection was 3..3 and the current one is 3..7, the starts match,
            // the ends differ, and the offset is 7.
            scrollPosition.previousSelection = textFieldValue.selection
            val annotatedString: AnnotatedString = textFieldValue.annotatedString
            // The visual transformation is applied to the raw annotated text, so the scroll
            // modifiers work on the text as displayed rather than as stored.
            val transformedText: TransformedText = VisualTransformationFilter.filter(visualTransformation, annotatedString)
            // Ordinal 0 selects vertical scrolling and 1 horizontal; both receive the same state,
            // cursor offset, transformed text and layout provider.
            val scrollModifier: Modifier = when (orientation.ordinal) {
                0 -> VerticalScrollModifier(scrollPosition, cursorOffset, transformedText, layoutResultProvider)
                1 -> HorizontalScrollModifier(scrollPosition, cursorOffset, transformedText, layoutResultProvider)
                else -> throw NoWhenBranchMatchedException()
            }
            // Clipping comes right after the line-height modifiers and before scrolling, so
            // content scrolled past the field's bounds is not drawn.
            val contentModifier = androidx.compose.foundation.relocation.a.a(
                linesModifier.clipToBounds()
                    .then(scrollModifier)
                    .then(decorationModifier)
                    .then(focusModifier)
                    .composed(factory = TextStyleModifierFactory(textStyle))
                    .then(semanticsModifier)
                    .then(pointerModifier),
                bringIntoViewSpec
            )
            // The inner lambda is remembered under a fixed key. It receives the field state,
            // enabled and readOnly flags, cursor brush, value, offset mapping, density and
            // maxLines.
            ContentLayout.layout(
                contentModifier,
                rememberComposableLambda(
                    -363167407,
                    true,
                    CoreTextFieldInnerLambda(onTextLayout, textFieldState, enabled, readOnly, cursorBrush, textFieldValue, offsetMapping, density, maxLines),
                    composer,
                    54
                ),
                composer,
                48
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
