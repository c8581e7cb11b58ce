/*
 * Draws the wrapped content and then paints with the captured brush on top of it, along one of
 * three paths. With $fillBackground set, the brush and corner radius go straight to DrawScope.N.
 * Otherwise, when the radius's x value is below $cornerBleed, the canvas is first clipped so that
 * only an edge band $halfStrokeWidth wide stays paintable. In the remaining case DrawScope.N
 * receives the captured offset, size and stroke together with the radius returned by Aa.c.
 */
package unnamed;

import androidx.compose.ui.geometry.CornerRadius;
import androidx.compose.ui.geometry.Size;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.ClipOp;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.graphics.drawscope.DrawContext;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.graphics.drawscope.Stroke;

public final class BorderDrawLambda extends IC implements tv {
    public final boolean $fillBackground;
    public final Brush $brush;
    public final long $cornerRadius;
    public final float $cornerBleed;
    public final float $halfStrokeWidth;
    public final long $offset;
    public final long $size;
    public final Stroke $stroke;

    public BorderDrawLambda(boolean z, Brush brush, long j, float f, float f2, long j2, long j3, Stroke stroke) {
        super(1);
        this.$fillBackground = z;
        this.$brush = brush;
        this.$cornerRadius = j;
        this.$cornerBleed = f;
        this.$halfStrokeWidth = f2;
        this.$offset = j2;
        this.$size = j3;
        this.$stroke = stroke;
    }

    @Override
    public final Object invoke(Object obj) {
        ContentDrawScope onDrawWithContent = (ContentDrawScope) obj;
        // Content is drawn first, so in every branch the brush output is layered over it.
        onDrawWithContent.drawContent();
        if (this.$fillBackground) {
            DrawScope.N(onDrawWithContent, this.$brush, 0L, 0L, this.$cornerRadius, 0.0F, null, null, 0, 246, null);
        } else {
            long cornerRadius = this.$cornerRadius;
            float cornerBleed = this.$cornerBleed;
            // Only the x component of the packed corner radius is compared; for example, a radius
            // x of 4 with a bleed of 6 takes the clipping path.
            if (CornerRadius.getX_impl(cornerRadius) < cornerBleed) {
                float f = this.$halfStrokeWidth;
                // The inner rectangle is inset by the half stroke width on every side: a 100 by 50
                // area with 2 gives left and top 2, right 98 and bottom 48, so the Difference clip
                // leaves only that 2-wide outer band.
                float width = Size.getWidth_impl(onDrawWithContent.getSize_NH_jbRc()) - this.$halfStrokeWidth;
                float height = Size.getHeight_impl(onDrawWithContent.getSize_NH_jbRc()) - this.$halfStrokeWidth;
                int i = ClipOp.Companion.getDifference_rtfAjoo();
                Brush brush = this.$brush;
                long j = this.$cornerRadius;
                DrawContext drawContext = onDrawWithContent.getDrawContext();
                long previousSize = drawContext.getSize_NH_jbRc();
                // The canvas is saved before clipping, and the finally block calls O5.t with the
                // draw context and the size recorded beforehand even when the drawing call throws.
                drawContext.getCanvas().save();
                try {
                    // paint only outside the inner rectangle
                    drawContext.getTransform().clipRect_N_I0leg(f, f, width, height, i);
                    DrawScope.N(onDrawWithContent, brush, 0L, 0L, j, 0.0F, null, null, 0, 246, null);
                } finally {
                    O5.t(drawContext, previousSize);
                }
            } else {
                long shrunkRadius = Aa.c(cornerBleed, cornerRadius);
                DrawScope.N(onDrawWithContent, this.$brush, this.$offset, this.$size, shrunkRadius, 0.0F, this.$stroke, null, 0, 208, null);
            }
        }
        return Ne0.a;
    }
}
