package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.input.ImeOptions;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.text.input.VisualTransformation;

/**
 * Captures every argument of uj.a so the composer can replay the same call later; super(2) matches
 * the two-argument invoke.
 */
public final class BasicTextFieldLambda extends IC implements xv {
    public final TextFieldValue value;
    public final tv onValueChange;
    public final Modifier modifier;
    public final TextStyle textStyle;
    public final VisualTransformation visualTransformation;
    public final tv onTextLayout;
    public final EM textFieldState;
    public final Brush cursorBrush;
    public final boolean enabled;
    public final int minLines;
    public final int maxLines;
    public final ImeOptions imeOptions;
    public final zC keyboardActions;
    public final boolean singleLine;
    public final boolean readOnly;
    public final yv interactionSource;
    public final int changedFlags;
    public final int changedFlags2;

    public BasicTextFieldLambda(TextFieldValue value, tv onValueChange, Modifier modifier, TextStyle textStyle, VisualTransformation visualTransformation, tv onTextLayout, EM textFieldState, Brush cursorBrush, boolean enabled, int minLines, int maxLines, ImeOptions imeOptions, zC keyboardActions, boolean singleLine, boolean readOnly, yv interactionSource, int changedFlags, int changedFlags2) {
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
        // Only the first changed mask gets the low bit ORed in before updateChangedFlags. The
        // second mask is passed through updateChangedFlags without it.
        int parametersTransitionInfo = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
        zC keyboardActions = this.keyboardActions;
        // Argument order must match uj.a exactly. Several captured fields share a type, so a swap
        // would still compile. Examples are the two tv callbacks, minLines with maxLines, and
        // enabled with singleLine or readOnly.
        uj.a(this.value, this.onValueChange, this.modifier, this.textStyle, this.visualTransformation, this.onTextLayout, this.textFieldState, this.cursorBrush, this.enabled, this.minLines, this.maxLines, this.imeOptions, keyboardActions, this.singleLine, this.readOnly, this.interactionSource, composer, parametersTransitionInfo, changedFlags2);
        return Ne0.a;
    }
}
