/*
 * Holds the composition local for the minimum interactive component size, read once when the class
 * loads.
 */
package unnamed;

import androidx.compose.material3.InteractiveComponentSizeKt;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

public abstract class Locals {
    public static final ProvidableCompositionLocal local;

    static {
        // The result of this first getter is discarded, and only the size local is kept.
        InteractiveComponentSizeKt.getLocalMinimumInteractiveComponentEnforcement();
        local = InteractiveComponentSizeKt.getLocalMinimumInteractiveComponentSize();
    }
}
