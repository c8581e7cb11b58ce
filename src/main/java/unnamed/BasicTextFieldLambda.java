/*
 * Holds every argument of one CoreTextField call plus two changed-flag ints, as a Kotlin Lambda of
 * arity 2. When Compose invokes it with a Composer, it repeats the same CoreTextField call with
 * the captured values and returns Unit. The fields are set once in the constructor and never
 * change, so each invocation passes identical arguments.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.input.ImeOptions;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.text.input.VisualTransformation;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.text.CoreTextFieldKt;
import androidx.compose.foundation.text.KeyboardActions;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class BasicTextFieldLambda extends Lambda implements Function2 {
    public final TextFieldValue value;
    public final Function1 onValueChange;
    public final Modifier modifier;
    public final TextStyle textStyle;
    public final VisualTransformation visualTransformation;
    public final Function1 onTextLayout;
    public final MutableInteractionSource textFieldState;
    public final Brush cursorBrush;
    public final boolean enabled;
    public final int minLines;
    public final int maxLines;
    public final ImeOptions imeOptions;
    public final KeyboardActions keyboardActions;
    public final boolean singleLine;
    public final boolean readOnly;
    public final Function3 interactionSource;
    public final int changedFlags;
    public final int changedFlags2;

    public BasicTextFieldLambda(TextFieldValue value, Function1 onValueChange, Modifier modifier, TextStyle textStyle, VisualTransformation visualTransformation, Function1 onTextLayout, MutableInteractionSource textFieldState, Brush cursorBrush, boolean enabled, int minLines, int maxLines, ImeOptions imeOptions, KeyboardActions keyboardActions, boolean singleLine, boolean readOnly, Function3 interactionSource, int changedFlags, int changedFlags2) {
        // Arity 2 matches invoke's parameters, a Composer and a second argument that is ignored.
        super(2);
        this.value = value;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.textStyle = textStyle;
        this.visualTransformation = visualTransformation;
        this.onTextLayout = onTextLayout;
        this.textFieldState = textFieldState;
        this.cursorBrush = cursorBrush;
        this.enabled = enabled;
        this.minLines = minLines;
        this.maxLines = maxLines;
        this.imeOptions = imeOptions;
        this.keyboardActions = keyboardActions;
        this.singleLine = singleLine;
        this.readOnly = readOnly;
        this.interactionSource = interactionSource;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        // The lowest bit is ORed into the first flag int only, then both ints go through
        // updateChangedFlags. For example, changedFlags 6 becomes 7 before that call, while
        // changedFlags2 is passed as stored.
        int parametersTransitionInfo = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
        KeyboardActions keyboardActions = this.keyboardActions;
        // Arguments follow the order in which they were captured, with the composer after
        // interactionSource, then the two adjusted flag ints and a trailing 0.
        CoreTextFieldKt.CoreTextField(this.value, this.onValueChange, this.modifier, this.textStyle, this.visualTransformation, this.onTextLayout, this.textFieldState, this.cursorBrush, this.enabled, this.minLines, this.maxLines, this.imeOptions, keyboardActions, this.singleLine, this.readOnly, this.interactionSource, composer, parametersTransitionInfo, changedFlags2, 0);
        return Unit.INSTANCE;
    }
}
