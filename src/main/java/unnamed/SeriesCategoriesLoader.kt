/*
 * Returns a profile's series categories, answering from the category cache while the stored JSON
 * is younger than cacheTtlMillis. Otherwise it fetches them with the source profile's host and
 * credentials and stores the result, and a failed fetch falls back to the stored copy of any age.
 */
package unnamed

import com.velvavex.smarters.data.local.CategoryCacheEntity
import com.velvavex.smarters.data.local.ProfileEntity
import com.velvavex.smarters.data.model.XtreamCategory
import kotlinx.serialization.builtins.ListSerializer

/**
 * Load series categories through cache, falling back to the cached copy when the request fails.
 */
internal suspend fun ContentRepository.loadSeriesCategoriesCached(
    profile: ProfileEntity,
    forceRefresh: Boolean,
    apiRepository: ContentRepository,
    source: ProfileEntity,
): List<XtreamCategory> {
    val key = "${profile.id}_series_cat"
    val cached = database.categoryCacheDao().get(key)
    // With a TTL of 60000 ms, an entry updated 45000 ms ago is fresh, while one updated 60000 ms
    // ago is not.
    val fresh = cached != null && System.currentTimeMillis() - cached.updatedAt < cacheTtlMillis

    if (!forceRefresh && fresh && cached != null) {
        return json.decodeFromString(ListSerializer(XtreamCategory.serializer()), cached.data)
    }

    val categories = runCatching {
        val host = UrlUtils.normalizeHost(source.host)
        apiRepository.xtreamApi.getSeriesCategories(
            host,
            source.username,
            source.password,
            "get_series_categories",
        )
    }.getOrElse { err ->
        // On failure return cached fallback if available.
        if (cached == null) throw err
        // Stale data is returned here too, so the error propagates only when nothing was cached.
        return json.decodeFromString(ListSerializer(XtreamCategory.serializer()), cached.data)
    }
    val encoded = json.encodeToString(ListSerializer(XtreamCategory.serializer()), categories)
    database.categoryCacheDao().put(CategoryCacheEntity(key, profile.id, "series_cat", encoded))
    return categories
}
