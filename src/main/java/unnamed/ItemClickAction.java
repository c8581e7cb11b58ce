package unnamed;

import com.velvavex.smarters.data.model.XtreamSeries;
import com.velvavex.smarters.data.model.XtreamVodStream;

/**
 * Click action for a list item. It always reports the position first, then the item: a series for
 * kind 0, a VOD stream otherwise.
 */
public final class ItemClickAction implements sv {
    public final int kind;
    public final tv onIndex;
    public final int index;
    public final tv onItem;
    public final Object item;

    public ItemClickAction(tv onIndex, int index, tv onItem, Object item, int kind) {
        this.kind = kind;
        this.onIndex = onIndex;
        this.index = index;
        this.onItem = onItem;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.onIndex.invoke(Integer.valueOf(this.index));
                this.onItem.invoke((XtreamSeries) this.item);
                return Ne0.a;
            default:
                this.onIndex.invoke(Integer.valueOf(this.index));
                this.onItem.invoke((XtreamVodStream) this.item);
                return Ne0.a;
        }
    }
}
