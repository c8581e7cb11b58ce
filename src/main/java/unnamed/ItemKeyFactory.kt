/*
 * Maps each known list item type to a key string made of a type prefix and the item's id.
 */
package unnamed

import com.velvavex.smarters.data.local.DownloadEntity
import com.velvavex.smarters.data.local.WatchHistoryEntity
import com.velvavex.smarters.data.model.XtreamCategory
import com.velvavex.smarters.data.model.XtreamLiveStream
import com.velvavex.smarters.data.model.XtreamSeries
import com.velvavex.smarters.data.model.XtreamVodStream

/**
 * Key of a lazy-list row (`items(list, key = ...)`): the item's own id, so rows keep their state
 * when the list changes. The kind only told R8's copies apart.
 */
class ItemKeyFactory(@Suppress("UNUSED_PARAMETER") kind: Int) : (Any?) -> Any {
    /**
     * The prefix keeps ids of different types apart, so live stream 5 and VOD stream 5 give live:5
     * and vod:5, but keys must still be unique within one list. Any other item falls back to
     * toString, and null gives the string null.
     */
    override fun invoke(item: Any?): Any = when (item) {
        is XtreamLiveStream -> "live:" + item.stream_id
        is XtreamVodStream -> "vod:" + item.stream_id
        is XtreamSeries -> "series:" + item.series_id
        is XtreamCategory -> "cat:" + item.category_id
        is CatchupItem -> "epg:" + item.startMillis
        is WatchHistoryEntity -> "history:" + item.type + ":" + item.streamId
        is DownloadEntity -> "download:" + item.id
        else -> item.toString()
    }
}
