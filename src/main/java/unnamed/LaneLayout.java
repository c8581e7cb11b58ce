/*
 * Holds one lane's measured cells and places them. The constructor takes the largest main-axis
 * size of the cells as maxSpan and adds gap for totalSize, floored at 0. placeItems walks the
 * cells in order, reading each one's span from the weights list and its start from
 * arrangement.secondary at the running span index.
 */
package unnamed;

import java.util.List;

public final class LaneLayout {
    public final boolean vertical;
    public final IntArrayPair arrangement;
    public final List weights;
    public final int spanCount;
    public final MeasuredCell[] items;
    public final int totalSize;
    public final int gap;
    public final int maxSpan;


    public LaneLayout(
            int spanCount,
            MeasuredCell[] items,
            IntArrayPair arrangement,
            List spanSizes,
            int gap
    ) {
        this.spanCount = spanCount;
        this.items = items;
        this.arrangement = arrangement;
        this.weights = spanSizes;
        // Always true here, so placeItems always takes the spanCount-first branch.
        this.vertical = true;
        this.gap = gap;
        int cross = 0;
        for (MeasuredCell item : items) {
            cross = Math.max(cross, item.mainAxisSize);
        }
        this.maxSpan = cross;
        int total = cross + this.gap;
        // Only reachable with a negative gap larger than the tallest cell, e.g. cross 10 and gap
        // -15 gives -5, floored to 0.
        if (total < 0) {
            total = 0;
        }
        this.totalSize = total;
    }

    public final MeasuredCell[] placeItems(
            int offsetX,
            int offsetY,
            int maxMainAxisSize
    ) {
        MeasuredCell[] grid = items;
        int laneIndex = 0;
        int spanIndex = 0;
        for (MeasuredCell item : grid) {
            int span = (int) ((SpanSize) weights.get(laneIndex++)).value;
            int startLane = arrangement.secondary[spanIndex];
            int crossAxisSize = spanCount;
            boolean v = vertical;
            item.placeAt(offsetX, startLane, offsetY, maxMainAxisSize, v ? crossAxisSize : spanIndex, v ? spanIndex : crossAxisSize);
            // Spans accumulate: with spans 1, 2, 1 the cells read secondary at 0, 1 and 3.
            spanIndex += span;
        }
        return grid;
    }
}
