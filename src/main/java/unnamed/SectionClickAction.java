/*
 * Forwards a dashboard section card's click to onSectionClick with the section captured at
 * construction; the held state takes no part in invoke.
 */
package unnamed;

import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * A dashboard section card's click: opens the section. The dashboard state is the remembered
 * callback's key; the click stays enabled while a refresh runs.
 */
public final class SectionClickAction implements Function0 {
    public final Function1 onSectionClick;
    public final HomeSection section;
    public final State state;

    public SectionClickAction(Function1 onSectionClick, HomeSection section, State state) {
        this.onSectionClick = onSectionClick;
        this.section = section;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Unit is returned so Kotlin callers see the plain () -> Unit result they expect.
        this.onSectionClick.invoke(this.section);
        return Unit.INSTANCE;
    }
}
