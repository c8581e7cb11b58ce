/*
 * Fetches one stream's EPG data table from the Xtream API, using the profile's credentials.
 */
package unnamed

import com.velvavex.smarters.data.local.ProfileEntity
import com.velvavex.smarters.data.model.EpgListings

class EpgListingsFetcher(
    private val repo: ContentRepository,
    private val profile: ProfileEntity,
    private val streamId: Int,
) {
    // Any failure yields an empty listing instead of an exception.
    suspend fun fetch(): EpgListings {
        return runCatching {
            repo.xtreamApi.getSimpleDataTable(
                UrlUtils.normalizeHost(profile.host),
                profile.username,
                profile.password,
                "get_simple_data_table",
                streamId,
            )
        }.getOrDefault(EpgListings())
    }
}
