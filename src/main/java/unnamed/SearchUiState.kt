/*
 * Holds the global search screen's immutable state and gives Java callers two ways to build it
 * without Kotlin default arguments: a constructor that fills every field with its default, and a
 * copy that takes a bit mask of fields to keep. Both go through the primary constructor, so every
 * new state is a fresh instance.
 */
package unnamed

import com.velvavex.smarters.data.model.XtreamLiveStream
import com.velvavex.smarters.data.model.XtreamSeries
import com.velvavex.smarters.data.model.XtreamVodStream

/**
 * State of the global search (SearchViewModel): the query, the three result lists (live channels,
 * movies, series), how many results, whether a search is pending, and how many of the three
 * catalogues are loaded. Java reads the query as `searchQuery`.
 */
data class SearchUiState(
    val query: String = "",
    val channels: List<XtreamLiveStream> = emptyList(),
    val streams: List<XtreamVodStream> = emptyList(),
    val vods: List<XtreamSeries> = emptyList(),
    val resultCount: Int = 0,
    val isSearching: Boolean = false,
    val loadedCount: Int = 0,
) {
    /** Java's start/reset state: everything default except, unless masked (bit 6), loadedCount. */
    constructor(loadedCount: Int, mask: Int) : this(loadedCount = if (mask and 64 != 0) 0 else loadedCount)

    /**
     * Computed once from query in the primary constructor, so it follows query in every state
     * built by the data-class copy, the mask constructor or the masked copy.
     */
    @JvmField
    val searchQuery: String = query

    /**
     * A set bit keeps the field from s and ignores its argument; a clear bit takes the argument,
     * and a null query or list there fails the !! check. For example mask 126 (bits 1 through 6
     * set) replaces only the query and keeps everything else from s.
     */
    companion object {
        /** Java's copy with a mask of the fields to keep (bit n = n-th constructor value). */
        @JvmStatic
        fun copy(
            s: SearchUiState, query: String?, channels: List<XtreamLiveStream>?, streams: List<XtreamVodStream>?,
            vods: List<XtreamSeries>?, resultCount: Int, isSearching: Boolean, loadedCount: Int, mask: Int,
        ): SearchUiState = SearchUiState(
            if (mask and 1 != 0) s.query else query!!,
            if (mask and 2 != 0) s.channels else channels!!,
            if (mask and 4 != 0) s.streams else streams!!,
            if (mask and 8 != 0) s.vods else vods!!,
            if (mask and 16 != 0) s.resultCount else resultCount,
            if (mask and 32 != 0) s.isSearching else isSearching,
            if (mask and 64 != 0) s.loadedCount else loadedCount,
        )
    }
}
