/*
 * Records one measured item of a lazy layout. The constructor derives the main-axis size as the
 * largest placeable extent along the scroll axis, adds spacing clamped at zero, and builds the
 * item's two-dimensional size. placeAt, or place without a grid cell, later stores the layout's
 * main-axis size, the final offset and the row/column. Until placement, offset is zero, row and
 * column are -1, and mainAxisLayoutSize is Integer.MIN_VALUE.
 */
package unnamed;

import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.unit.IntOffset;
import androidx.compose.ui.unit.IntOffsetKt;
import androidx.compose.ui.unit.IntSizeKt;
import androidx.compose.ui.unit.LayoutDirection;

import java.util.List;

public final class MeasuredItem implements LazyLayoutItemInfo, LazyLayoutMeasuredItemInfo {
    public final int index;
    public final Object key;
    public final boolean isVertical;
    public final int crossAxisSize;
    public final boolean reverseLayout;
    public final LayoutDirection layoutDirection;
    public final List placeables;
    public final long constraints;
    public final Object contentType;
    public final androidx.compose.foundation.lazy.layout.a animator;
    public final int lane;
    public final int span;
    /**
     * Largest placeable height when vertical or width when horizontal; 0 when placeables is empty.
     */
    public final int mainAxisSize;
    public final int mainAxisSizeWithSpacings;
    /**
     * Integer.MIN_VALUE marks "not yet placed"; placeAt replaces it with the layout height or
     * width.
     */
    public int mainAxisLayoutSize;
    public final long size;
    public long offset;
    /**
     * Both row and column stay -1 unless placeAt receives a grid cell; place always passes -1.
     */
    public int row;
    public int column;

    public MeasuredItem(int index, Object key, boolean isVertical, int crossAxisSize, int mainAxisSpacing, boolean reverseLayout, LayoutDirection layoutDirection, int beforeContentPadding, int afterContentPadding, List placeables, long constraints, Object contentType, androidx.compose.foundation.lazy.layout.a animator, long visualOffset, int lane, int span) {
        this.index = index;
        this.key = key;
        this.isVertical = isVertical;
        this.crossAxisSize = crossAxisSize;
        this.reverseLayout = reverseLayout;
        this.layoutDirection = layoutDirection;
        this.placeables = placeables;
        this.constraints = constraints;
        this.contentType = contentType;
        this.animator = animator;
        this.lane = lane;
        this.span = span;
        this.mainAxisLayoutSize = Integer.MIN_VALUE;
        int count = placeables.size();
        int maxSize = 0;
        for (int i = 0; i < count; i++) {
            Placeable placeable = (Placeable) placeables.get(i);
            // Example: a vertical item with placeables 40 and 60 tall gets a mainAxisSize of 60.
            maxSize = Math.max(maxSize, this.isVertical ? placeable.getHeight() : placeable.getWidth());
        }
        this.mainAxisSize = maxSize;
        int sizeWithSpacing = this.mainAxisSize + mainAxisSpacing;
        // A negative spacing can push the sum below zero. Example: size 10 with spacing -16 clamps
        // to 0.
        this.mainAxisSizeWithSpacings = sizeWithSpacing >= 0 ? sizeWithSpacing : 0;
        // The main axis maps to height when vertical and to width otherwise, and the cross axis
        // fills the other dimension.
        this.size = this.isVertical ? IntSizeKt.IntSize(this.crossAxisSize, this.mainAxisSize) : IntSizeKt.IntSize(this.mainAxisSize, this.crossAxisSize);
        this.offset = IntOffset.Companion.getZero_nOcc_ac();
        this.row = -1;
        this.column = -1;
    }

    public final void place(int mainAxisOffset, int crossAxisOffset, int layoutWidth, int layoutHeight) {
        placeAt(mainAxisOffset, crossAxisOffset, layoutWidth, layoutHeight, -1, -1);
    }

    @Override
    public final int getMainAxisSizeWithSpacings() {
        return this.mainAxisSizeWithSpacings;
    }

    @Override
    public final int getSpan() {
        return this.span;
    }

    @Override
    public final Object getParentData(int i) {
        return ((Placeable) this.placeables.get(i)).getParentData();
    }

    @Override
    public final boolean isVertical() {
        return this.isVertical;
    }

    @Override
    public final long getOffset(int i) {
        // Every placeable index returns the same item-wide offset, because only one offset is
        // stored.
        return this.offset;
    }

    @Override
    public final int getLane() {
        return this.lane;
    }

    @Override
    public final int getIndex() {
        return this.index;
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final int getPlaceablesCount() {
        return this.placeables.size();
    }

    public final void placeAt(int mainAxisOffset, int crossAxisOffset, int layoutWidth, int layoutHeight, int row, int column) {
        boolean vertical = this.isVertical;
        // The layout size along the scroll axis is kept before layoutWidth is reused below.
        this.mainAxisLayoutSize = vertical ? layoutHeight : layoutWidth;
        if (!vertical) {
            // From here on, layoutWidth holds the layout's cross-axis extent, which is height for
            // a horizontal item.
            layoutWidth = layoutHeight;
        }
        // Mirror the cross axis position for right-to-left layouts.
        if (vertical && this.layoutDirection == LayoutDirection.Rtl) {
            // Example: layout width 400, cross offset 20 and cross size 100 mirror to 400 - 20 -
            // 100 = 280.
            crossAxisOffset = (layoutWidth - crossAxisOffset) - this.crossAxisSize;
        }
        // Offsets are stored as (x, y), so the main and cross values swap depending on
        // orientation.
        this.offset = vertical ? IntOffsetKt.IntOffset(crossAxisOffset, mainAxisOffset) : IntOffsetKt.IntOffset(mainAxisOffset, crossAxisOffset);
        this.row = row;
        this.column = column;
    }
}
