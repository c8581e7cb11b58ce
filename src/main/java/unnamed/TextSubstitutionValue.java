/*
 * Value holder pairing an original annotated string with its substitution, a flag for which one is
 * shown, and an optional layout cache. equals, hashCode and toString cover all four fields. The
 * three mutable fields take part in equality and hashing, so changing one while the object sits in
 * a hash-based collection leaves it in the wrong bucket.
 */
package unnamed;

import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.foundation.text.modifiers.MultiParagraphLayoutCache;
import kotlin.jvm.internal.Intrinsics;

public final class TextSubstitutionValue {
    public final AnnotatedString original;
    public AnnotatedString substitution;
    /**
     * Starts false, so a new value shows the original text.
     */
    public boolean isShowingSubstitution;
    /**
     * Starts null, and equals, hashCode and toString all accept null here.
     */
    public MultiParagraphLayoutCache layoutCache;

    public TextSubstitutionValue(AnnotatedString original, AnnotatedString substitution) {
        this.original = original;
        this.substitution = substitution;
        this.isShowingSubstitution = false;
        this.layoutCache = null;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TextSubstitutionValue)) {
            return false;
        }
        TextSubstitutionValue other2 = (TextSubstitutionValue) other;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals.
        if (!Intrinsics.areEqual(this.original, other2.original)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.substitution, other2.substitution)) {
            return false;
        }
        if (isShowingSubstitution != other2.isShowingSubstitution) {
            return false;
        }
        if (!Intrinsics.areEqual(this.layoutCache, other2.layoutCache)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier fold. The flag contributes 1231 or 1237, as Boolean.hashCode
        // does, and a null layout cache contributes 0. original and substitution are dereferenced
        // directly, so they must be non-null here.
        return (((((this.original.hashCode() * 31) + this.substitution.hashCode()) * 31) + (this.isShowingSubstitution ? 1231 : 1237)) * 31) + (this.layoutCache == null ? 0 : this.layoutCache.hashCode());
    }

    @Override
    public final String toString() {
        AnnotatedString annotatedString = this.original;
        AnnotatedString annotatedString2 = this.substitution;
        boolean showsSubstituted = this.isShowingSubstitution;
        MultiParagraphLayoutCache layoutResult = this.layoutCache;
        StringBuilder sb = new StringBuilder();
        sb.append("TextSubstitutionValue(original=");
        sb.append(annotatedString);
        sb.append(", substitution=");
        sb.append(annotatedString2);
        sb.append(", isShowingSubstitution=");
        sb.append(showsSubstituted);
        sb.append(", layoutCache=");
        sb.append(layoutResult);
        sb.append(")");
        return sb.toString();
    }
}
