package unnamed;

import com.velvavex.smarters.VelvaVexApp;
import com.velvavex.smarters.data.local.AppDatabase;
import com.velvavex.smarters.ui.live.LiveViewModel;
import com.velvavex.smarters.ui.series.SeriesViewModel;
import com.velvavex.smarters.ui.vod.VodViewModel;

import kotlin.jvm.functions.Function0;

/**
 * Builds the value of one of VelvaVexApp's lazies; kind is the index of the field it belongs to:
 * 0 database, 1 repository, 2 episode downloads, 3 live, 4 movies, 5 series view model.
 */
public final class AppLazyInitializer<T> implements Function0<T> {
    private final VelvaVexApp app;
    private final int kind;

    public AppLazyInitializer(VelvaVexApp app, int kind) {
        this.app = app;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final T invoke() {
        switch (this.kind) {
            case 0:
                return (T) AppDatabase.Companion.get(this.app);
            case 1:
                return (T) new ContentRepository(this.app.getDatabase());
            case 2:
                return (T) new EpisodeHandler(this.app);
            case 3:
                return (T) new LiveViewModel(this.app.getSettings());
            case 4:
                return (T) new VodViewModel(this.app.getSettings());
            case 5:
                return (T) new SeriesViewModel(this.app.getSettings());
            default:
                throw new IllegalArgumentException("kind " + this.kind);
        }
    }
}
