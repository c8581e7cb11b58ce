package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * composable body for an icon button that sends clicks to content and builds its icon from the
 * enabled flag
 */
public final class SurfaceContentWrapper implements Function2 {
    public final ComposeNodeFactory content;
    public final boolean enabled;

    public SurfaceContentWrapper(boolean enabled, ComposeNodeFactory content) {
        this.content = content;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        // a changed mask whose bits under 11 equal 2 reports no changed inputs, so the group is
        // skipped when the composer allows it
        if ((((Number) changed).intValue() & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            ComposableLambda rememberComposableLambda = ComposableLambdaKt.rememberComposableLambda(-1792553272, true, new VisibilityIconComposable(this.enabled), composer, 54);
            IconButtons.iconButton(this.content, null, false, null, null, rememberComposableLambda, composer, 196608);
        }
        return Unit.INSTANCE;
    }
}
