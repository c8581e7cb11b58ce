/*
 * Exposes a lazy list's scroll position and viewport to collection semantics. Offsets are
 * synthetic, built from the first visible item index and its pixel offset rather than from
 * measured item sizes, and scrollToItem runs a scroll on the state holder and passes its
 * suspension through. Every read goes to the state holder at call time, so values track the latest
 * layout.
 */
package unnamed;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.saveable.Saver;
import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.semantics.CollectionInfo;
import androidx.compose.ui.unit.IntSize;
import androidx.compose.ui.unit.IntSizeKt;

/**
 * Provides semantics information for a lazy list backed by a {@link LazyListStateHolder}.
 */
public final class LazyListSemantics implements CollectionSemanticsSource {
    public final LazyListStateHolder state;
    public final boolean isVertical;

    public LazyListSemantics(LazyListStateHolder stateHolder, boolean isVertical) {
        this.state = stateHolder;
        this.isVertical = isVertical;
    }

    @Override
    public final Object scrollToItem(int index, ContinuationHandle completion) {
        Saver saver = LazyListStateHolder.SAVER;
        LazyListStateHolder state = this.state;
        ScrollToItemBlock block = new ScrollToItemBlock(state, index, 0, null);
        Object obj = state.scroll(ScrollPriority.Default, block, completion);
        CoroutineSuspendState suspended = CoroutineSuspendState.COROUTINE_SUSPENDED;
        UnitValue unit = UnitValue.INSTANCE;
        // Any non-suspended result is replaced by the unit value, so the method returns either the
        // coroutine-suspended marker or unit.
        if (obj != suspended) {
            obj = unit;
        }
        if (obj == suspended) {
            return obj;
        }
        return unit;
    }

    @Override
    public final int getViewportSize() {
        LazyListStateHolder state = this.state;
        int size;
        // The length along the list's orientation: height for a vertical list, width otherwise,
        // taken from the last measure result.
        if (((LazyListLayoutInfo) state.getLayoutInfo()).orientation == AxisOrientation.Vertical) {
            MeasureResult result = ((LazyListLayoutInfo) state.getLayoutInfo()).measureResult;
            size = IntSize.getHeight_impl(IntSizeKt.IntSize(result.getWidth(), result.getHeight()));
        } else {
            MeasureResult result = ((LazyListLayoutInfo) state.getLayoutInfo()).measureResult;
            size = IntSize.getWidth_impl(IntSizeKt.IntSize(result.getWidth(), result.getHeight()));
        }
        return size;
    }

    // Pseudo offset: every item counts as 500 pixels.
    @Override
    public final float getScrollOffset() {
        LazyListStateHolder state = this.state;
        return ((MutableIntState) state.scrollPosition.index).getIntValue() * 500
                + ((MutableIntState) state.scrollPosition.scrollOffset).getIntValue();
    }

    @Override
    public final int getViewportExtent() {
        LazyListStateHolder state = this.state;
        // Viewport end minus start offset; with start -20 and end 780 this gives 800.
        return -((LazyListLayoutInfo) state.getLayoutInfo()).viewportStartOffset
                + ((LazyListLayoutInfo) state.getLayoutInfo()).viewportEndOffset;
    }

    @Override
    public final float getMaxScrollOffset() {
        LazyListStateHolder state = this.state;
        int scrollIndex = ((MutableIntState) state.scrollPosition.index).getIntValue();
        int scrollOffset = ((MutableIntState) state.scrollPosition.scrollOffset).getIntValue();
        // While more content lies ahead, the maximum is kept 100 above the current pseudo offset:
        // index 3 at offset 40 gives 1540, so the maximum is 1640, or 1540 once the end is
        // reached.
        if (state.canScrollForward()) {
            return (float) (scrollIndex * 500 + scrollOffset) + 100;
        }
        return scrollIndex * 500 + scrollOffset;
    }

    @Override
    public final CollectionInfo getCollectionInfo() {
        if (this.isVertical) {
            // -1 marks the item count along the scroll axis as unknown; the other axis has one row
            // or column.
            return new CollectionInfo(-1, 1);
        }
        return new CollectionInfo(1, -1);
    }
}
