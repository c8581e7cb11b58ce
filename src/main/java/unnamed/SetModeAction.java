/*
 * A no-argument action that writes a status string and the captured value into two MutableStates.
 * Variant 0 writes "continue" and any other variant writes "explore"; the value written is the
 * same in both.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SetModeAction implements Function0 {
    public final int variant;
    public final int $value;
    public final MutableState $statusState;
    public final MutableState $valueState;

    public SetModeAction(int i, MutableState mutableState, MutableState mutableState2, int i2) {
        // The arguments arrive as value, status state, value state, variant, with the variant last
        // even though it is stored first.
        this.variant = i2;
        this.$value = i;
        this.$statusState = mutableState;
        this.$valueState = mutableState2;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.$statusState.setValue("continue");
                this.$valueState.setValue(Integer.valueOf(this.$value));
                return Unit.INSTANCE;
            default:
                this.$statusState.setValue("explore");
                this.$valueState.setValue(Integer.valueOf(this.$value));
                return Unit.INSTANCE;
        }
    }
}
