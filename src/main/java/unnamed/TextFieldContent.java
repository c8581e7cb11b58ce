/*
 * Stores every argument of one OutlinedTextFieldDefaults.DecorationBox call and replays that call
 * when invoked with a Composer, so the same text-field decoration can be recomposed later from the
 * captured values.
 */
package unnamed;

import androidx.compose.foundation.interaction.InteractionSource;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.OutlinedTextFieldDefaults;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.text.input.VisualTransformation;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class TextFieldContent extends Lambda implements Function2 {
    public final OutlinedTextFieldDefaults decorator;
    /**
     * The text as it was at capture time; since every field is final, a new value or new colors
     * need a new TextFieldContent.
     */
    public final String value;
    /**
     * The composable that draws the editable text; DecorationBox places it among the decorations.
     */
    public final Function2 innerTextField;
    public final boolean enabled;
    public final boolean singleLine;
    public final VisualTransformation visualTransformation;
    public final InteractionSource interactionSource;
    public final boolean isError;
    /**
     * Slot lambdas, each passed as given to the matching DecorationBox parameter.
     */
    public final Function2 label;
    public final Function2 placeholder;
    public final Function2 leadingIcon;
    public final Function2 trailingIcon;
    public final Function2 prefix;
    public final Function2 suffix;
    public final Function2 supportingText;
    public final TextFieldColors colors;
    public final PaddingValues padding;
    /**
     * Composable drawn as the field's container behind the content.
     */
    public final Function2 container;
    /**
     * The two change masks captured from the original call, replayed on each invoke.
     */
    public final int changed;
    public final int changed1;

    public TextFieldContent(OutlinedTextFieldDefaults decorator, String value, Function2 innerTextField, boolean enabled, boolean singleLine, VisualTransformation visualTransformation, InteractionSource interactionSource, boolean isError, Function2 label, Function2 placeholder, Function2 leadingIcon, Function2 trailingIcon, Function2 prefix, Function2 suffix, Function2 supportingText, TextFieldColors colors, PaddingValues padding, Function2 container, int changed, int changed1) {
        // Arity 2: the Composer and the incoming change int.
        super(2);
        this.decorator = decorator;
        this.value = value;
        this.innerTextField = innerTextField;
        this.enabled = enabled;
        this.singleLine = singleLine;
        this.visualTransformation = visualTransformation;
        this.interactionSource = interactionSource;
        this.isError = isError;
        this.label = label;
        this.placeholder = placeholder;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.prefix = prefix;
        this.suffix = suffix;
        this.supportingText = supportingText;
        this.colors = colors;
        this.padding = padding;
        this.container = container;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // DecorationBox takes the fields in its own order, then the composer, the two changed masks
        // and a default mask of 0; swapping two Function2 slots would still compile. bit 0 is set
        // in the first mask so the decorator does not skip on restart
        this.decorator.DecorationBox(this.value, this.innerTextField, this.enabled, this.singleLine, this.visualTransformation, this.interactionSource, this.isError, this.label, this.placeholder, this.leadingIcon, this.trailingIcon, this.prefix, this.suffix, this.supportingText, this.colors, this.padding, this.container, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.changed1), 0);
        return Unit.INSTANCE;
    }
}
