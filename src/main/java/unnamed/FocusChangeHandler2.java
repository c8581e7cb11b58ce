/*
 * Writes a value into a single MutableState, using the variant code given at construction to pick
 * the behaviour. Codes 16 and 17 clear it to false, and code 20 stores the argument as a String.
 * Any other code stores the focused flag of a FocusState.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FocusChangeHandler2 implements Function1 {
    public final int ignored;
    public final MutableState focusedState;

    public FocusChangeHandler2(MutableState state, int i) {
        ignored = i;
        this.focusedState = state;
    }

    @Override
    public final Object invoke(Object it) {
        // The variant picks which captured lambda body runs
        switch (ignored) {
            case 16:
            case 17:
                this.focusedState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 20:
                String it2 = (String) it;
                this.focusedState.setValue(it2);
                return Unit.INSTANCE;
        }
        // An argument that is not a FocusState throws ClassCastException here.
        FocusState it3 = (FocusState) it;
        Boolean f29 = it3.isFocused();
        this.focusedState.setValue(f29);
        return Unit.INSTANCE;
    }
}
