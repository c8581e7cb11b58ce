/*
 * Recomposition entry that calls one of two dialogs again with its stored callbacks and changed
 * flags, chosen by kind.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class RecomposeWrapper implements Function2 {
    /**
     * 0 selects ActionButtons.FocusableDialog; any other value selects
     * DashboardComponents.ConfirmDialog.
     */
    public final int kind;
    public final Function0 first;
    public final Function0 second;
    public final int changed;

    public RecomposeWrapper(Function0 first, Function0 second, int changed, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The Integer cast throws if the second argument is not an Integer.
        int intValue = ((Integer) changedArg).intValue();
        switch (this.kind) {
            case 0:
                // Both dialogs get the stored flags with bit 1 set, passed through
                // updateChangedFlags, not the flags supplied by the caller.
                ActionButtons.FocusableDialog(this.first, this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                DashboardComponents.ConfirmDialog(this.first, this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
