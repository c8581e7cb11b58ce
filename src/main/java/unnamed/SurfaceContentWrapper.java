/*
 * Composes an IconButton whose click handler is the stored content function and whose icon is
 * VisibilityIconComposable driven by enabled; the whole body is skipped when Compose reports that
 * nothing changed.
 */
package unnamed;

import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SurfaceContentWrapper implements Function2 {
    public final Function0 content;
    public final boolean enabled;

    public SurfaceContentWrapper(boolean enabled, Function0 content) {
        this.content = content;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        // Skips only when the masked change bits equal exactly 2 and the composer allows skipping;
        // otherwise it composes the button.
        if ((((Number) changed).intValue() & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The fixed key lets the icon lambda be remembered across recompositions.
            ComposableLambda rememberComposableLambda = ComposableLambdaKt.rememberComposableLambda(-1792553272, true, (Function2<Composer, Integer, Unit>) (c, ch) -> {
                VisibilityIconComposableKt.VisibilityIconComposable(this.enabled, c, 0);
                return Unit.INSTANCE;
            }, composer, 54);
            // content goes into IconButton's onClick slot, not its content slot.
            IconButtonKt.IconButton(this.content, null, false, null, null, (Function2) rememberComposableLambda, composer, 196608, 30);
        }
        return Unit.INSTANCE;
    }
}
