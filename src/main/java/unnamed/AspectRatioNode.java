/*
 * Sizes a layout's content so that its width divided by its height equals ratio. Four helpers each
 * turn one edge of the incoming constraints into a candidate size: max width, max height, min
 * width or min height. Each helper returns IntSize zero when it has no usable candidate. measure
 * tries the helpers in an order set by matchHeightConstraintsFirst, first requiring the candidate
 * to fit the constraints and then without that check, and measures the child at the first nonzero
 * size. The intrinsic size callbacks apply the same ratio to a finite given dimension and ask the
 * child only when that dimension is unbounded.
 */
package unnamed;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.IntrinsicMeasurable;
import androidx.compose.ui.layout.IntrinsicMeasureScope;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.node.LayoutModifierNode;
import androidx.compose.ui.unit.Constraints;
import androidx.compose.ui.unit.ConstraintsKt;
import androidx.compose.ui.unit.IntSize;
import androidx.compose.ui.unit.IntSizeKt;

/**
 * Zero IntSize is the shared "no candidate" signal between the helpers and measure, so a real size
 * is always nonzero in both dimensions.
 */
public final class AspectRatioNode extends Modifier.Node implements LayoutModifierNode {
    /**
     * When true, measure tries the height-derived candidates before the width-derived ones in both
     * passes.
     */
    public boolean matchHeightConstraintsFirst;
    /**
     * Width over height: each height is multiplied by it to get a width, and each width is divided
     * by it to get a height.
     */
    public float ratio;

    /**
     * Example: max height 100 with ratio 1.5 gives width 150, so the candidate is 150x100. An
     * unbounded max height (Integer.MAX_VALUE) or a width that rounds to 0 gives zero. When
     * enforceConstraints is true, a candidate outside the constraints, such as a width above max
     * width, also gives zero.
     */
    public final long sizeFromMaxHeight(long constraints, boolean enforceConstraints) {
        int maxHeight = Constraints.getMaxHeight_impl(constraints);
        if (maxHeight != Integer.MAX_VALUE) {
            int roundToInt = Math.round(((float) maxHeight) * this.ratio);
            if (roundToInt > 0) {
                long size = IntSizeKt.IntSize(roundToInt, maxHeight);
                if (!enforceConstraints || ConstraintsKt.isSatisfiedBy_4WqzIAM(constraints, size)) {
                    return size;
                }
            }
        }
        return IntSize.Companion.getZero_YbymL2g();
    }

    /**
     * Example: max width 300 with ratio 1.5 gives height 200, so the candidate is 300x200.
     * Unbounded width, a height that rounds to 0, or an enforced constraint violation gives zero.
     */
    public final long sizeFromMaxWidth(long constraints, boolean enforceConstraints) {
        int maxWidth = Constraints.getMaxWidth_impl(constraints);
        if (maxWidth != Integer.MAX_VALUE) {
            int roundToInt = Math.round(((float) maxWidth) / this.ratio);
            if (roundToInt > 0) {
                long size = IntSizeKt.IntSize(maxWidth, roundToInt);
                if (!enforceConstraints || ConstraintsKt.isSatisfiedBy_4WqzIAM(constraints, size)) {
                    return size;
                }
            }
        }
        return IntSize.Companion.getZero_YbymL2g();
    }

    /**
     * There is no unbounded check here because min constraints are finite. A min height of 0
     * yields width 0 and therefore zero, so an unconstrained minimum never produces a candidate.
     */
    public final long sizeFromMinHeight(long constraints, boolean enforceConstraints) {
        int minHeight = Constraints.getMinHeight_impl(constraints);
        int roundToInt = Math.round(((float) minHeight) * this.ratio);
        if (roundToInt > 0) {
            long size = IntSizeKt.IntSize(roundToInt, minHeight);
            if (!enforceConstraints || ConstraintsKt.isSatisfiedBy_4WqzIAM(constraints, size)) {
                return size;
            }
        }
        return IntSize.Companion.getZero_YbymL2g();
    }

    /**
     * Example: min width 90 with ratio 1.5 gives height 60, so the candidate is 90x60. A min width
     * of 0 yields zero.
     */
    public final long sizeFromMinWidth(long constraints, boolean enforceConstraints) {
        int minWidth = Constraints.getMinWidth_impl(constraints);
        int roundToInt = Math.round(((float) minWidth) / this.ratio);
        if (roundToInt > 0) {
            long size = IntSizeKt.IntSize(minWidth, roundToInt);
            if (!enforceConstraints || ConstraintsKt.isSatisfiedBy_4WqzIAM(constraints, size)) {
                return size;
            }
        }
        return IntSize.Companion.getZero_YbymL2g();
    }

    @Override
    public final int maxIntrinsicHeight(IntrinsicMeasureScope intrinsicMeasureScope, IntrinsicMeasurable intrinsicMeasurable, int width) {
        // Example: width 300 with ratio 1.5 reports a height of 200. An unbounded width falls back
        // to the child's own max intrinsic height.
        return width != Integer.MAX_VALUE ? Math.round(((float) width) / this.ratio) : intrinsicMeasurable.maxIntrinsicHeight(width);
    }

