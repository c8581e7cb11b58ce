package unnamed;

import com.velvavex.smarters.ui.series.SeriesViewModel;

public final class SeriesAction implements ComposeNodeFactory {
    public final int kind;
    public final SeriesViewModel model;

    public SeriesAction(SeriesViewModel seriesViewModel, int i) {
        this.kind = i;
        this.model = seriesViewModel;
    }

    @Override // unnamed.ComposeNodeFactory
    public final Object invoke() {
        // Kinds 0 and 1 behave the same, and every other kind reloads. Each returns Ne0.a.
        switch (this.kind) {
            case 0:
                this.model.closeDetail();
                return Ne0.a;
            case 1:
                this.model.closeDetail();
                return Ne0.a;
            default:
                this.model.resetAndLoad();
                return Ne0.a;
        }
    }
}
