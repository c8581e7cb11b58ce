/*
 * A composable lambda that receives the inner text-field content slot. It builds a remembered
 * outline container from the enabled flag, single-line flag, interaction source, colours and
 * shape. It then passes that container, the slot and every captured decoration slot to
 * TextFieldDefaults.OutlinedTextField.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.text.input.VisualTransformation;

public final class OutlinedTextFieldDecorator extends LambdaBase implements Function3 {
    public final String $text;
    public final boolean $enabled;
    public final boolean $readOnly;
    public final VisualTransformation $visualTransformation;
    public final InteractionSource $interactionSource$inlined;
    public final boolean $singleLine$inlined;
    public final Function2 $leadingIcon;
    public final Function2 $trailingIcon;
    public final Function2 $prefix;
    public final Function2 $suffix;
    public final Function2 $label;
    public final Function2 $placeholder;
    public final Function2 $supportingText;
    public final TextFieldColorsHolder $colors;
    public final Shape $shape;

    public OutlinedTextFieldDecorator(String str, boolean z, boolean z2, VisualTransformation visualTransformation, InteractionSource interactionSource, boolean z3, Function2 function2, Function2 function22, Function2 function23, Function2 function24, Function2 function25, Function2 function26, Function2 function27, TextFieldColorsHolder textFieldColorsHolder, Shape shape) {
        super(3);
        this.$text = str;
        this.$enabled = z;
        this.$readOnly = z2;
        this.$visualTransformation = visualTransformation;
        this.$interactionSource$inlined = interactionSource;
        this.$singleLine$inlined = z3;
        this.$leadingIcon = function2;
        this.$trailingIcon = function22;
        this.$prefix = function23;
        this.$suffix = function24;
        this.$label = function25;
        this.$placeholder = function26;
        this.$supportingText = function27;
        this.$colors = textFieldColorsHolder;
        this.$shape = shape;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        invoke((Function2) obj, (Composer) obj2, ((Number) obj3).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Function2 function2, Composer composer, int i) {
        // When bits 2 and 4 are both clear, the slot's change state is still unknown. It is then
        // recorded as 4 when the instance has changed and as 2 when it has not.
        if ((i & 6) == 0) {
            i |= composer.changedInstance(function2) ? 4 : 2;
        }
        // Masking with 19 and comparing to 18 requires bits 2 and 16 set and bit 1 clear. Only
        // then, and only if the composer is skipping, is the whole group skipped without
        // recomposing.
        if ((i & 19) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        // Tracing is opened only when active, and the matching traceEventEnd below is under the
        // same check.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1474611661, i, -1, "androidx.compose.material3.OutlinedTextField.<anonymous>.<anonymous> (OutlinedTextField.kt:241)");
        }
        // Remembering the container lambda keeps one instance across recompositions, so
        // OutlinedTextField does not see a new lambda on every pass.
        ComposableLambda container = ComposableLambdaKt.rememberComposableLambda(2108828640, true, new OutlinedTextFieldContainer(this.$enabled, this.$singleLine$inlined, this.$interactionSource$inlined, this.$colors, this.$shape), composer, 54);
        // Shifting by 3 and masking with 0x70 moves the slot's change bits into the position the
        // callee expects. For example, i = 4 becomes 32.
        TextFieldDefaults.INSTANCE.OutlinedTextField(i << 3 & 0x70, 14155776, function2, this.$leadingIcon, this.$trailingIcon, this.$prefix, this.$suffix, this.$label, this.$placeholder, this.$supportingText, container, this.$interactionSource$inlined, null, this.$colors, composer, this.$visualTransformation, this.$text, this.$enabled, this.$readOnly, this.$singleLine$inlined);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
