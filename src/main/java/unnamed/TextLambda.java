/*
 * A composable restart lambda with three variants picked by $switching_field. Value 0 calls CA.e
 * and value 1 calls Sa0.b, both with the colour, text style and content; any other value calls
 * a4.a with an xQ, a Modifier and the colour. $style and $content are typed Object so one pair of
 * fields can hold either set of arguments, and each branch casts them back.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

public final class TextLambda extends IC implements xv {
    public final int $$changed;
    public final long $colorValue;
    public final Object $content;
    public final Object $style;
    public final int $switching_field;

    /**
     * i2 must be 0 or 1 here, because the default branch casts the fields to xQ and Modifier, and
     * a TextStyle and an xv would fail those casts.
     */
    public TextLambda(long j, TextStyle textStyle, xv function2, int i, int i2) {
        super(2);
        this.$switching_field = i2;
        this.$colorValue = j;
        this.$style = textStyle;
        this.$content = function2;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$switching_field) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // Bit 1 is ORed into the captured flags before updateChangedFlags rewrites them;
                // the incoming second argument is unboxed, but its value is unused.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                TextStyle textStyle = (TextStyle) this.$style;
                xv function2 = (xv) this.$content;
                CA.e(this.$colorValue, textStyle, function2, composer, updateChangedFlags);
                return Ne0.a;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                TextStyle textStyle2 = (TextStyle) this.$style;
                xv function22 = (xv) this.$content;
                Sa0.b(this.$colorValue, textStyle2, function22, composer2, updateChangedFlags2);
                return Ne0.a;
            default:
                Composer composer3 = (Composer) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                long j = this.$colorValue;
                a4.a((xQ) this.$style, (Modifier) this.$content, j, composer3, updateChangedFlags3);
                return Ne0.a;
        }
    }

    public TextLambda(xQ q, Modifier modifier, long j, int i) {
        super(2);
        this.$switching_field = 2;
        this.$style = q;
        this.$content = modifier;
        this.$colorValue = j;
        this.$$changed = i;
    }
}
