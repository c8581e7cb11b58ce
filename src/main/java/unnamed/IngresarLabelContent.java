/*
 * Composable row content for a login button that shows a spinner while the login state reports
 * loading and the text INGRESAR otherwise.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class IngresarLabelContent implements Function3 {
    /**
     * Its loading field is read on every invocation, so the choice between spinner and text
     * follows the value at composition time.
     */
    public final LoginState loadingState;

    public IngresarLabelContent(LoginState loginContent) {
        this.loadingState = loginContent;
    }

    @Override // unnamed.Function3
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        RowScope scope = (RowScope) scopeArg;
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // The whole body is skipped only when the changed flags masked with 81 equal 16 and the
        // composer allows skipping.
        if ((intValue & 81) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else if (this.loadingState.loading) {
            // Each branch opens a replace group with its own key, so the spinner and the text
            // never reuse each other's slots.
            composer.startReplaceGroup(-456909191);
            LoginSpinner.Spinner(composer, 0);
            composer.endReplaceGroup();
        } else {
            composer.startReplaceGroup(-456691819);
            TextBlock.render("INGRESAR", null, 0L, TextUnitKt.getSp(13), null, FontWeight.Companion.getBlack(), null, TextUnitKt.getSp(2), null, null, 0L, 0, false, 0, 0, null, null, composer, 12782598, 0, 130902);
            composer.endReplaceGroup();
        }
        return Unit.INSTANCE;
    }
}
