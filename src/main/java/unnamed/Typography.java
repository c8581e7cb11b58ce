/*
 * Holds fifteen text styles, in display, headline, title, body and label groups of large, medium
 * and small, as a value type. equals and hashCode both cover all fifteen fields, so two instances
 * built from equal styles compare equal and hash alike, and toString lists each field by name.
 */
package unnamed;

import androidx.compose.ui.text.TextStyle;
import kotlin.jvm.internal.Intrinsics;

public final class Typography {
    /**
     * Each field is final and set only in the constructor, so an instance never changes after it
     * is built.
     */
    public final TextStyle bodyLarge;
    public final TextStyle bodyMedium;
    public final TextStyle bodySmall;
    public final TextStyle displayLarge;
    public final TextStyle displayMedium;
    public final TextStyle displaySmall;
    public final TextStyle headlineLarge;
    public final TextStyle headlineMedium;
    public final TextStyle headlineSmall;
    public final TextStyle labelLarge;
    public final TextStyle labelMedium;
    public final TextStyle labelSmall;
    public final TextStyle titleLarge;
    public final TextStyle titleMedium;
    public final TextStyle titleSmall;

    /**
     * Takes the styles in display-to-label order and assigns them one to one, with no checks, so
     * nothing here rejects a null style.
     */
    public Typography(TextStyle displayLarge, TextStyle displayMedium, TextStyle displaySmall, TextStyle headlineLarge, TextStyle headlineMedium, TextStyle headlineSmall, TextStyle titleLarge, TextStyle titleMedium, TextStyle titleSmall, TextStyle bodyLarge, TextStyle bodyMedium, TextStyle bodySmall, TextStyle labelLarge, TextStyle labelMedium, TextStyle labelSmall) {
        this.displayLarge = displayLarge;
        this.displayMedium = displayMedium;
        this.displaySmall = displaySmall;
        this.headlineLarge = headlineLarge;
        this.headlineMedium = headlineMedium;
        this.headlineSmall = headlineSmall;
        this.titleLarge = titleLarge;
        this.titleMedium = titleMedium;
        this.titleSmall = titleSmall;
        this.bodyLarge = bodyLarge;
        this.bodyMedium = bodyMedium;
        this.bodySmall = bodySmall;
        this.labelLarge = labelLarge;
        this.labelMedium = labelMedium;
        this.labelSmall = labelSmall;
    }

    @Override
    public final boolean equals(Object obj) {
        // Identity is checked first as a shortcut; any object that is not a Typography, null
        // included, is unequal.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Typography)) {
            return false;
        }
        Typography typography = (Typography) obj;
        // Fields are compared pairwise with Intrinsics.areEqual, which accepts nulls on either
        // side, and the chain stops at the first mismatch.
        return Intrinsics.areEqual(this.displayLarge, typography.displayLarge) && Intrinsics.areEqual(this.displayMedium, typography.displayMedium) && Intrinsics.areEqual(this.displaySmall, typography.displaySmall) && Intrinsics.areEqual(this.headlineLarge, typography.headlineLarge) && Intrinsics.areEqual(this.headlineMedium, typography.headlineMedium) && Intrinsics.areEqual(this.headlineSmall, typography.headlineSmall) && Intrinsics.areEqual(this.titleLarge, typography.titleLarge) && Intrinsics.areEqual(this.titleMedium, typography.titleMedium) && Intrinsics.areEqual(this.titleSmall, typography.titleSmall) && Intrinsics.areEqual(this.bodyLarge, typography.bodyLarge) && Intrinsics.areEqual(this.bodyMedium, typography.bodyMedium) && Intrinsics.areEqual(this.bodySmall, typography.bodySmall) && Intrinsics.areEqual(this.labelLarge, typography.labelLarge) && Intrinsics.areEqual(this.labelMedium, typography.labelMedium) && Intrinsics.areEqual(this.labelSmall, typography.labelSmall);
    }

    @Override
    public final int hashCode() {
        // Folds the field hashes in constructor order, multiplying the running total by 31 before
        // adding the next one: ((displayLarge*31 + displayMedium)*31 + displaySmall)... +
        // labelSmall; with just two hashes 1 and 2 it would give 1*31 + 2 = 33. Overflow wraps in
        // int arithmetic. Unlike equals, it calls hashCode on each field directly, so a null style
        // throws NullPointerException here.
        return this.labelSmall.hashCode() + ((this.labelMedium.hashCode() + ((this.labelLarge.hashCode() + ((this.bodySmall.hashCode() + ((this.bodyMedium.hashCode() + ((this.bodyLarge.hashCode() + ((this.titleSmall.hashCode() + ((this.titleMedium.hashCode() + ((this.titleLarge.hashCode() + ((this.headlineSmall.hashCode() + ((this.headlineMedium.hashCode() + ((this.headlineLarge.hashCode() + ((this.displaySmall.hashCode() + ((this.displayMedium.hashCode() + (this.displayLarge.hashCode() * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        // Reads each field into a local first, then appends them with their names in constructor
        // order and closes with a parenthesis.
        TextStyle textStyle = this.displayLarge;
        TextStyle textStyle2 = this.displayMedium;
        TextStyle textStyle3 = this.displaySmall;
        TextStyle textStyle4 = this.headlineLarge;
        TextStyle textStyle5 = this.headlineMedium;
        TextStyle textStyle6 = this.headlineSmall;
        TextStyle textStyle7 = this.titleLarge;
        TextStyle textStyle8 = this.titleMedium;
        TextStyle textStyle9 = this.titleSmall;
        TextStyle textStyle10 = this.bodyLarge;
        TextStyle textStyle11 = this.bodyMedium;
        TextStyle textStyle12 = this.bodySmall;
        TextStyle textStyle13 = this.labelLarge;
        TextStyle textStyle14 = this.labelMedium;
        TextStyle textStyle15 = this.labelSmall;
        StringBuilder sb = new StringBuilder("Typography(displayLarge=");
        sb.append(textStyle);
        sb.append(", displayMedium=");
        sb.append(textStyle2);
        sb.append(",displaySmall=");
        sb.append(textStyle3);
        sb.append(", headlineLarge=");
        sb.append(textStyle4);
        sb.append(", headlineMedium=");
        sb.append(textStyle5);
        sb.append(", headlineSmall=");
        sb.append(textStyle6);
        sb.append(", titleLarge=");
        sb.append(textStyle7);
        sb.append(", titleMedium=");
        sb.append(textStyle8);
        sb.append(", titleSmall=");
        sb.append(textStyle9);
        sb.append(", bodyLarge=");
        sb.append(textStyle10);
        sb.append(", bodyMedium=");
        sb.append(textStyle11);
        sb.append(", bodySmall=");
        sb.append(textStyle12);
        sb.append(", labelLarge=");
        sb.append(textStyle13);
        sb.append(", labelMedium=");
        sb.append(textStyle14);
        sb.append(", labelSmall=");
        sb.append(textStyle15);
        sb.append(")");
        return sb.toString();
    }
}
