/*
 * Serves as a Function1 callback for Compose focus or text events, with kind selecting the
 * behaviour. Most kinds copy FocusState.isFocused into the MutableState. Kind 12 stores the
 * incoming String instead, and kind 26 only resets a true flag to false when focus is lost. Every
 * kind returns Unit.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FocusStateSetter implements Function1 {
    /**
     * Chooses the branch in invoke; any value not listed, such as 29 or negative numbers, reaches
     * the default branch, which copies the focus flag.
     */
    public final int kind;
    /**
     * Receives a Boolean for every kind except 12, where it receives a String.
     */
    public final MutableState focusState;

    public FocusStateSetter(MutableState mutableState, int i) {
        this.kind = i;
        this.focusState = mutableState;
    }

    @Override
    public final Object invoke(Object it) {
        switch (this.kind) {
            // Kinds 0 to 11, 13 to 25, 27, 28 and default all take the same two steps: read
            // isFocused and write it, boxed, into the state.
            case 0:
                boolean zIsFocused = ((FocusState) it).isFocused();
                // The write happens on every call, even when the focus flag has not changed.
                this.focusState.setValue((Boolean) zIsFocused);
                return Unit.INSTANCE;
            case 1:
                boolean zIsFocused2 = ((FocusState) it).isFocused();
                this.focusState.setValue((Boolean) zIsFocused2);
                return Unit.INSTANCE;
            case 2:
                boolean zIsFocused3 = ((FocusState) it).isFocused();
                this.focusState.setValue((Boolean) zIsFocused3);
                return Unit.INSTANCE;
            case 3:
                boolean zIsFocused4 = ((FocusState) it).isFocused();
                this.focusState.setValue((Boolean) zIsFocused4);
                return Unit.INSTANCE;
            case 4:
                boolean zIsFocused5 = ((FocusState) it).isFocused();
                this.focusState.setValue((Boolean) zIsFocused5);
                return Unit.INSTANCE;
            case 5:
                boolean zIsFocused6 = ((FocusState) it).isFocused();
                this.focusState.setValue((Boolean) zIsFocused6);
                return Unit.INSTANCE;
            case 6:
                boolean zIsFocused7 = ((FocusState) it).isFocused();
                this.focusState.setValue((Boolean) zIsFocused7);
                return Unit.INSTANCE;
            case 7:
                boolean zIsFocused8 = ((FocusState) it).isFocused();
                this.focusState.setValue((Boolean) zIsFocused8);
                return Unit.INSTANCE;
            case 8:
                boolean zIsFocused9 = ((FocusState) it).isFocused();
                this.focusState.setValue((Boolean) zIsFocused9);
                return Unit.INSTANCE;
            case 9:
                boolean zIsFocused10 = ((FocusState) it).isFocused();
                this.focusState.setValue((Boolean) zIsFocused10);
                return Unit.INSTANCE;
            case 10:
                boolean zIsFocused11 = ((FocusState) it).isFocused();
                this.focusState.setValue((Boolean) zIsFocused11);
                return Unit.INSTANCE;
            case 11:
                boolean zIsFocused12 = ((FocusState) it).isFocused();
                this.focusState.setValue((Boolean) zIsFocused12);
                return Unit.INSTANCE;
            case 12:
                // Kind 12 is the only text branch: the incoming String is written as the new state
                // value.
                MutableState mutableState = this.focusState;
                mutableState.setValue((String) it);
                return Unit.INSTANCE;
            case 13:
                boolean zIsFocused13 = ((FocusState) it).isFocused();
                this.focusState.setValue((Boolean) zIsFocused13);
                return Unit.INSTANCE;
            case 14:
                boolean zIsFocused14 = ((FocusState) it).isFocused();
                this.focusState.setValue((Boolean) zIsFocused14);
                return Unit.INSTANCE;
            case 15:
                boolean zIsFocused15 = ((FocusState) it).isFocused();
                this.focusState.setValue((Boolean) zIsFocused15);
                return Unit.INSTANCE;
            case 16:
                boolean zIsFocused16 = ((FocusState) it).isFocused();
                this.focusState.setValue((Boolean) zIsFocused16);
                return Unit.INSTANCE;
            case 17:
                boolean zIsFocused17 = ((FocusState) it).isFocused();
                this.focusState.setValue((Boolean) zIsFocused17);
                return Unit.INSTANCE;
            case 18:
                boolean zIsFocused18 = ((FocusState) it).isFocused();
                this.focusState.setValue((Boolean) zIsFocused18);
                return Unit.INSTANCE;
            case 19:
                boolean zIsFocused19 = ((FocusState) it).isFocused();
                this.focusState.setValue((Boolean) zIsFocused19);
                return Unit.INSTANCE;
            case 20:
                boolean zIsFocused20 = ((FocusState) it).isFocused();
                this.focusState.setValue((Boolean) zIsFocused20);
                return Unit.INSTANCE;
            case 21:
                boolean zIsFocused21 = ((FocusState) it).isFocused();
                this.focusState.setValue((Boolean) zIsFocused21);
                return Unit.INSTANCE;
            case 22:
                boolean zIsFocused22 = ((FocusState) it).isFocused();
                this.focusState.setValue((Boolean) zIsFocused22);
                return Unit.INSTANCE;
            case 23:
                boolean zIsFocused23 = ((FocusState) it).isFocused();
                this.focusState.setValue((Boolean) zIsFocused23);
                return Unit.INSTANCE;
            case 24:
                boolean zIsFocused24 = ((FocusState) it).isFocused();
                this.focusState.setValue((Boolean) zIsFocused24);
                return Unit.INSTANCE;
            case 25:
                boolean zIsFocused25 = ((FocusState) it).isFocused();
                this.focusState.setValue((Boolean) zIsFocused25);
                return Unit.INSTANCE;
            // Unlike the other kinds, this branch never sets the flag to true; something else must
            // raise it.
            case 26:
                // Only clears the flag when focus is lost; gaining focus leaves it unchanged.
                boolean zIsFocused26 = ((FocusState) it).isFocused();
                if (!zIsFocused26) {
                    MutableState mutableState2 = this.focusState;
                    // The stored value is cast to Boolean, so this kind expects the state to hold
                    // a non-null Boolean.
                    Object value = mutableState2.getValue();
                    // Writes only when the flag is true, so a flag that is already false is not
                    // written again.
                    if (((Boolean) value).booleanValue()) {
                        mutableState2.setValue(Boolean.FALSE);
                    }
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            case 27:
                boolean zIsFocused27 = ((FocusState) it).isFocused();
                this.focusState.setValue((Boolean) zIsFocused27);
                return Unit.INSTANCE;
            case 28:
                boolean zIsFocused28 = ((FocusState) it).isFocused();
                this.focusState.setValue((Boolean) zIsFocused28);
                return Unit.INSTANCE;
            default:
                boolean zIsFocused29 = ((FocusState) it).isFocused();
                this.focusState.setValue((Boolean) zIsFocused29);
                return Unit.INSTANCE;
        }
    }
}
