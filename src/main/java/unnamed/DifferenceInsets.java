/*
 * Window insets equal to the first insets minus the second on each side, never below zero. Every
 * getter queries both inputs afresh, so the result tracks their current values, and equality and
 * hashing depend on both inputs in their order.
 */
package unnamed;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

public final class DifferenceInsets implements WindowInsets {
    public final WindowInsets first;
    public final WindowInsets second;

    public DifferenceInsets(WindowInsets first, WindowInsets second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final int getBottom(Density density) {
        // Clamped at zero: a bottom of 48 px on first and 64 px on second gives 0, while 64 and 48
        // give 16.
        int difference = this.first.getBottom(density) - this.second.getBottom(density);
        if (difference < 0) {
            return 0;
        }
        return difference;
    }

    @Override
    public final int getLeft(Density density, LayoutDirection layoutDirection) {
        // Left and right pass the same layout direction to both inputs, so both sides of the
        // subtraction are measured under one direction.
        int difference = this.first.getLeft(density, layoutDirection) - this.second.getLeft(density, layoutDirection);
        if (difference < 0) {
            return 0;
        }
        return difference;
    }

    @Override
    public final int getTop(Density density) {
        int difference = this.first.getTop(density) - this.second.getTop(density);
        if (difference < 0) {
            return 0;
        }
        return difference;
    }

    @Override
    public final int getRight(Density density, LayoutDirection layoutDirection) {
        int difference = this.first.getRight(density, layoutDirection) - this.second.getRight(density, layoutDirection);
        if (difference < 0) {
            return 0;
        }
        return difference;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DifferenceInsets)) {
            return false;
        }
        DifferenceInsets differenceInsets = (DifferenceInsets) obj;
        // Order matters, so (a - b) and (b - a) are unequal unless a equals b.
        return kotlin.jvm.internal.Intrinsics.areEqual(differenceInsets.first, this.first) && kotlin.jvm.internal.Intrinsics.areEqual(differenceInsets.second, this.second);
    }

    @Override
    public final int hashCode() {
        // Combines hashes as 31 times first plus second, consistent with equals.
        return this.second.hashCode() + (this.first.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "(" + this.first + " - " + this.second + ")";
    }
}
