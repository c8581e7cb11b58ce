/*
 * Click handler with two modes chosen by constructor argument order. With the navigator first,
 * kind is 0 and invoke maps a HomeSection to a navigation route or to starting MultiViewActivity.
 * With the context first, kind is 1 and invoke reopens a WatchHistoryEntity. For a history entry
 * it needs the app's active profile, parses the stored type string into a StreamType, and then
 * starts the player directly, hands the work to a coroutine on the application scope, or selects
 * the series and navigates to the series route. Every path that does not throw returns Unit.
 */
package unnamed;

import androidx.navigation.NavHostController;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import android.content.Context;
import android.content.Intent;

import com.velvavex.smarters.VelvaVexApp;
import com.velvavex.smarters.data.local.ProfileEntity;
import com.velvavex.smarters.data.local.WatchHistoryEntity;
import com.velvavex.smarters.data.model.StreamType;
import com.velvavex.smarters.ui.player.MultiViewActivity;
import com.velvavex.smarters.ui.series.SeriesViewModel;

public final class NavigationHandler implements Function1 {
    public final int kind;
    public final Context $context;
    public final NavHostController $navigator;

    /**
     * Putting the navigator first selects kind 0, and swapping the arguments gives the history
     * handler instead.
     */
    public NavigationHandler(NavHostController navigator, Context context) {
        this.kind = 0;
        this.$navigator = navigator;
        this.$context = context;
    }

    @Override
    public final Object invoke(Object obj) {
        StreamType streamType;
        // kind is fixed by the constructor, so one instance only ever handles one argument type,
        // and a mismatched argument throws ClassCastException.
        switch (kind) {
            case 0:
                HomeSection it = (HomeSection) obj;
                // Cases follow HomeSection ordinals, so reordering that enum reroutes the drawer.
                // Item 5 starts MultiViewActivity instead of a route, and an unknown ordinal
                // throws NoWhenBranchMatchedException.
                switch (it.ordinal()) {
                    case 0:
                        this.$navigator.navigate("live");
                        break;
                    case 1:
                        this.$navigator.navigate("vod");
                        break;
                    case 2:
                        this.$navigator.navigate("series");
                        break;
                    case 3:
                        this.$navigator.navigate("catchup");
                        break;
                    case 4:
                        this.$navigator.navigate("favorites");
                        break;
                    case 5:
                        // The activity is started with an explicit Intent built from the stored
                        // context, not through the navigator.
                        Context context = this.$context;
                        context.startActivity(new Intent(context, (Class<?>) MultiViewActivity.class));
                        break;
                    case 6:
                        this.$navigator.navigate("offline");
                        break;
                    case 7:
                        this.$navigator.navigate("settings");
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                return Unit.INSTANCE;
            default:
                WatchHistoryEntity it2 = (WatchHistoryEntity) obj;
                VelvaVexApp app = VelvaVexApp.instance;
                // Requires VelvaVexApp.instance to be set; a null instance ends in
                // NullPointerException here.
                ContentRepository contentRepository = (app == null ? null : app).getSettings();
                // Without an active profile there is nothing to build stream URLs from, so the
                // click is ignored.
                ProfileEntity profileEntity = contentRepository.activeProfile;
                if (profileEntity == null) {
                    return Unit.INSTANCE;
                }
                // A null or unrecognized type string makes valueOf throw, and the catch turns that
                // into null so the entry is ignored instead of crashing the click.
                try {
                    streamType = StreamType.valueOf(it2.getType());
                } catch (Exception unused) {
                    streamType = null;
                }
                // instanceof is false for null, so this check drops entries whose type failed to
                // parse.
                if (!(streamType instanceof StreamType)) {
                    return Unit.INSTANCE;
                }
                // The switch map turns StreamType ordinals into the case numbers below, and which
                // constant goes to which case is set in EnumSwitchMaps.
                switch (EnumSwitchMaps.$SwitchMap$com$velvavex$smarters$data$model$StreamType[streamType.ordinal()]) {
                    case 1:
                        // Case 1 builds a live URL from the profile and stream id and passes the
                        // saved position along with the episode, series, season and episode-number
                        // fields.
                        PlayerLauncher.launch(this.$context, ContentRepository.buildLiveUrl(profileEntity, it2.getStreamId()),
                                it2.getName(), it2.getIcon(), it2.getStreamId(), streamType, it2.getPositionMs(),
                                it2.getEpisodeId(), it2.getSeriesId(), it2.getSeasonNumber(), it2.getEpisodeNumber(),
                                null, 2048);
                        return Unit.INSTANCE;
                    case 2:
                        VelvaVexApp app2 = VelvaVexApp.instance;
                        // Case 2 does not wait for its work: WatchHistoryOpenTask is launched on
                        // the application scope with the repository, profile, entry and navigator,
                        // and the handler returns at once.
                        BuildersKt.launch((app2 == null ? null : app2).applicationScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new WatchHistoryOpenTask(contentRepository, profileEntity, it2, this.$navigator, null));
                        return Unit.INSTANCE;
                    case 3:
                        Integer seriesId = it2.getSeriesId();
                        // An entry without a series id cannot be opened as a series, so it is
                        // ignored.
                        if (seriesId == null) {
                            return Unit.INSTANCE;
                        }
                        VelvaVexApp app3 = VelvaVexApp.instance;
                        ((SeriesViewModel) (app3 == null ? null : app3).repositoryLazyFive.getValue()).openSeriesById(seriesId);
                        this.$navigator.navigate("series");
                        return Unit.INSTANCE;
                    case 4:
                        // Case 4 is accepted but does nothing.
                        return Unit.INSTANCE;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
        }
    }

    /**
     * Putting the context first selects kind 1, the watch-history handler.
     */
    public NavigationHandler(Context context, NavHostController navigator) {
        this.kind = 1;
        this.$context = context;
        this.$navigator = navigator;
    }
}
