/*
 * Fills a Compose InspectorInfo for an aspectRatio modifier with the fixed ratio and the
 * height-first flag, so inspection tools can show both, and returns Unit.
 */
package unnamed;

import androidx.compose.ui.platform.InspectorInfo;

public final class AspectRatioInspector extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final boolean matchHeightConstraintsFirst;
    /**
     * Fixed at 0.6666667, which is two thirds, and no constructor changes it, so every instance
     * reports the same ratio.
     */
    public final float ratio = 0.6666667f;

    public AspectRatioInspector(boolean matchHeightConstraintsFirst) {
        // Arity 1 matches the single InspectorInfo argument that invoke expects.
        super(1);
        this.matchHeightConstraintsFirst = matchHeightConstraintsFirst;
    }

    @Override
    public final Object invoke(Object obj) {
        InspectorInfo inspectorInfo = (InspectorInfo) obj;
        inspectorInfo.setName("aspectRatio");
        float f = this.ratio;
        inspectorInfo.getProperties().set("ratio", Float.valueOf(f));
        inspectorInfo.getProperties().set("matchHeightConstraintsFirst", Boolean.valueOf(this.matchHeightConstraintsFirst));
        return kotlin.Unit.INSTANCE;
    }
}
