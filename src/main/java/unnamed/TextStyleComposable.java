/*
 * Recompose callback for TextBlock.render. It captures every argument of one render call together
 * with that call's change and default flags. When the runtime invokes it with a composer, it
 * renders the same text again, adding the bit-0 force flag so the rerun is not skipped as
 * unchanged.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.text.style.TextDecoration;

public final class TextStyleComposable extends Lambda implements Function2 {
    public final Modifier $modifier;
    /**
     * $$changed and $$changed1 hold the caller's per-parameter change bits for render's first and
     * second flag words. $$default holds the bits of parameters that were left at their defaults.
     */
    public final int $$changed;
    public final int $$changed1;
    public final int $$default;
    public final long $color;
    public final long $fontSize;
    public final FontStyle $fontStyle;
    public final FontWeight $fontWeight;
    public final long $lineHeight;
    public final long $letterSpacing;
    public final String $text;
    public final TextAlign $textAlign;
    public final int $maxLines;
    public final boolean $softWrap;
    public final int $overflow;
    public final int $minLines;
    public final Function1 $onTextLayout;
    public final TextStyle $style;
    public final FontFamily $fontFamily;
    public final TextDecoration $textDecoration;

    /**
     * Stores the arguments in render's order; super(2) declares the two-argument arity.
     */
    public TextStyleComposable(String text, Modifier modifier, long color, long fontSize, FontStyle fontStyle, FontWeight fontWeight, FontFamily fontFamily, long letterSpacing, TextDecoration textDecoration, TextAlign textAlign, long lineHeight, int maxLines, boolean softWrap, int overflow, int minLines, Function1 onTextLayout, TextStyle textStyle, int changed, int changed1, int defaultFlags) {
        super(2);
        this.$text = text;
        this.$modifier = modifier;
        this.$color = color;
        this.$fontSize = fontSize;
        this.$fontStyle = fontStyle;
        this.$fontWeight = fontWeight;
        this.$fontFamily = fontFamily;
        this.$letterSpacing = letterSpacing;
        this.$textDecoration = textDecoration;
        this.$textAlign = textAlign;
        this.$lineHeight = lineHeight;
        this.$maxLines = maxLines;
        this.$softWrap = softWrap;
        this.$overflow = overflow;
        this.$minLines = minLines;
        this.$onTextLayout = onTextLayout;
        this.$style = textStyle;
        this.$$changed = changed;
        this.$$changed1 = changed1;
        this.$$default = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // Bit 0 of the first word is set so render runs its body. The second word gets no force
        // bit and is only normalised by updateChangedFlags.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed1);
        String str = this.$text;
        Modifier modifier = this.$modifier;
        long color = this.$color;
        long fontSize = this.$fontSize;
        FontStyle fontStyle = this.$fontStyle;
        FontWeight fontWeight = this.$fontWeight;
        String str2 = str;
        FontFamily fontFamily = this.$fontFamily;
        Function1 function1 = this.$onTextLayout;
        TextStyle textStyle = this.$style;
        // The captured values go back in their original order, with the default mask unchanged.
        TextBlock.render(str2, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, this.$letterSpacing, this.$textDecoration, this.$textAlign, this.$lineHeight, this.$maxLines, this.$softWrap, this.$overflow, this.$minLines, function1, textStyle, composer, iUpdateChangedFlags, iUpdateChangedFlags2, this.$$default);
        return Unit.INSTANCE;
    }
}
