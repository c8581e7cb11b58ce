/*
 * Collects slot entries added through subcompose at given indexes; the constructor passes this
 * host to a setup function, which runs after the field initializers, so subcompose already has its
 * list.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambda;

public final class SlotHost extends SlotContent {
    public final SlotScope scope = new SlotScope(this);
    public final SlotList slots = new SlotList(2);

    public SlotHost(UnaryFunction function1) {
        function1.invoke(this);
    }

    public final void subcompose(int i, UnaryFunction function1, UnaryFunction function12, ComposableLambda composableLambda) {
        SlotEntry entry = new SlotEntry(function1, SlotDefaults.DEFAULT, function12, composableLambda);
        this.slots.add(i, entry);
    }

    @Override
    public final SlotList getSlots() {
        return this.slots;
    }
}
