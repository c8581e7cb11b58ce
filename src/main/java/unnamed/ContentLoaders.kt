package unnamed

import com.velvavex.smarters.data.local.ProfileEntity
import com.velvavex.smarters.data.model.XtreamLiveStream
import com.velvavex.smarters.data.model.XtreamSeries
import com.velvavex.smarters.data.model.XtreamVodStream

/** The profile's whole live channel list (all categories). */
internal suspend fun ContentRepository.loadLiveStreams(profile: ProfileEntity, forceRefresh: Boolean): List<XtreamLiveStream> =
    xtreamApi.getLiveStreams(UrlUtils.normalizeHost(profile.host), profile.username, profile.password, "get_live_streams", null)

/** The profile's whole movie list (all categories). */
internal suspend fun ContentRepository.loadVodStreams(profile: ProfileEntity, forceRefresh: Boolean): List<XtreamVodStream> =
    xtreamApi.getVodStreams(UrlUtils.normalizeHost(profile.host), profile.username, profile.password, "get_vod_streams", null)

/** The profile's whole series list (all categories). */
internal suspend fun ContentRepository.loadSeriesList(profile: ProfileEntity, forceRefresh: Boolean): List<XtreamSeries> =
    xtreamApi.getSeries(UrlUtils.normalizeHost(profile.host), profile.username, profile.password, "get_series", null)
