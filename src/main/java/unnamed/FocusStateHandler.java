/*
 * Callback shared by focus and key modifiers that writes into one MutableState, with its behaviour
 * picked by an integer variant fixed at construction. Focus variants copy FocusState.isFocused
 * into the state and return Unit. Key variants set the state to true on a select key and return
 * whether the event was consumed.
 */
package unnamed;

import android.view.KeyEvent;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FocusStateHandler implements Function1 {
    /**
     * Selects the branch in invoke. The argument must be a FocusState for variants 1 to 3 and a
     * Compose KeyEvent for any other value, or the cast fails.
     */
    public final int variant;
    public final MutableState focusedState;

    public FocusStateHandler(MutableState state, int variant) {
        this.variant = variant;
        this.focusedState = state;
    }

    // Variants 1 to 3 track focus changes; the others handle key events.
    @Override
    public final Object invoke(Object arg) {
        switch (variant) {
            case 0:
                {
                    KeyEvent event = ((androidx.compose.ui.input.key.KeyEvent) arg).getNativeKeyEvent();
                    boolean handled;
                    // A select key sets the state and is consumed. A cancel key is consumed
                    // without touching the state, and any other key returns false.
                    if (KeyEventMatcher.matchesSelect(event)) {
                        this.focusedState.setValue(Boolean.TRUE);
                        handled = true;
                    } else {
                        handled = KeyEventMatcher.matchesCancel(event);
                    }
                    return handled;
                }
            case 1:
                {
                    Boolean focused = ((FocusState) arg).isFocused();
                    this.focusedState.setValue(focused);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    Boolean focused = ((FocusState) arg).isFocused();
                    this.focusedState.setValue(focused);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    Boolean focused = ((FocusState) arg).isFocused();
                    this.focusedState.setValue(focused);
                    return Unit.INSTANCE;
                }
            default:
                {
                    boolean handled;
                    // Unlike variant 0, this branch does not consume cancel keys.
                    if (KeyEventMatcher.matchesSelect(((androidx.compose.ui.input.key.KeyEvent) arg).getNativeKeyEvent())) {
                        this.focusedState.setValue(Boolean.TRUE);
                        handled = true;
                    } else {
                        handled = false;
                    }
                    return handled;
                }
        }
    }
}
