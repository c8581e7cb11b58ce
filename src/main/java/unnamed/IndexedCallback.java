/*
 * A no-argument callback that binds one index and, when invoked, passes it as an Integer either to
 * the onRewind function of a ChannelInfo (kind 0) or to a Function1 (any other kind), then returns
 * Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class IndexedCallback implements Function0 {
    public final int kind;
    public final int index;
    public final Object target;

    public IndexedCallback(Object target, int index, int kind) {
        this.kind = kind;
        this.target = target;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // The cast of target must match kind, or invoke throws ClassCastException.
        switch (this.kind) {
            case 0: {
                Integer selectedIndex = this.index;
                ((ChannelInfo) this.target).getOnRewind().invoke(selectedIndex);
                return Unit.INSTANCE;
            }
            default: {
                Integer selectedIndex = this.index;
                ((Function1) this.target).invoke(selectedIndex);
                return Unit.INSTANCE;
            }
        }
    }
}
