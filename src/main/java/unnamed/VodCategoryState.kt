/*
 * Immutable state of the movies screen, replaced as a whole through copy, as VodCollector does;
 * every field has a default, so VodCategoryState() is the empty starting state.
 */
package unnamed

import com.velvavex.smarters.data.local.ProfileEntity
import com.velvavex.smarters.data.local.WatchHistoryEntity
import com.velvavex.smarters.data.model.XtreamCategory
import com.velvavex.smarters.data.model.XtreamVodInfo
import com.velvavex.smarters.data.model.XtreamVodStream

/** UI state of the movies (VOD) screen: lists, filter, selection and detail of VodViewModel. */
data class VodCategoryState(
    @JvmField val profile: ProfileEntity? = null,
    @JvmField val categories: List<XtreamCategory> = emptyList(),
    @JvmField val allStreams: List<XtreamVodStream> = emptyList(),
    @JvmField val streams: List<XtreamVodStream> = emptyList(),
    @JvmField val selectedCategoryId: String? = null,
    @JvmField val searchQuery: String = "",
    @JvmField val favoriteIds: Set<Int> = emptySet(),
    @JvmField val isLoading: Boolean = false,
    @JvmField val error: String? = null,
    @JvmField val selectedVod: XtreamVodStream? = null,
    @JvmField val vodInfo: XtreamVodInfo? = null,
    @JvmField val loadingInfo: Boolean = false,
    @JvmField val selectedProgress: WatchHistoryEntity? = null,
    @JvmField val lastClickedIndex: Int = 0,
) {
    // Other names the VOD helpers read the same fields by.
    val activeProfile: ProfileEntity? get() = profile
    /**
     * The aliases are getters over selectedCategoryId and searchQuery, so they always match those
     * fields and take no part in equals or copy.
     */
    val categoryId: String? get() = selectedCategoryId
    val selectedCategory: String? get() = selectedCategoryId
    val query: String get() = searchQuery
}

/**
 * VodState and VodCategoryState are the same type.
 */
typealias VodState = VodCategoryState
