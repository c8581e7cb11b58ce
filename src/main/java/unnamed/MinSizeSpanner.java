/*
 * Grid span provider that fits as many columns as possible, each at least minSize wide, then lets
 * VodGridLayout.calculateCellSizes split the space. The constructor rejects a minSize at or below
 * zero.
 */
package unnamed;

import androidx.compose.ui.unit.Density;

import java.util.ArrayList;

public final class MinSizeSpanner implements SpanProvider {
    public final float minSize;

    public MinSizeSpanner(float f) {
        this.minSize = f;
        if (androidx.compose.ui.unit.Dp.compareTo_0680j_4_2(f, androidx.compose.ui.unit.Dp.constructor_impl(0)) <= 0) {
            throw new IllegalArgumentException(new StringBuilder("Provided min size ").append((Object) androidx.compose.ui.unit.Dp.toString_impl(f)).append(" should be larger than zero.").toString().toString());
        }
    }

    @Override
    public final ArrayList getSpans(Density density, int i, int i2) {
        // Columns = (size + spacing) / (minPx + spacing), rounded down and at least 1; the added
        // spacing pays for the one gap fewer than columns. Example: 1000, spacing 20, minPx 300
        // gives 1020 / 320 = 3 columns.
        return VodGridLayout.calculateCellSizes(i, Math.max((i + i2) / (density.roundToPx_0680j_4(this.minSize) + i2), 1), i2);
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality and hashCode both rest only on minSize.
        return (obj instanceof MinSizeSpanner) && androidx.compose.ui.unit.Dp.equals_impl0(this.minSize, ((MinSizeSpanner) obj).minSize);
    }

    @Override
    public final int hashCode() {
        return androidx.compose.ui.unit.Dp.hashCode_impl(this.minSize);
    }
}
