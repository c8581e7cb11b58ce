/*
 * Supplies the body of a composable for one of three UI pieces, chosen by mode, and casts its two
 * captured objects differently per branch. Mode 0 renders a message built from the size of a list
 * held in stateRef and a byte count read from captured as a MutableLongState. Mode 1 renders a
 * switch whose checked value comes from a SettingsUiState, with a remembered handler built from
 * captured as a MutableState. Any other mode renders a switch bound to a MutableState of Boolean,
 * with a handler built from captured as a Context.
 */
package unnamed;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.unit.TextUnitKt;

import java.util.List;

import androidx.compose.material3.SwitchKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeContentLambda implements Function2 {
    public final int mode;
    public final State stateRef;
    public final Object captured;

    public ComposeContentLambda(State stateRef, Object captured, int mode) {
        this.mode = mode;
        this.stateRef = stateRef;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        Object captured = this.captured;
        State stateRef = this.stateRef;
        switch (mode) {
            case 0:
                Composer composer = (Composer) obj;
                // obj2 carries change flags; masking with 11 and comparing with 2 picks the case
                // where the body may be skipped. For example, 2 and 6 both mask to 2 and skip when
                // the composer allows it, while 3 masks to 3 and renders. Skipping goes through
                // skipToGroupEnd to keep the composition's group structure intact.
                if ((((Number) obj2).intValue() & 11) != 2 || !composer.getSkipping()) {
                    TextBlock.render("Se eliminarán las " + ((List) stateRef.getValue()).size() + " descargas y se liberarán " + UpdateUiKt.formatBytes(((MutableLongState) captured).getLongValue()) + ". Las que estén en curso se cancelarán.", null, ColorPalette.textColor, TextUnitKt.getSp(13), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3456, 0, 131058);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            case 1:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) != 2 || !composer2.getSkipping()) {
                    boolean z = ((SettingsUiState) stateRef.getValue()).checked;
                    // The remembered slot keeps one handler instance across recompositions; the
                    // handler is created only when the slot still holds the empty marker.
                    composer2.startReplaceGroup(-348249646);
                    Object objRememberedValue = composer2.rememberedValue();
                    if (objRememberedValue == Composer.Companion.getEmpty()) {
                        objRememberedValue = new StateClickHandler((MutableState) captured, 4);
                        composer2.updateRememberedValue(objRememberedValue);
                    }
                    Function1 onChange = (Function1) objRememberedValue;
                    composer2.endReplaceGroup();
                    SwitchKt.Switch(z, onChange, null, null, false, SwitchBlock.colors(ColorPalette.checkedThumbColor, ColorPalette.checkedTrackColor, ColorPalette.uncheckedThumbColor, ColorPalette.uncheckedTrackColor, composer2, 0), null, composer2, 48, 4);
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
            default:
                Composer composer3 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) != 2 || !composer3.getSkipping()) {
                    // This branch requires stateRef to be a MutableState, and its handler is
                    // rebuilt on every pass rather than remembered.
                    State state = (MutableState) stateRef;
                    boolean zBooleanValue = ((Boolean) state.getValue()).booleanValue();
                    MultiActionLambda multiActionLambda = new MultiActionLambda((Context) captured, state, 6);
                    SwitchKt.Switch(zBooleanValue, multiActionLambda, null, null, false, SwitchBlock.colors(ColorPalette.checkedThumbColor, ColorPalette.checkedTrackColor, ColorPalette.uncheckedThumbColor, ColorPalette.uncheckedTrackColor, composer3, 0), null, composer3, 0, 4);
                } else {
                    composer3.skipToGroupEnd();
                }
                return unit;
        }
    }
}
