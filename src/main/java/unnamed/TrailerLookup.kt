/*
 * Suspend block that resolves one trailer URL through TmdbClient and records the outcome in
 * TmdbClient's cache or miss set before returning it.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * TMDB trailer lookup for one title: the panel's tmdb id, else a search by cleaned title and year,
 * then the best YouTube trailer. A found URL is cached under [key]; a miss records the key so it
 * is not asked again.
 */
class TrailerLookup(
    private val name: String,
    private val key: String,
    private val isSeries: Boolean,
    private val tmdbId: Int?,
    private val year: String?,
) : suspend (CoroutineScope) -> String? {

    override suspend fun invoke(scope: CoroutineScope): String? {
        val type = if (isSeries) "tv" else "movie"
        // A known tmdbId skips the search; any exception from searching or fetching becomes null,
        // so it is recorded as a miss just like a title with no trailer.
        val url = runCatching {
            val id = tmdbId ?: TmdbClient.searchTmdbId(type, TmdbClient.cleanTitle(name), year)
            id?.let { TmdbClient.getTrailerUrl(it, type) }
        }.getOrNull()
        if (url != null) TmdbClient.cache[key] = url else TmdbClient.missedKeys.add(key)
        return url
    }
}
