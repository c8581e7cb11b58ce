package unnamed

import com.velvavex.smarters.data.local.ProfileEntity
import com.velvavex.smarters.data.model.EpgListing
import com.velvavex.smarters.data.model.XtreamCategory
import com.velvavex.smarters.data.model.XtreamLiveStream

/**
 * UI state of the live-TV screen (LiveViewModel). `filtered` is what the list shows; Java reads it
 * as `channels` and the filter reads the chosen category as `selectedCategory`.
 */
data class ChannelState(
    val profile: ProfileEntity? = null,
    @JvmField val categories: List<XtreamCategory> = emptyList(),
    val selectedCategoryId: String? = null,
    val streams: List<XtreamLiveStream> = emptyList(),
    val filtered: List<XtreamLiveStream> = emptyList(),
    val favoriteIds: Set<Int> = emptySet(),
    val searchQuery: String = "",
    val epgByStreamId: Map<Int, EpgListing> = emptyMap(),
    val streamsEmpty: Boolean = true,
    val error: String? = null,
) {
    @JvmField
    val channels: List<XtreamLiveStream> = filtered

    @JvmField
    val selectedCategory: String? = selectedCategoryId
}
