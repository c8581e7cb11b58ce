/*
 * Draws a marker at the right end of the area in the given color: a circle when strokeCap is
 * Round, otherwise a square.
 */
package unnamed;

import androidx.compose.ui.geometry.OffsetKt;
import androidx.compose.ui.geometry.Size;
import androidx.compose.ui.geometry.SizeKt;
import androidx.compose.ui.graphics.StrokeCap;
import androidx.compose.ui.graphics.drawscope.DrawScope;

public final class IndicatorDrawer extends LambdaBase implements Function1 {
    public final long color;
    public final int strokeCap;

    public IndicatorDrawer(long color, int strokeCap) {
        super(1);
        this.color = color;
        this.strokeCap = strokeCap;
    }

    @Override
    public final Object invoke(Object scope) {
        DrawScope drawBehind = (DrawScope) scope;
        // Side = min(IndicatorDimens.SIZE in pixels, height), and the gap (height − side) / 2 is
        // kept above, below and at the right. Example: height 40 and side 24 give a gap of 8.
        float min = Math.min(drawBehind.toPx_0680j_4(IndicatorDimens.SIZE), Size.getHeight_impl(drawBehind.getSize_NH_jbRc()));
        float height = (Size.getHeight_impl(drawBehind.getSize_NH_jbRc()) - min) / 2;
        int round = StrokeCap.Companion.getRound_KaPHkGw();
        long j = this.color;
        if (StrokeCap.equals_impl0(this.strokeCap, round)) {
            // round caps draw a circle at the end, square caps a square
            float f = min / 2.0f;
            // Example: radius 12, centred at (width − 20, 20).
            DrawScope.z(drawBehind, j, f, OffsetKt.Offset((Size.getWidth_impl(drawBehind.getSize_NH_jbRc()) - f) - height, Size.getHeight_impl(drawBehind.getSize_NH_jbRc()) / 2.0f), 0.0f, null, null, 0, 120, null);
        } else {
            // Example: a 24 by 24 square with its top-left corner at (width − 32, 8).
            DrawScope.M(drawBehind, j, OffsetKt.Offset((Size.getWidth_impl(drawBehind.getSize_NH_jbRc()) - min) - height, (Size.getHeight_impl(drawBehind.getSize_NH_jbRc()) - min) / 2.0f), SizeKt.Size(min, min), 0.0f, null, null, 0, 120, null);
        }
        return Unit.INSTANCE;
    }
}
