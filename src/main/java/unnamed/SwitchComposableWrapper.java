/*
 * Restart lambda that calls DownloadScreenKt.StorageSummary again with the arguments captured at
 * construction and the composer it receives, returning Unit.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SwitchComposableWrapper implements Function2 {
    public final boolean enabled;
    public final int steps;
    public final long startColor;
    public final long endColor;
    public final boolean checked;
    public final Function0 onValueChange;
    public final Function0 onDismiss;
    public final int changedFlags;

    /**
     * onValueChange must be a FocusCallback; it is stored as a Function0 and cast back to
     * FocusCallback before the call.
     */
    public SwitchComposableWrapper(boolean enabled, int steps, long startColor, long endColor, boolean checked, FocusCallback onValueChange, Function0 onDismiss, int changedFlags) {
        this.enabled = enabled;
        this.steps = steps;
        this.startColor = startColor;
        this.endColor = endColor;
        this.checked = checked;
        this.onValueChange = onValueChange;
        this.onDismiss = onDismiss;
        this.changedFlags = changedFlags;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object composer, java.lang.Object i) {
        ((Integer) i).intValue();
        // Bit 0 is set on the saved change flags before updateChangedFlags, so the replay uses
        // these flags; the incoming int is unboxed but ignored.
        int $s$changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x0001);
        DownloadScreenKt.StorageSummary(this.enabled, this.steps, this.startColor, this.endColor, this.checked, (FocusCallback) onValueChange, onDismiss, (Composer)
                composer, $s$changedFlags);
        return Unit.INSTANCE;
    }
}
