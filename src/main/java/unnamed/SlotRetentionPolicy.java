package unnamed;

import androidx.compose.ui.layout.SubcomposeSlotReusePolicy;

import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * Slots are interchangeable when their keys are equal, and at most seven slots are retained per
 * key.
 */
public final class SlotRetentionPolicy implements SubcomposeSlotReusePolicy {
    public final SlotKeyProvider keyProvider;
    public final LinkedHashMap counts;

    public SlotRetentionPolicy(SlotKeyProvider keyProvider) {
        this.keyProvider = keyProvider;
        this.counts = new LinkedHashMap();
    }

    @Override // androidx.compose.ui.layout.SubcomposeSlotReusePolicy
    public final boolean areCompatible(Object obj, Object other) {
        return Equality.areEqual(this.keyProvider.keyOf(obj), this.keyProvider.keyOf(other));
    }

    @Override // androidx.compose.ui.layout.SubcomposeSlotReusePolicy
    public final void getSlotsToRetain(SubcomposeSlotReusePolicy.SlotIdsSet slotIdsSet) {
        LinkedHashMap linkedHashMap = this.counts;
        linkedHashMap.clear();
        Iterator it = slotIdsSet.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            Object key = this.keyProvider.keyOf(next);
            Integer num = (Integer) linkedHashMap.get(key);
            int count = num != null ? num.intValue() : 0;
            if (count == 7) { // at most 7 slots are retained per key
                it.remove();
            } else {
                linkedHashMap.put(key, Integer.valueOf(count + 1));
            }
        }
    }
}
