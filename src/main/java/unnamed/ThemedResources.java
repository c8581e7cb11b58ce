/*
 * Pairs a Resources object with a theme as a value for hashed lookups. Equality requires the same
 * concrete class, equal resources and equal themes, where a null theme is allowed, and hashCode
 * combines both.
 */
package unnamed;

import android.content.res.Resources;

import java.util.Objects;

public final class ThemedResources {
    public final Resources resources;
    public final Resources.Theme theme;

    public ThemedResources(Resources resources, Resources.Theme theme) {
        this.resources = resources;
        this.theme = theme;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            return obj != null && ThemedResources.class == obj.getClass() && this.resources.equals(((ThemedResources) obj).resources) && Objects.equals(this.theme, ((ThemedResources) obj).theme);
        }
        return true;
    }

    public final int hashCode() {
        return Objects.hash(this.resources, this.theme);
    }
}
