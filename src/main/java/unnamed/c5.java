/*
 * DisposableEffect cleanup whose action depends on kind. Kind 0 removes an item from a snapshot
 * list and passes it to host.d.i. Kind 1 passes an entry to the object returned by owner.b() and
 * then removes it from the list. Any other kind clears a ResultFlag and removes a pending callback
 * from a Handler.
 */
package unnamed;

import android.os.Handler;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.snapshots.SnapshotStateList;

public final class c5 implements DisposableEffectResult {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    /**
     * General constructor: the caller supplies kind and places each object in the slot that kind's
     * dispose branch casts it to.
     */
    public c5(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override // androidx.compose.runtime.DisposableEffectResult
    public final void dispose() {
        switch (this.kind) {
            case 0:
                ((SnapshotStateList) this.first).remove(this.second);
                s5 host = (s5) this.third;
                host.d.i(this.second);
                return;
            case 1:
                Lm owner = (Lm) this.second;
                pN registry = owner.b();
                nN entry = (nN) this.third;
                registry.b(entry);
                ((SnapshotStateList) this.first).remove(entry);
                return;
            // Reached by any kind other than 0 and 1, including negative ones.
            default:
                ((ResultFlag) this.first).value = false;
                ((Handler) this.second).removeCallbacks((tU) this.third);
                return;
        }
    }

    /**
     * Fixes kind 1 and stores the list in first, the owner in second and the entry in third, an
     * order different from the parameter order.
     */
    public c5(Lm owner, nN entry, SnapshotStateList snapshotStateList) {
        this.kind = 1;
        this.second = owner;
        this.third = entry;
        this.first = snapshotStateList;
    }
}
