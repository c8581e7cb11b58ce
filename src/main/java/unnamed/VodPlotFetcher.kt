/*
 * Passes the VOD stream and the plot from info, or null when info is null, to a new
 * OfflineDownloadManager's downloadVodStream.
 */
package unnamed

import com.velvavex.smarters.VelvaVexApp
import com.velvavex.smarters.data.model.VodInfo
import com.velvavex.smarters.data.model.XtreamVodStream

class VodPlotFetcher(
    private val stream: XtreamVodStream,
    private val info: VodInfo?,
) {
    suspend fun fetch() =
        OfflineDownloadManager(VelvaVexApp.instance).downloadVodStream(stream, info?.plot)
}
