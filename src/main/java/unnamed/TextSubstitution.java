/*
 * Holds a text with its substitute, a flag for which one is shown, and an optional
 * ParagraphLayoutCache. All four fields take part in equals and hashCode, while toString prints
 * only the cache and the flag. transformedText, the flag and the cache are mutable, so changing
 * them alters the hash of an instance already stored in a hash-based collection.
 */
package unnamed;

import androidx.compose.foundation.text.modifiers.ParagraphLayoutCache;
import kotlin.jvm.internal.Intrinsics;

public final class TextSubstitution {
    public ParagraphLayoutCache layoutCache;
    public boolean isShowingSubstitution;
    public final String untransformedText;
    public String transformedText;

    public TextSubstitution(String str, String str2) {
        this.untransformedText = str;
        this.transformedText = str2;
        this.isShowingSubstitution = false;
        // A new instance starts out showing the untransformed text with no layout cached.
        this.layoutCache = null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextSubstitution)) {
            return false;
        }
        TextSubstitution tProviderValues = (TextSubstitution) obj;
        return Intrinsics.areEqual(this.untransformedText, tProviderValues.untransformedText) && Intrinsics.areEqual(this.transformedText, tProviderValues.transformedText) && this.isShowingSubstitution == tProviderValues.isShowingSubstitution && Intrinsics.areEqual(this.layoutCache, tProviderValues.layoutCache);
    }

    @Override
    public final int hashCode() {
        // Both text fields must be non-null here, unlike in equals. 1231 and 1237 are
        // Boolean.hashCode values for true and false. With hashes t and u, true and no cache, the
        // result is ((t + 31u) * 31 + 1231) * 31.
        int hashWithString = (this.transformedText.hashCode() + this.untransformedText.hashCode() * 31) * 31;
        int i = this.isShowingSubstitution ? 1231 : 1237;
        int unanchoredChildCount = (hashWithString + i) * 31;
        ParagraphLayoutCache layoutCache = this.layoutCache;
        return unanchoredChildCount + (layoutCache == null ? 0 : layoutCache.hashCode());
    }

    @Override
    public final String toString() {
        return "TextSubstitution(layoutCache=" + this.layoutCache + ", isShowingSubstitution=" + this.isShowingSubstitution + ")";
    }
}
