/*
 * Immutable snapshot of a series screen: the profile, the category and series lists with the
 * current filter, loading and error flags, favorites, the opened series with its info, the season
 * and per-episode progress, plus a resume target. New states come from copy, which takes each
 * field from either the source or an argument according to one bit per field, while infoError is
 * always carried over from the source. equals compares all seventeen fields; hashCode and toString
 * cover sixteen and leave out infoError.
 */
package unnamed;

import com.velvavex.smarters.data.local.ProfileEntity;
import com.velvavex.smarters.data.local.WatchHistoryEntity;
import com.velvavex.smarters.data.model.XtreamCategory;
import com.velvavex.smarters.data.model.XtreamSeries;
import com.velvavex.smarters.data.model.XtreamSeriesInfo;

import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SeriesUiState {
    public final ProfileEntity profile;
    public final List<XtreamCategory> categories;
    /**
     * Nullable, like profile, error, selectedSeries, seriesInfo and resumeEpisodeId; the list,
     * set, map and query fields are dereferenced without checks in hashCode, so they must not be
     * null.
     */
    public final String selectedCategoryId;
    public final List<XtreamSeries> allSeries;
    /**
     * A separate list from allSeries; nothing in this class keeps it in sync with query or
     * selectedCategoryId, so whoever builds the state must do so.
     */
    public final List<XtreamSeries> filtered;
    public final String query;
    public final boolean isLoading;
    public final String error;
    public final Set<Integer> favoriteIds;
    public final XtreamSeries selectedSeries;
    public final XtreamSeriesInfo seriesInfo;
    /**
     * Loading flag for the detail info, separate from isLoading for the lists.
     */
    public final boolean loadingInfo;
    /**
     * The default state starts this at 1 and lastClickedIndex at 0.
     */
    public final int selectedSeason;
    /**
     * Keyed by String; starts empty in the default state.
     */
    public final Map<String, WatchHistoryEntity> episodeProgress;
    public final int lastClickedIndex;
    public final String resumeEpisodeId;
    // Error of the detail (series info) load, kept apart from the list error.
    public final String infoError;

    // Default state; bit 0x100 of mask replaces the given favorite ids with an empty set.
    public SeriesUiState(int mask, Set favoriteIds) {
        // Other defaults: no profile, empty lists, empty query, isLoading true, no error, season 1
        // and an empty progress map. It delegates to the sixteen-argument constructor, so
        // infoError is null.
        this(null, CollectionsKt.emptyList(), null, CollectionsKt.emptyList(), CollectionsKt.emptyList(), "", true, null,
                (mask & 0x100) != 0 ? SetsKt.emptySet() : favoriteIds, null, null, false, 1,
                MapsKt.emptyMap(), 0, null);
    }

    // Every field whose bit is set in mask is taken from the source state instead of the argument.
    public static SeriesUiState copy(SeriesUiState source, ProfileEntity profile, List categories,
            String selectedCategoryId, List allSeries, List filtered, String query, boolean isLoading, String error,
            Set favoriteIds, XtreamSeries selectedSeries, XtreamSeriesInfo seriesInfo, boolean loadingInfo,
            int selectedSeason, Map episodeProgress, int lastClickedIndex, String resumeEpisodeId, int mask) {
        // Bit order follows parameter order, bit 0x1 for profile up to 0x8000 for resumeEpisodeId.
        // Example: mask 0x60 keeps query and isLoading from source and takes the other fourteen
        // fields from the arguments; mask 0xFFFF reproduces source field for field.
        ProfileEntity newProfile = (mask & 1) != 0 ? source.profile : profile;
        List newCategories = (mask & 2) != 0 ? source.categories : categories;
        String newSelectedCategoryId = (mask & 4) != 0 ? source.selectedCategoryId : selectedCategoryId;
        List newAllSeries = (mask & 8) != 0 ? source.allSeries : allSeries;
        List newFiltered = (mask & 0x10) != 0 ? source.filtered : filtered;
        String newQuery = (mask & 0x20) != 0 ? source.query : query;
        boolean newIsLoading = (mask & 0x40) != 0 ? source.isLoading : isLoading;
        String newError = (mask & 0x80) != 0 ? source.error : error;
        Set newFavoriteIds = (mask & 0x100) != 0 ? source.favoriteIds : favoriteIds;
        XtreamSeries newSelectedSeries = (mask & 0x200) != 0 ? source.selectedSeries : selectedSeries;
        XtreamSeriesInfo newSeriesInfo = (mask & 0x400) != 0 ? source.seriesInfo : seriesInfo;
        boolean newLoadingInfo = (mask & 0x800) != 0 ? source.loadingInfo : loadingInfo;
        int newSelectedSeason = (mask & 0x1000) != 0 ? source.selectedSeason : selectedSeason;
        Map newEpisodeProgress = (mask & 0x2000) != 0 ? source.episodeProgress : episodeProgress;
        int newLastClickedIndex = (mask & 0x4000) != 0 ? source.lastClickedIndex : lastClickedIndex;
        String newResumeEpisodeId = (mask & 0x8000) != 0 ? source.resumeEpisodeId : resumeEpisodeId;
        // infoError has no parameter or bit and is always source.infoError, so copy can never set
        // or clear it; a new detail error needs the seventeen-argument constructor.
        return new SeriesUiState(newProfile, newCategories, newSelectedCategoryId, newAllSeries, newFiltered, newQuery,
                newIsLoading, newError, newFavoriteIds, newSelectedSeries, newSeriesInfo, newLoadingInfo,
                newSelectedSeason, newEpisodeProgress, newLastClickedIndex, newResumeEpisodeId, source.infoError);
    }

    @Override
    public final boolean equals(Object o) {
        // Reference check first, then field by field in declaration order, returning false at the
        // first mismatch; reference fields go through Intrinsics.areEqual, so two nulls count as
        // equal.
        if (this == o) {
            return true;
        }
        if (!(o instanceof SeriesUiState)) {
            return false;
        }
        SeriesUiState other = (SeriesUiState) o;
        if (!Intrinsics.areEqual(profile, other.profile)) {
            return false;
        }
        if (!Intrinsics.areEqual(categories, other.categories)) {
            return false;
        }
        if (!Intrinsics.areEqual(selectedCategoryId, other.selectedCategoryId)) {
            return false;
        }
        if (!Intrinsics.areEqual(allSeries, other.allSeries)) {
            return false;
        }
        if (!Intrinsics.areEqual(filtered, other.filtered)) {
            return false;
        }
        if (!Intrinsics.areEqual(query, other.query)) {
            return false;
        }
        if (isLoading != other.isLoading) {
            return false;
        }
        if (!Intrinsics.areEqual(error, other.error)) {
            return false;
        }
        if (!Intrinsics.areEqual(favoriteIds, other.favoriteIds)) {
            return false;
        }
        if (!Intrinsics.areEqual(selectedSeries, other.selectedSeries)) {
            return false;
        }
        if (!Intrinsics.areEqual(seriesInfo, other.seriesInfo)) {
            return false;
        }
        if (loadingInfo != other.loadingInfo) {
            return false;
        }
        if (selectedSeason != other.selectedSeason) {
            return false;
        }
        if (!Intrinsics.areEqual(episodeProgress, other.episodeProgress)) {
            return false;
        }
        if (lastClickedIndex != other.lastClickedIndex) {
            return false;
        }
        if (!Intrinsics.areEqual(resumeEpisodeId, other.resumeEpisodeId)) {
            return false;
        }
        // Compared here although hashCode skips it: states that differ only in infoError are
        // unequal yet hash alike, which the hash contract allows.
        if (!Intrinsics.areEqual(infoError, other.infoError)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Standard multiply-by-31 fold over sixteen fields in declaration order; null references
        // add 0, and booleans add 1231 for true and 1237 for false, as Boolean.hashCode does.
        int result = 0;
        ProfileEntity profile = this.profile;
        // Example start: a null profile gives h1 = 0, so h2 is just categories.hashCode() times
        // 31.
        int h1 = (profile == null ? 0 : profile.hashCode()) * 31;
        int h2 = (categories.hashCode() + h1) * 31;
        String selectedCategoryId = this.selectedCategoryId;
        int h3 = (h2 + (selectedCategoryId == null ? 0 : selectedCategoryId.hashCode())) * 31;
        int h4 = (allSeries.hashCode() + h3) * 31;
        // Folds filtered, then query, then isLoading in one expression: filtered joins h4, that
        // sum is multiplied by 31 and query's hash added, then multiplied by 31 and the boolean
        // term added, and the total is multiplied by 31.
        int h5 = ((query.hashCode() + (filtered.hashCode() + h4) * 31) * 31
                + (isLoading ? 1231 : 1237)) * 31;
        String error = this.error;
        int h6 = (h5 + (error == null ? 0 : error.hashCode())) * 31;
        int h7 = (favoriteIds.hashCode() + h6) * 31;
        XtreamSeries selectedSeries = this.selectedSeries;
        int h8 = (h7 + (selectedSeries == null ? 0 : selectedSeries.hashCode())) * 31;
        XtreamSeriesInfo seriesInfo = this.seriesInfo;
        int h9 = (((h8 + (seriesInfo == null ? 0 : seriesInfo.hashCode())) * 31 + (loadingInfo ? 1231 : 1237)) * 31
                + selectedSeason) * 31;
        int h10 = ((episodeProgress.hashCode() + h9) * 31 + lastClickedIndex) * 31;
        String resumeEpisodeId = this.resumeEpisodeId;
        // The last field is added without a final multiply, and overflow wraps silently as in any
        // int hash.
        return h10 + (resumeEpisodeId != null ? resumeEpisodeId.hashCode() : result);
    }

    @Override
    public final String toString() {
        // infoError is not included in the text.
        return "SeriesUiState(profile=" + profile + ", categories=" + categories + ", selectedCategoryId="
                + selectedCategoryId + ", allSeries=" + allSeries + ", filtered=" + filtered + ", query=" + query
                + ", isLoading=" + isLoading + ", error=" + error + ", favoriteIds=" + favoriteIds
                + ", selectedSeries=" + selectedSeries + ", seriesInfo=" + seriesInfo + ", loadingInfo="
                + loadingInfo + ", selectedSeason=" + selectedSeason + ", episodeProgress=" + episodeProgress
                + ", lastClickedIndex=" + lastClickedIndex + ", resumeEpisodeId=" + resumeEpisodeId + ")";
    }

    /**
     * Leaves infoError null; the mask-based default constructor delegates here.
     */
    public SeriesUiState(ProfileEntity profile, List categories, String selectedCategoryId, List allSeries,
            List filtered, String query, boolean isLoading, String error, Set favoriteIds,
            XtreamSeries selectedSeries, XtreamSeriesInfo seriesInfo, boolean loadingInfo, int selectedSeason,
            Map episodeProgress, int lastClickedIndex, String resumeEpisodeId) {
        this.profile = profile;
        this.categories = categories;
        this.selectedCategoryId = selectedCategoryId;
        this.allSeries = allSeries;
        this.filtered = filtered;
        this.query = query;
        this.isLoading = isLoading;
        this.error = error;
        this.favoriteIds = favoriteIds;
        this.selectedSeries = selectedSeries;
        this.seriesInfo = seriesInfo;
        this.loadingInfo = loadingInfo;
        this.selectedSeason = selectedSeason;
        this.episodeProgress = episodeProgress;
        this.lastClickedIndex = lastClickedIndex;
        this.resumeEpisodeId = resumeEpisodeId;
        this.infoError = null;
    }

    /** The full state including the detail error. */
    public SeriesUiState(ProfileEntity profile, List categories, String selectedCategoryId, List allSeries,
            List filtered, String query, boolean isLoading, String error, Set favoriteIds,
            XtreamSeries selectedSeries, XtreamSeriesInfo seriesInfo, boolean loadingInfo, int selectedSeason,
            Map episodeProgress, int lastClickedIndex, String resumeEpisodeId, String infoError) {
        // This is the only constructor that gives infoError a value; copy passes source.infoError
        // through it.
        this.profile = profile;
        this.categories = categories;
        this.selectedCategoryId = selectedCategoryId;
        this.allSeries = allSeries;
        this.filtered = filtered;
        this.query = query;
        this.isLoading = isLoading;
        this.error = error;
        this.favoriteIds = favoriteIds;
        this.selectedSeries = selectedSeries;
        this.seriesInfo = seriesInfo;
        this.loadingInfo = loadingInfo;
        this.selectedSeason = selectedSeason;
        this.episodeProgress = episodeProgress;
        this.lastClickedIndex = lastClickedIndex;
        this.resumeEpisodeId = resumeEpisodeId;
        this.infoError = infoError;
    }
}
