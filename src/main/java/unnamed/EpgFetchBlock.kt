/*
 * Wraps one short-EPG request as a suspend function of a coroutine scope, passing the profile's
 * credentials and the stream to the panel API.
 */
package unnamed

import com.velvavex.smarters.data.local.ProfileEntity
import com.velvavex.smarters.data.model.EpgListings
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Short EPG of one channel (panel action get_short_epg), the first `limit` programmes from now.
 */
class EpgFetchBlock(
    private val repo: ContentRepository,
    private val profile: ProfileEntity,
    private val streamId: Int,
    private val limit: Int = 1,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> EpgListings {

    /**
     * Ignores the scope. The host is normalized first, and the default limit of 1 asks for a
     * single listing.
     */
    override suspend fun invoke(scope: CoroutineScope): EpgListings =
        repo.xtreamApi.getShortEpg(
            UrlUtils.normalizeHost(profile.host),
            profile.username,
            profile.password,
            "get_short_epg",
            streamId,
            limit,
        )
}
