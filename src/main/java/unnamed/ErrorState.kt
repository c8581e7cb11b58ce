/*
 * Groups one series' downloaded episodes under a key, a title and an optional poster for the
 * downloads screen.
 */
package unnamed

import com.velvavex.smarters.data.local.DownloadEntity

/**
 * The downloaded episodes of one series, shown as one poster on the downloads screen. [value] is
 * the group key (list key of its row).
 */
class ErrorState(
    @JvmField val value: String,
    @JvmField val title: String,
    @JvmField val icon: String?,
    @JvmField val downloads: List<DownloadEntity>,
) {
    val episodes: List<DownloadEntity> get() = downloads

    /**
     * Counts every entry in the group, with no filtering.
     */
    fun episodeCount(): Int = downloads.size
}
