/*
 * Packages a SeriesViewModel call as a no-argument function, so one class serves several
 * callbacks, chosen by a kind fixed at construction.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.velvavex.smarters.ui.series.SeriesViewModel;

public final class SeriesAction implements Function0 {
    /**
     * kind is final, so an instance always performs the same action each time it is invoked.
     */
    public final int kind;
    public final SeriesViewModel model;

    public SeriesAction(SeriesViewModel seriesViewModel, int i) {
        this.kind = i;
        this.model = seriesViewModel;
    }

    @Override // unnamed.ComposeNodeFactory
    public final Object invoke() {
        // Kinds 0 and 1 behave the same, and every other kind reloads. Each returns Unit.
        switch (this.kind) {
            case 0:
                this.model.closeDetail();
                return Unit.INSTANCE;
            case 1:
                this.model.closeDetail();
                return Unit.INSTANCE;
            default:
                this.model.resetAndLoad();
                return Unit.INSTANCE;
        }
    }
}
