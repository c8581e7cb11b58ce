/*
 * Zero-argument click handler that first reports the stored index through onIndex and then passes
 * the stored item to onItem. The item is cast to XtreamSeries when kind is 0 and to
 * XtreamVodStream for any other kind.
 */
package unnamed;

import com.velvavex.smarters.data.model.XtreamSeries;
import com.velvavex.smarters.data.model.XtreamVodStream;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ItemClickAction implements Function0 {
    public final int kind;
    public final Function1 onIndex;
    public final int index;
    public final Function1 onItem;
    public final Object item;

    public ItemClickAction(Function1 onIndex, int index, Function1 onItem, Object item, int kind) {
        this.kind = kind;
        this.onIndex = onIndex;
        this.index = index;
        this.onItem = onItem;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        // onIndex always runs before onItem, so onItem can rely on the index already being
        // reported. If kind and the item's type disagree, ClassCastException is thrown after
        // onIndex has already run.
        switch (this.kind) {
            case 0:
                this.onIndex.invoke(Integer.valueOf(this.index));
                this.onItem.invoke((XtreamSeries) this.item);
                return Unit.INSTANCE;
            default:
                this.onIndex.invoke(Integer.valueOf(this.index));
                this.onItem.invoke((XtreamVodStream) this.item);
                return Unit.INSTANCE;
        }
    }
}
