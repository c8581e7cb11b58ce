package unnamed;

import android.content.Context;
import android.content.Intent;

import com.velvavex.smarters.VelvaVexApp;
import com.velvavex.smarters.data.local.ProfileEntity;
import com.velvavex.smarters.data.local.WatchHistoryEntity;
import com.velvavex.smarters.data.model.StreamType;
import com.velvavex.smarters.ui.player.MultiViewActivity;
import com.velvavex.smarters.ui.series.SeriesViewModel;

/**
 * The constructor argument order picks the kind. (navigator, context) gives kind 0, which routes
 * drawer items. (context, navigator) gives kind 1, which reopens a watch-history entry.
 */
public final class NavigationHandler implements tv {
    public final int kind;
    public final Context $context;
    public final HN $navigator;

    public NavigationHandler(HN navigator, Context context) {
        this.kind = 0;
        this.$navigator = navigator;
        this.$context = context;
    }

    @Override
    public final Object invoke(Object obj) {
        StreamType streamType;
        switch (kind) {
            case 0:
                DrawerItem it = (DrawerItem) obj;
                // Cases follow DrawerItem ordinals, so reordering that enum reroutes the drawer.
                // Item 5 starts MultiViewActivity instead of a route, and an unknown ordinal
                // throws Qf.
                switch (it.ordinal()) {
                    case 0:
                        HN.l(this.$navigator, "live", null, 6);
                        break;
                    case 1:
                        HN.l(this.$navigator, "vod", null, 6);
                        break;
                    case 2:
                        HN.l(this.$navigator, "series", null, 6);
                        break;
                    case 3:
                        HN.l(this.$navigator, "catchup", null, 6);
                        break;
                    case 4:
                        HN.l(this.$navigator, "favorites", null, 6);
                        break;
                    case 5:
                        Context context = this.$context;
                        context.startActivity(new Intent(context, (Class<?>) MultiViewActivity.class));
                        break;
                    case 6:
                        HN.l(this.$navigator, "offline", null, 6);
                        break;
                    case 7:
                        HN.l(this.$navigator, "settings", null, 6);
                        break;
                    default:
                        throw new Qf();
                }
                return Ne0.a;
            default:
                WatchHistoryEntity it2 = (WatchHistoryEntity) obj;
                VelvaVexApp app = VelvaVexApp.INSTANCE;
                // Requires VelvaVexApp.INSTANCE to be set; a null instance ends in
                // NullPointerException here.
                ContentRepository contentRepository = (app == null ? null : app).getSettings();
                ProfileEntity profileEntity = contentRepository.activeProfile;
                // With no active profile, the entry is ignored.
                if (profileEntity == null) {
                    return Ne0.a;
                }
                try {
                    // An unknown or null type makes valueOf throw; the exception is caught and the
                    // entry is then ignored.
                    streamType = StreamType.valueOf(it2.getType());
                } catch (Exception unused) {
                    streamType = null;
                }
                if (!(streamType instanceof StreamType)) {
                    return Ne0.a;
                }
                // Case labels come from the switch map, not directly from ordinals. Live entries
                // start the player at the saved position. Case 2 opens through a coroutine on the
                // application scope. Case 4 does nothing.
                switch (EnumSwitchMaps.$SwitchMap$unnamed$I20[streamType.ordinal()]) {
                    case 1:
                        PlayerLauncher.launch(this.$context, ContentRepository.buildLiveUrl(profileEntity, it2.getStreamId()),
                                it2.getName(), it2.getIcon(), it2.getStreamId(), streamType, it2.getPositionMs(),
                                it2.getEpisodeId(), it2.getSeriesId(), it2.getSeasonNumber(), it2.getEpisodeNumber(),
                                null, 2048);
                        return Ne0.a;
                    case 2:
                        VelvaVexApp app2 = VelvaVexApp.INSTANCE;
                        aJ.D((app2 == null ? null : app2).applicationScope, null, 0, new WatchHistoryOpenTask(contentRepository, profileEntity, it2, this.$navigator, null), 3);
                        return Ne0.a;
                    case 3:
                        Integer seriesId = it2.getSeriesId();
                        // A series entry without a series id is ignored and the app stays on the
                        // current screen.
                        if (seriesId == null) {
                            return Ne0.a;
                        }
                        VelvaVexApp app3 = VelvaVexApp.INSTANCE;
                        ((SeriesViewModel) (app3 == null ? null : app3).repositoryLazyFive.getValue()).openSeriesById(seriesId);
                        HN.l(this.$navigator, "series", null, 6);
                        return Ne0.a;
                    case 4:
                        return Ne0.a;
                    default:
                        throw new Qf();
                }
        }
    }

    public NavigationHandler(Context context, HN navigator) {
        this.kind = 1;
        this.$context = context;
        this.$navigator = navigator;
    }
}
