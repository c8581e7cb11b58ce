/*
 * Callback whose behaviour is chosen by the branch number given at construction. Every branch
 * shares one focus flag, held in a Compose MutableState, and one onFocus action. Branch 0 handles
 * a tap position, and all other branches handle a FocusState.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusState;
import androidx.compose.ui.geometry.Offset;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class FocusChangeHandler implements Function1 {
    public final int branch;
    public final Function0 onFocus;
    public final MutableState focusedState;

    public FocusChangeHandler(Function0 onFocus, MutableState focusedState, int branch) {
        this.branch = branch;
        this.onFocus = onFocus;
        this.focusedState = focusedState;
    }

    @Override // unnamed.Function1
    public final Object invoke(Object value) {
        // Branches 1, 3 and any other value behave the same: the flag mirrors isFocused, and
        // onFocus runs only when focus is gained.
        switch (this.branch) {
            case 0:
                // The Offset itself is never read; any tap runs onFocus first and then marks the
                // flag true.
                final Offset offset = (Offset) value;
                this.onFocus.invoke();
                this.focusedState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 1:
                final FocusState state = (FocusState) value;
                this.focusedState.setValue(Boolean.valueOf(state.isFocused()));
                if (state.isFocused()) {
                    this.onFocus.invoke();
                }
                return Unit.INSTANCE;
            case 2:
                final FocusState state2 = (FocusState) value;
                // Branch 2 never writes the flag. It runs onFocus only when focus is lost while
                // the flag still reads true: flag true and isFocused false runs it, while flag
                // false returns at once. The flag must hold a Boolean, or the cast throws.
                if (state2.isFocused() || !((Boolean) this.focusedState.getValue()).booleanValue()) {
                    return Unit.INSTANCE;
                }
                this.onFocus.invoke();
                return Unit.INSTANCE;
            case 3:
                final FocusState state3 = (FocusState) value;
                this.focusedState.setValue(Boolean.valueOf(state3.isFocused()));
                if (state3.isFocused()) {
                    this.onFocus.invoke();
                }
                return Unit.INSTANCE;
            default:
                final FocusState state4 = (FocusState) value;
                this.focusedState.setValue(Boolean.valueOf(state4.isFocused()));
                if (state4.isFocused()) {
                    this.onFocus.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