    @Override
    public final int maxIntrinsicWidth(IntrinsicMeasureScope intrinsicMeasureScope, IntrinsicMeasurable intrinsicMeasurable, int height) {
        // Example: height 200 with ratio 1.5 reports a width of 300. An unbounded height defers to
        // the child.
        return height != Integer.MAX_VALUE ? Math.round(((float) height) * this.ratio) : intrinsicMeasurable.maxIntrinsicWidth(height);
    }

    @Override
    public final MeasureResult measure_3p2s80s(MeasureScope measureScope, Measurable measurable, long constraints) {
        long size;
        // Width-first order is: max width, max height, min width, min height. Each step runs only
        // while the previous one produced zero.
        if (!this.matchHeightConstraintsFirst) {
            size = sizeFromMaxWidth(constraints, true);
            if (IntSize.equals_impl0(size, IntSize.Companion.getZero_YbymL2g())) {
                size = sizeFromMaxHeight(constraints, true);
                if (IntSize.equals_impl0(size, IntSize.Companion.getZero_YbymL2g())) {
                    size = sizeFromMinWidth(constraints, true);
                    if (IntSize.equals_impl0(size, IntSize.Companion.getZero_YbymL2g())) {
                        size = sizeFromMinHeight(constraints, true);
                        if (IntSize.equals_impl0(size, IntSize.Companion.getZero_YbymL2g())) {
                            // The strict pass found nothing that fits, so the same four candidates
                            // are retried and may now exceed the constraints.
                            size = sizeFromMaxWidth(constraints, false);
                            if (IntSize.equals_impl0(size, IntSize.Companion.getZero_YbymL2g())) {
                                size = sizeFromMaxHeight(constraints, false);
                                if (IntSize.equals_impl0(size, IntSize.Companion.getZero_YbymL2g())) {
                                    size = sizeFromMinWidth(constraints, false);
                                    if (IntSize.equals_impl0(size, IntSize.Companion.getZero_YbymL2g())) {
                                        size = sizeFromMinHeight(constraints, false);
                                        if (IntSize.equals_impl0(size, IntSize.Companion.getZero_YbymL2g())) {
                                            size = IntSize.Companion.getZero_YbymL2g();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // Height-first order mirrors the width-first branch: max height, max width, min
            // height, min width, strict pass then relaxed pass.
            size = sizeFromMaxHeight(constraints, true);
            if (IntSize.equals_impl0(size, IntSize.Companion.getZero_YbymL2g())) {
                size = sizeFromMaxWidth(constraints, true);
                if (IntSize.equals_impl0(size, IntSize.Companion.getZero_YbymL2g())) {
                    size = sizeFromMinHeight(constraints, true);
                    if (IntSize.equals_impl0(size, IntSize.Companion.getZero_YbymL2g())) {
                        size = sizeFromMinWidth(constraints, true);
                        if (IntSize.equals_impl0(size, IntSize.Companion.getZero_YbymL2g())) {
                            size = sizeFromMaxHeight(constraints, false);
                            if (IntSize.equals_impl0(size, IntSize.Companion.getZero_YbymL2g())) {
                                size = sizeFromMaxWidth(constraints, false);
                                if (IntSize.equals_impl0(size, IntSize.Companion.getZero_YbymL2g())) {
                                    size = sizeFromMinHeight(constraints, false);
                                    if (IntSize.equals_impl0(size, IntSize.Companion.getZero_YbymL2g())) {
                                        size = sizeFromMinWidth(constraints, false);
                                        if (IntSize.equals_impl0(size, IntSize.Companion.getZero_YbymL2g())) {
                                            size = IntSize.Companion.getZero_YbymL2g();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // A found size is forced on the child through fixed constraints. If every candidate was
        // zero, the child is measured with the original constraints and the ratio is not applied.
        Placeable placeable = measurable.measure_BRTryo0(!IntSize.equals_impl0(size, IntSize.Companion.getZero_YbymL2g()) ? Constraints.Companion.fixed_JhjzzOo(IntSize.getWidth_impl(size), IntSize.getHeight_impl(size)) : constraints);
        // The reported layout size is the child's measured size, and the child is placed at the
        // origin without an offset.
        return MeasureScope.layout$default(measureScope, placeable.getWidth(), placeable.getHeight(), null, new PlaceableAtOrigin(placeable), 4, null);
    }

    @Override
    public final int minIntrinsicHeight(IntrinsicMeasureScope intrinsicMeasureScope, IntrinsicMeasurable intrinsicMeasurable, int width) {
        // Min intrinsic height uses the same width/ratio rule as the max version, so both report
        // the same value for a finite width.
        return width != Integer.MAX_VALUE ? Math.round(((float) width) / this.ratio) : intrinsicMeasurable.minIntrinsicHeight(width);
    }

    @Override
    public final int minIntrinsicWidth(IntrinsicMeasureScope intrinsicMeasureScope, IntrinsicMeasurable intrinsicMeasurable, int height) {
        // Min intrinsic width uses the same height*ratio rule as the max version.
        return height != Integer.MAX_VALUE ? Math.round(((float) height) * this.ratio) : intrinsicMeasurable.minIntrinsicWidth(height);
    }
}
