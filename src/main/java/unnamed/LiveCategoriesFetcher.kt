package unnamed

import com.velvavex.smarters.data.local.CategoryCacheEntity
import com.velvavex.smarters.data.local.ProfileEntity
import com.velvavex.smarters.data.model.XtreamCategory
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.builtins.ListSerializer

/**
 * Loads Live categories for a profile: returns the cached list while it is fresh and no
 * refresh is forced, otherwise fetches the list from the provider and caches it.
 * Falls back to the cache when the request fails; throws if nothing is cached.
 */
internal suspend fun CoroutineScope.fetchLiveCategories(
    account: ProfileEntity,
    repo: ContentRepository,
    forceRefresh: Boolean,
    live: ContentRepository,
    p: ProfileEntity
): List<XtreamCategory> {
    val type = "live_cat"
    val key = "${account.id}_$type"
    val cacheDao = repo.database.categoryCacheDao()
    val cached = cacheDao.get(key)
    val ser = ListSerializer(XtreamCategory.serializer())
    // Fresh means younger than cacheTtlMillis. For example, with a 60 000 ms TTL, an entry written
    // 59 000 ms ago is still fresh.
    val cacheFresh = cached != null && (System.currentTimeMillis() - cached.updatedAt) < repo.cacheTtlMillis

    // The cached check is repeated so cached is smart-cast to non-null here, because cacheFresh
    // alone does not carry that.
    if (!forceRefresh && cacheFresh && cached != null) {
        // Cache-first: return instantly and skip a redundant refresh.
        return repo.json.decodeFromString(ser, cached.data)
    }
    val networkResult = runCatching {
        live.xtreamApi.getLiveCategories(UrlUtils.normalizeHost(p.host), p.username, p.password, "get_live_categories")
    }
    // Any cached entry is returned here, even a stale one. The original exception is rethrown only
    // when nothing is cached.
    networkResult.exceptionOrNull()?.let { t ->
        // Offline fallback to cache when the network fails.
        if (cached != null) return repo.json.decodeFromString(ser, cached.data) else throw t
    }
    val networkCats = networkResult.getOrThrow()
    repo.database.categoryCacheDao().put(
        CategoryCacheEntity(
            key = key,
            profileId = account.id,
            type = type,
            data = repo.json.encodeToString(ser, networkCats)
        )
    )
    return networkCats
}
