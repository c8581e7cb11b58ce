/*
 * A back-press callback with two behaviours chosen by kind: kind 0 starts disabled and pops the
 * NavController back stack, while kind 1 starts enabled as given and passes itself to the stored
 * function.
 */
package unnamed;

import androidx.activity.OnBackPressedCallback;
import androidx.navigation.NavController;
import kotlin.jvm.functions.Function1;

public final class DeferredTask extends OnBackPressedCallback {
    public final int kind;
    public final Object target;

    public DeferredTask(NavController navigator) {
        super(false);
        this.kind = 0;
        this.target = navigator;
    }

    @Override
    public final void handleOnBackPressed() {
        // The type of target must match kind, or the cast throws.
        switch (this.kind) {
            case 0:
                ((NavController) this.target).popBackStack();
                return;
            default:
                ((Function1) this.target).invoke(this);
                return;
        }
    }

    public DeferredTask(boolean enabled, Function1 callback) {
        super(enabled);
        this.kind = 1;
        this.target = callback;
    }
}
