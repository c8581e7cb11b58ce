/*
 * Fetches VOD details for one stream via the Xtream API's get_vod_info action, using the profile's
 * normalized host and credentials.
 */
package unnamed

import com.velvavex.smarters.data.local.ProfileEntity

suspend fun fetchVodInfo(this_: ContentRepository, profile: ProfileEntity, vodStreamId: Int) = run {
    val api = this_.xtreamApi
    val host = UrlUtils.normalizeHost(profile.host)
    val username = profile.username
    val password = profile.password
    val getVodInfo = "get_vod_info"
    api.getVodInfo(host, username, password, getVodInfo, vodStreamId)
}
