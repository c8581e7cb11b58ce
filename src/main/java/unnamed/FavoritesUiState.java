/*
 * Value holder for one profile's favorite live, movie and series entries. equals, hashCode and
 * toString are value-based over all four fields. The no-argument constructor gives a state with no
 * profile and three empty lists.
 */
package unnamed;

import com.velvavex.smarters.data.local.FavoriteEntity;
import com.velvavex.smarters.data.local.ProfileEntity;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class FavoritesUiState {

    public final ProfileEntity profile;
    public final List<FavoriteEntity> live;
    public final List<FavoriteEntity> vod;
    public final List<FavoriteEntity> series;

    /**
     * Creates a new favorites list.
     *
     * @param profile Profile this list belongs to.
     * @param live    Favorite live channels.
     * @param vod     Favorite movies.
     * @param series  Favorite series.
     */
    public FavoritesUiState(ProfileEntity profile, List live, List vod, List series) {
        this.profile = profile;
        this.live = live;
        this.vod = vod;
        this.series = series;
    }

    /**
     * Starting state has no profile yet and uses empty lists rather than nulls, which hashCode
     * depends on because it calls hashCode on each list without a null check.
     */
    public FavoritesUiState() {
        this(null, CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList());
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FavoritesUiState)) {
            return false;
        }

        FavoritesUiState rhs = (FavoritesUiState) other;
        // Intrinsics.areEqual is null-aware, so two states whose profiles are both null compare
        // equal here.
        if (!Intrinsics.areEqual(profile, rhs.profile)) {
            return false;
        }
        if (!Intrinsics.areEqual(live, rhs.live)) {
            return false;
        }
        if (!Intrinsics.areEqual(vod, rhs.vod)) {
            return false;
        }
        if (!Intrinsics.areEqual(series, rhs.series)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields with a multiplier of 31, using 0 for a null profile. For profile, live,
        // vod and series hashes p, l, v and s the result is ((p*31+l)*31+v)*31+s. A null list
        // throws a NullPointerException.
        int hash = (profile == null ? 0 : profile.hashCode()) * 31;
        hash = (live.hashCode() + hash) * 31;
        hash = (vod.hashCode() + hash) * 31;
        return series.hashCode() + hash;
    }

    @Override
    public String toString() {
        return "FavoritesUiState(profile=" + profile + ", live=" + live + ", vod=" + vod + ", series=" + series + ")";
    }
}
