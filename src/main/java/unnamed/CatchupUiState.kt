package unnamed

import com.velvavex.smarters.data.local.ProfileEntity
import com.velvavex.smarters.data.model.XtreamLiveStream

/**
 * State of the catch-up screen (CatchupViewModel). The loaders write streams / filtered / isLoading
 * / epgItems; the screen reads them as channels / visibleChannels / loadingChannels / programs.
 */
data class CatchupUiState(
    @JvmField val profile: ProfileEntity? = null,
    val streams: List<XtreamLiveStream> = emptyList(),
    val selectedChannel: XtreamLiveStream? = null,
    val archive: RewindWindow? = null,
    val epgItems: List<CatchupItem> = emptyList(),
    val loadingPrograms: Boolean = false,
    val isLoading: Boolean = true,
    val query: String = "",
    val filtered: List<XtreamLiveStream> = emptyList(),
    val error: String? = null,
) {
    @JvmField val channels: List<XtreamLiveStream> = streams
    /** Java list builders read the programme rows as `items` and the chosen channel as `selected`. */
    @JvmField val items: List<CatchupItem> = epgItems
    @JvmField val selected: XtreamLiveStream? = selectedChannel
    val visibleChannels: List<XtreamLiveStream> get() = filtered
    val loadingChannels: Boolean get() = isLoading
    val programs: List<CatchupItem> get() = epgItems

    companion object {
        /** Java's copy with a mask of the fields to keep (bit n = n-th constructor value). */
        @JvmStatic
        fun copy(
            s: CatchupUiState, profile: ProfileEntity?, streams: List<XtreamLiveStream>?, selectedChannel: XtreamLiveStream?,
            archive: RewindWindow?, epgItems: List<CatchupItem>?, loadingPrograms: Boolean, isLoading: Boolean,
            query: String?, filtered: List<XtreamLiveStream>?, error: String?, mask: Int,
        ): CatchupUiState = CatchupUiState(
            if (mask and 1 != 0) s.profile else profile,
            if (mask and 2 != 0) s.streams else streams!!,
            if (mask and 4 != 0) s.selectedChannel else selectedChannel,
            if (mask and 8 != 0) s.archive else archive,
            if (mask and 16 != 0) s.epgItems else epgItems!!,
            if (mask and 32 != 0) s.loadingPrograms else loadingPrograms,
            if (mask and 64 != 0) s.isLoading else isLoading,
            if (mask and 128 != 0) s.query else query!!,
            if (mask and 256 != 0) s.filtered else filtered!!,
            if (mask and 512 != 0) s.error else error,
        )
    }
}
