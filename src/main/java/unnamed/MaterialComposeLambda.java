/*
 * Recompose-restart lambda for two Material3 composables. classId picks which one is called again
 * with the captured arguments: 0 for the variant that takes an onCheckedChange callback, and 1 for
 * the variant that takes a Shape. Each constructor fixes classId and stores its arguments.
 * shapeOrCallback holds the callback or the shape, whichever that variant uses.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

public final class MaterialComposeLambda extends LambdaBase implements Function2 {
    public final int classId;
    public final Modifier modifier;
    public final boolean checked;
    public final boolean enabled;
    public final ToggleColors colors;
    public final Function2 content;
    public final InteractionState interactionSource;
    /**
     * A Function1 when classId is 0 and a Shape when classId is 1; invoke casts it to match.
     */
    public final Object shapeOrCallback;
    /**
     * The change mask from the original call, replayed each time the lambda is invoked.
     */
    public final int changed;

    public MaterialComposeLambda(Modifier modifier, boolean checked, boolean enabled, ToggleColors colors, Function2 content, InteractionState interactionSource, Shape shape, int changed) {
        super(2);
        this.classId = 1;
        this.modifier = modifier;
        this.checked = checked;
        this.enabled = enabled;
        this.colors = colors;
        this.content = content;
        this.interactionSource = interactionSource;
        this.shapeOrCallback = shape;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        switch (this.classId) {
            case 0: {
                Composer $composer = (Composer) composer;
                ((Number) changedFlags).intValue();
                // Ignores the incoming flags. The captured mask with its lowest bit set passes
                // through updateChangedFlags, so the restarted call gets flags derived from the
                // original call.
                int $changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Function2 function2 = this.content;
                boolean isEnabled = this.enabled;
                // The argument order here matches the callback variant, with checked and the
                // callback first.
                androidx.compose.material3.a.a(this.checked, (Function1) this.shapeOrCallback, this.modifier, function2, isEnabled, this.colors, this.interactionSource, $composer, $changed);
                return Unit.INSTANCE;
            }
            // Covers classId 1, the variant that takes a Shape; its arguments start with the
            // modifier.
            default: {
                Composer $composer2 = (Composer) composer;
                ((Number) changedFlags).intValue();
                int $changed2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Function2 function22 = this.content;
                InteractionState interaction = this.interactionSource;
                androidx.compose.material3.a.b(this.modifier, this.checked, this.enabled, this.colors, function22, interaction, (Shape) this.shapeOrCallback, $composer2, $changed2);
                return Unit.INSTANCE;
            }
        }
    }

    public MaterialComposeLambda(boolean checked, Function1 onCheckedChange, Modifier modifier, Function2 content, boolean enabled, ToggleColors colors, InteractionState interactionSource, int changed) {
        super(2);
        this.classId = 0;
        this.checked = checked;
        this.shapeOrCallback = onCheckedChange;
        this.modifier = modifier;
        this.content = content;
        this.enabled = enabled;
        this.colors = colors;
        this.interactionSource = interactionSource;
        this.changed = changed;
    }
}
