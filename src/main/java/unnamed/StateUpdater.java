/*
 * One-argument callback that writes into a MutableState, with kind fixed at construction deciding
 * how the argument is read. Kinds 0 and 1 filter text input, 21 stores a string as is, and 4 sets
 * true regardless of the argument. Every other kind, including any value outside 0 to 22, stores
 * FocusState.isFocused. An argument of the wrong type fails the cast with ClassCastException.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusState;

public final class StateUpdater implements kotlin.jvm.functions.Function1 {
    /**
     * kind is final, so each instance keeps one behaviour for its lifetime.
     */
    public final int kind;
    public final MutableState state;

    public StateUpdater(MutableState mutableState, int i) {
        this.kind = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // Accepts at most four characters, all of them digits.
                String str = (String) obj;
                // An empty string passes both checks and is stored, so the field can be cleared.
                // "12345" fails on length, and "12a" stops at the letter.
                if (str.length() <= 4) {
                    int i = 0;
                    // The state is written only after every character is checked, so invalid input
                    // is rejected whole and never truncated. Character.isDigit also accepts
                    // non-ASCII Unicode digits.
                    while (true) {
                        if (i >= str.length()) {
                            this.state.setValue(str);
                            break;
                        }
                        if (!Character.isDigit(str.charAt(i))) {
                            break;
                        }
                        i++;
                    }
                }
                // Every kind returns Unit, whether or not the state changed.
                return kotlin.Unit.INSTANCE;
            case 1:
                // Accepts at most four characters, all of them digits.
                String it = (String) obj;
                // The same check as kind 0, applied to this instance's own state.
                if (it.length() <= 4) {
                    int i2 = 0;
                    while (true) {
                        if (i2 >= it.length()) {
                            this.state.setValue(it);
                            break;
                        }
                        if (!Character.isDigit(it.charAt(i2))) {
                            break;
                        }
                        i2++;
                    }
                }
                return kotlin.Unit.INSTANCE;
            case 2:
                // Writes on every focus event, so the state mirrors the current focus.
                this.state.setValue(Boolean.valueOf(((FocusState) obj).isFocused()));
                return kotlin.Unit.INSTANCE;
            case 3:
                this.state.setValue(Boolean.valueOf(((FocusState) obj).isFocused()));
                return kotlin.Unit.INSTANCE;
            case 4:
                // Ignores the argument entirely, even null; this kind only ever sets true.
                this.state.setValue(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
            case 5:
                this.state.setValue(Boolean.valueOf(((FocusState) obj).isFocused()));
                return kotlin.Unit.INSTANCE;
            case 6:
                this.state.setValue(Boolean.valueOf(((FocusState) obj).isFocused()));
                return kotlin.Unit.INSTANCE;
            case 7:
                this.state.setValue(Boolean.valueOf(((FocusState) obj).isFocused()));
                return kotlin.Unit.INSTANCE;
            case 8:
                this.state.setValue(Boolean.valueOf(((FocusState) obj).isFocused()));
                return kotlin.Unit.INSTANCE;
            case 9:
                this.state.setValue(Boolean.valueOf(((FocusState) obj).isFocused()));
                return kotlin.Unit.INSTANCE;
            case 10:
                this.state.setValue(Boolean.valueOf(((FocusState) obj).isFocused()));
                return kotlin.Unit.INSTANCE;
            case 11:
                this.state.setValue(Boolean.valueOf(((FocusState) obj).isFocused()));
                return kotlin.Unit.INSTANCE;
            case 12:
                this.state.setValue(Boolean.valueOf(((FocusState) obj).isFocused()));
                return kotlin.Unit.INSTANCE;
            case 13:
                this.state.setValue(Boolean.valueOf(((FocusState) obj).isFocused()));
                return kotlin.Unit.INSTANCE;
            case 14:
                this.state.setValue(Boolean.valueOf(((FocusState) obj).isFocused()));
                return kotlin.Unit.INSTANCE;
            case 15:
                this.state.setValue(Boolean.valueOf(((FocusState) obj).isFocused()));
                return kotlin.Unit.INSTANCE;
            case 16:
                this.state.setValue(Boolean.valueOf(((FocusState) obj).isFocused()));
                return kotlin.Unit.INSTANCE;
            case 17:
                this.state.setValue(Boolean.valueOf(((FocusState) obj).isFocused()));
                return kotlin.Unit.INSTANCE;
            case 18:
                this.state.setValue(Boolean.valueOf(((FocusState) obj).isFocused()));
                return kotlin.Unit.INSTANCE;
            case 19:
                this.state.setValue(Boolean.valueOf(((FocusState) obj).isFocused()));
                return kotlin.Unit.INSTANCE;
            case 20:
                this.state.setValue(Boolean.valueOf(((FocusState) obj).isFocused()));
                return kotlin.Unit.INSTANCE;
            case 21:
                // Stores the text unfiltered; a null argument passes the cast and is stored as
                // null.
                this.state.setValue((String) obj);
                return kotlin.Unit.INSTANCE;
            case 22:
                this.state.setValue(Boolean.valueOf(((FocusState) obj).isFocused()));
                return kotlin.Unit.INSTANCE;
            default:
                // Covers 23 and above as well as negative kinds.
                this.state.setValue(Boolean.valueOf(((FocusState) obj).isFocused()));
                return kotlin.Unit.INSTANCE;
        }
    }
}
