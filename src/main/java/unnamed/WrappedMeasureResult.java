/*
 * MeasureResult wrapper that takes its width, height, alignment lines and rulers from the wrapped
 * result and leaves placement to it. Alongside, it carries extra layout values: a lane layout
 * owner, a coroutine scope, density, an item list, first and last indices, spacing, padding, main
 * axis size and orientation. isPlaced, offset and index are the only non-final fields, so holders
 * can update them after measurement.
 */
package unnamed;

import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.unit.Density;

import java.util.List;
import java.util.Map;

public final class WrappedMeasureResult implements MeasureResult {
    public final MeasureResult delegate;
    public final boolean reverse;
    public final Density density;
    public final Function1 rulers;
    public final int firstIndex;
    public final int lastIndex;
    public final int spacing;
    public final Orientation2 layoutScope;
    public final int padding;
    public final int mainAxisSize;
    public final LaneLayout owner;
    public final CoroutineScope scope;
    public boolean isPlaced;
    public float offset;
    public int index;
    public final List items;

    public WrappedMeasureResult(LaneLayout owner, int index, boolean isPlaced, float offset, MeasureResult delegate, boolean reverse, CoroutineScope scope, Density density, Function1 rulers, List items, int firstIndex, int lastIndex, int spacing, Orientation2 layoutScope, int padding, int mainAxisSize) {
        this.owner = owner;
        this.index = index;
        this.isPlaced = isPlaced;
        this.offset = offset;
        this.reverse = reverse;
        this.scope = scope;
        this.density = density;
        this.rulers = rulers;
        this.items = items;
        this.firstIndex = firstIndex;
        this.lastIndex = lastIndex;
        this.spacing = spacing;
        this.layoutScope = layoutScope;
        this.padding = padding;
        this.mainAxisSize = mainAxisSize;
        this.delegate = delegate;
    }

    @Override  // androidx.compose.ui.layout.MeasureResult
    public final Map getAlignmentLines() {
        return this.delegate.getAlignmentLines();
    }

    @Override  // androidx.compose.ui.layout.MeasureResult
    public final int getHeight() {
        return this.delegate.getHeight();
    }

    @Override  // androidx.compose.ui.layout.MeasureResult
    public final Function1 getRulers() {
        return this.delegate.getRulers();
    }

    @Override  // androidx.compose.ui.layout.MeasureResult
    public final int getWidth() {
        return this.delegate.getWidth();
    }

    @Override  // androidx.compose.ui.layout.MeasureResult
    public final void placeChildren() {
        // Placement is done entirely by the delegate.
        this.delegate.placeChildren();
    }
}
