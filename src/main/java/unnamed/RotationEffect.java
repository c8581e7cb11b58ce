/*
 * A function object whose $switchingField picks its behaviour. Value 1 reads the cached draw
 * area's size and registers a RotationDrawBehind as its draw-behind block. Every other value sets
 * a graphics layer's z rotation from the float in $rotationState.
 */
package unnamed;

import androidx.compose.runtime.State;
import androidx.compose.ui.draw.CacheDrawScope;
import androidx.compose.ui.geometry.Size;
import androidx.compose.ui.graphics.GraphicsLayerScope;

public final class RotationEffect implements tv {
    public final int $switchingField;
    public final State $rotationState;

    public RotationEffect(State state, int i) {
        this.$switchingField = i;
        this.$rotationState = state;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.$switchingField) {
            case 0:
                GraphicsLayerScope graphicsLayerScope = (GraphicsLayerScope) obj;
                // The state value is cast to Number, so it must be numeric; its float is used
                // directly as the rotation in degrees.
                graphicsLayerScope.setRotationZ(((Number) this.$rotationState.getValue()).floatValue());
                return Ne0.a;
            case 1:
                CacheDrawScope drawWithCache = (CacheDrawScope) obj;
                float width = Size.getWidth_impl(drawWithCache.getSize_NH_jbRc());
                float height = Size.getHeight_impl(drawWithCache.getSize_NH_jbRc());
                // The state value scales the width: at width 200 and a value of 0.5,
                // RotationDrawBehind gets 100, then 80 (0.4 of the width), then the height, then
                // 200.
                float floatValue = ((Number) this.$rotationState.getValue()).floatValue() * width;
                return drawWithCache.onDrawBehind(new RotationDrawBehind(floatValue, 0.4F * width, height, width));
            case 2:
                GraphicsLayerScope graphicsLayerScope2 = (GraphicsLayerScope) obj;
                graphicsLayerScope2.setRotationZ(((Number) this.$rotationState.getValue()).floatValue());
                return Ne0.a;
            case 3:
                GraphicsLayerScope graphicsLayerScope3 = (GraphicsLayerScope) obj;
                graphicsLayerScope3.setRotationZ(((Number) this.$rotationState.getValue()).floatValue());
                return Ne0.a;
            default:
                GraphicsLayerScope graphicsLayerScope4 = (GraphicsLayerScope) obj;
                graphicsLayerScope4.setRotationZ(((Number) this.$rotationState.getValue()).floatValue());
                return Ne0.a;
        }
    }
}
