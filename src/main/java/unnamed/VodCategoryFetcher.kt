/*
 * Returns the VOD category list for a profile, serving a cached copy still within the repository's
 * TTL unless a refresh is forced. Otherwise it fetches the list with the server profile's host,
 * username and password, stores the JSON under a key built from the profile id, and returns the
 * fresh list. If the request throws, any cached copy is decoded instead, even a stale one; with no
 * cache the error propagates to the caller.
 */
package unnamed

import com.velvavex.smarters.data.local.CategoryCacheEntity
import com.velvavex.smarters.data.local.ProfileEntity
import com.velvavex.smarters.data.model.XtreamCategory
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

class VodCategoryFetcher(
    private val profile: ProfileEntity,
    private val config: ContentRepository,
    private val forceRefresh: Boolean,
    private val apiSource: ContentRepository,
    private val serverProfile: ProfileEntity,
) {

    private val categoryType = "vod_cat"

    suspend fun fetch(): List<XtreamCategory> {
        val key = "${profile.id}_$categoryType"
        val cached = config.database.categoryCacheDao().get(key)
        // With a TTL of 600000 ms, an entry updated 700000 ms ago is stale.
        val isFresh = cached != null && System.currentTimeMillis() - cached.updatedAt < config.cacheTtlMillis

        if (!forceRefresh && isFresh && cached != null) {
            return config.json.decodeFromString<List<XtreamCategory>>(cached.data)
        }

        val data = runCatching {
            apiSource.xtreamApi.getVodCategories(
                UrlUtils.normalizeHost(serverProfile.host),
                serverProfile.username,
                serverProfile.password,
                "get_vod_categories",
            )
        }.getOrElse { error ->
            // Fall back to the cached copy when the request fails
            if (cached == null) throw error
            return config.json.decodeFromString<List<XtreamCategory>>(cached.data)
        }

        // The cache entry holds the encoded list and is overwritten on every successful fetch.
        config.database.categoryCacheDao().put(
            CategoryCacheEntity(
                key = key,
                profileId = profile.id,
                type = categoryType,
                data = config.json.encodeToString(data),
            )
        )
        return data
    }
}
