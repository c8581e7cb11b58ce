/*
 * Draws a horizontal bar as up to five segments, alternating the main colour and the track colour,
 * with a gap cut between neighbouring segments. The four animated states are read on every draw
 * call, so each frame follows their current values. All positions are fractions of the width from
 * 0 to 1. The gap is turned into such a fraction before any segment is placed.
 */
package unnamed;

import androidx.compose.runtime.State;
import androidx.compose.ui.geometry.Size;
import androidx.compose.ui.graphics.StrokeCap;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.unit.Dp;

public final class CircularProgressDrawer extends LambdaBase implements Function1 {
    public final int $strokeCap;
    public final float $strokeWidth;
    public final State progressStart;
    public final long color;
    public final State progressEnd;
    public final long trackColor;
    public final State trimStart;
    public final State trimEnd;

    public CircularProgressDrawer(int i, float f, AnimatedNumberState animatedNumberState, long j, AnimatedNumberState animatedNumberState2, long j2, AnimatedNumberState animatedNumberState3, AnimatedNumberState animatedNumberState4) {
        super(1);
        $strokeCap = i;
        $strokeWidth = f;
        this.progressStart = animatedNumberState;
        this.color = j;
        this.progressEnd = animatedNumberState2;
        this.trackColor = j2;
        this.trimStart = animatedNumberState3;
        this.trimEnd = animatedNumberState4;
    }

    @Override
    public final Object invoke(Object it) {
        DrawScope drawScope = (DrawScope) it;
        float f34 = Size.getHeight_impl(drawScope.getSize_NH_jbRc());
        int butt = StrokeCap.Companion.getButt_KaPHkGw();
        boolean isButt = StrokeCap.equals_impl0($strokeCap, butt);
        // The stroke width is the base gap size, in Dp.
        float f1 = $strokeWidth;
        // Non-butt caps widen the gap by the stroke height unless the bar is taller than it is wide
        float f;
        // Example: a round cap, a bar 4dp tall and 200dp wide, and a stroke width of 4dp give a
        // gap of 4 + 4 = 8dp. A bar taller than it is wide keeps just the stroke width.
        if (!isButt && !(Size.getHeight_impl(drawScope.getSize_NH_jbRc()) > Size.getWidth_impl(drawScope.getSize_NH_jbRc()))) {
            f = Dp.constructor_impl(drawScope.toDp_u2uoSUM_2(f34) + f1);
        } else {
            f = f1;
        }
        // Converts the gap to a fraction of the width. With an 8dp gap and a 200dp width, this
        // gives 0.04.
        float f36 = f / drawScope.toDp_u2uoSUM_2(Size.getWidth_impl(drawScope.getSize_NH_jbRc()));

        // This main-colour segment runs from just after progressStart to the right edge. It is
        // skipped when less than one gap of space is left.
        if (((Number) this.progressStart.getValue()).floatValue() < 1.0f - f36) {
            // A start of exactly 0 gets no gap, so the segment stays flush with the left edge.
            float startAngle6 = ((Number) this.progressStart.getValue()).floatValue() > 0.0f
                    ? ((Number) this.progressStart.getValue()).floatValue() + f36
                    : 0.0f;
            ProgressBarComposables.drawLinearIndicator(drawScope, startAngle6, 1.0f, this.color, f34, $strokeCap);
        }
        State s121 = this.progressStart;
        State s16 = this.progressEnd;
        // A track segment is drawn only while progressStart is greater than progressEnd.
        if (((Number) s121.getValue()).floatValue() - ((Number) s16.getValue()).floatValue() > 0.0f) {
            ProgressBarComposables.drawLinearIndicator(drawScope, ((Number) s121.getValue()).floatValue(),
                    ((Number) s16.getValue()).floatValue(), this.trackColor, f34, $strokeCap);
        }
        State s263 = this.trimStart;
        // This middle main-colour segment runs from just after trimStart to just before
        // progressEnd. Values at 1 or above are clamped to the right edge without a gap.
        if (((Number) s16.getValue()).floatValue() > f36) {
            float startAngle2 = ((Number) s263.getValue()).floatValue() > 0.0f
                    ? ((Number) s263.getValue()).floatValue() + f36
                    : 0.0f;
            float endAngle3 = ((Number) s16.getValue()).floatValue() < 1.0f
                    ? ((Number) s16.getValue()).floatValue() - f36
                    : 1.0f;
            ProgressBarComposables.drawLinearIndicator(drawScope, startAngle2, endAngle3, this.color, f34, $strokeCap);
        }
        State s264 = this.trimEnd;
        // A second track segment is drawn only while trimStart is greater than trimEnd.
        if (((Number) s263.getValue()).floatValue() - ((Number) s264.getValue()).floatValue() > 0.0f) {
            ProgressBarComposables.drawLinearIndicator(drawScope, ((Number) s263.getValue()).floatValue(),
                    ((Number) s264.getValue()).floatValue(), this.trackColor, f34, $strokeCap);
        }
        // The last main-colour segment starts at the left edge and ends one gap before trimEnd. It
        // is skipped when trimEnd is no larger than the gap.
        if (((Number) s264.getValue()).floatValue() > f36) {
            float endAngle2 = ((Number) s264.getValue()).floatValue() < 1.0f
                    ? ((Number) s264.getValue()).floatValue() - f36
                    : 1.0f;
            ProgressBarComposables.drawLinearIndicator(drawScope, 0.0f, endAngle2, this.color, f34, $strokeCap);
        }
        return Unit.INSTANCE;
    }
}
