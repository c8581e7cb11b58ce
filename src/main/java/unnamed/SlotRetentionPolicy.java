/*
 * Decides which subcomposed slots may be reused and kept: two slots are compatible when the
 * factory reports equal content types, and getSlotsToRetain keeps at most seven slots per content
 * type.
 */
package unnamed;

import androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactory;

import androidx.compose.ui.layout.SubcomposeSlotReusePolicy;

import java.util.Iterator;
import java.util.LinkedHashMap;

public final class SlotRetentionPolicy implements SubcomposeSlotReusePolicy {
    public final LazyLayoutItemContentFactory keyProvider;
    public final LinkedHashMap counts;

    public SlotRetentionPolicy(LazyLayoutItemContentFactory keyProvider) {
        this.keyProvider = keyProvider;
        this.counts = new LinkedHashMap();
    }

    @Override // androidx.compose.ui.layout.SubcomposeSlotReusePolicy
    public final boolean areCompatible(Object obj, Object other) {
        return kotlin.jvm.internal.Intrinsics.areEqual(this.keyProvider.getContentType(obj), this.keyProvider.getContentType(other));
    }

    @Override // androidx.compose.ui.layout.SubcomposeSlotReusePolicy
    public final void getSlotsToRetain(SubcomposeSlotReusePolicy.SlotIdsSet slotIdsSet) {
        LinkedHashMap linkedHashMap = this.counts;
        // counts is scratch space cleared on every call; the set's iteration order picks
        // survivors, so with nine slots of one type the first seven are counted and the eighth and
        // ninth are removed.
        linkedHashMap.clear();
        Iterator it = slotIdsSet.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            Object key = this.keyProvider.getContentType(next);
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
