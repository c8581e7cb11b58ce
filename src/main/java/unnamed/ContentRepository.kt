package unnamed

import com.velvavex.smarters.data.api.XtreamApi
import com.velvavex.smarters.data.local.AppDatabase
import com.velvavex.smarters.data.local.ProfileEntity
import com.velvavex.smarters.data.model.StreamType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

class ContentRepository(val database: AppDatabase) {
    /**
     * Volatile, so a profile written by a read on one thread is visible on other threads.
     */
    @Volatile
    var activeProfile: ProfileEntity? = null
    val xtreamApi: XtreamApi = XtreamClient.api.value
    
    val cacheLock = lazy { createCacheLock() }
    var cachedStreams: List<Stream>? = null
    var cachedCategories: List<LiveCategory>? = null
    var cachedSeries: List<Series>? = null
    var cachedMovies: List<Movie>? = null
    var cachedFavorites: List<Favorite>? = null
    var cachedEpisodes: List<LiveCategory>? = null
    /**
     * Holds the profile id the cached lists belong to, not a time; -1 means no profile yet.
     */
    var lastRefreshTime: Long = -1L
    /**
     * 30 × 60 × 1000 = 1,800,000 ms, i.e. 30 minutes.
     */
    val cacheTtlMillis = 30 * 60 * 1000L
    
    /**
     * Clears every cached list only when the profile id changes. Each cached getter calls this
     * first, so lists loaded for one profile are never returned for another.
     */
    fun invalidateCache(profileId: Long) {
        if (lastRefreshTime != profileId) {
            cachedStreams = null
            cachedCategories = null
            cachedSeries = null
            cachedMovies = null
            cachedFavorites = null
            cachedEpisodes = null
            lastRefreshTime = profileId
        }
    }
    
    suspend fun getActiveProfile(): ProfileEntity? {
        // Stores the result in activeProfile as a side effect, including null.
        return database.profileDao().getActive().also { activeProfile = it }
    }
    
    fun observeActiveProfile(): Flow<ProfileEntity?> =
        database.profileDao().getActiveFlow().map { profile -> profile.also { activeProfile = it } }
    
    suspend fun getLiveStreams(profile: ProfileEntity, forceRefresh: Boolean): List<Stream> {
        invalidateCache(profile.id)
        // A forced refresh skips the cache, but its result still replaces the cached list.
        if (!forceRefresh) cachedStreams?.let { return it }
        return withContext(Dispatchers.IO) {
            loadLiveStreams(profile, forceRefresh)
        }.also { cachedStreams = it }
    }
    
    suspend fun getVodStreams(profile: ProfileEntity, forceRefresh: Boolean): List<Movie> {
        invalidateCache(profile.id)
        if (!forceRefresh) cachedMovies?.let { return it }
        return withContext(Dispatchers.IO) {
            loadVodStreams(profile, forceRefresh)
        }.also { cachedMovies = it }
    }
    
    suspend fun getSeriesList(profile: ProfileEntity, forceRefresh: Boolean): List<Series> {
        invalidateCache(profile.id)
        if (!forceRefresh) cachedSeries?.let { return it }
        return withContext(Dispatchers.IO) {
            loadSeriesList(profile, forceRefresh)
        }.also { cachedSeries = it }
    }
    
    /**
     * Categories are not cached here; every call reaches loadLiveCategories.
     */
    suspend fun getLiveCategories(profile: ProfileEntity, forceRefresh: Boolean = false) = withContext(Dispatchers.IO) {
        loadLiveCategories(profile, forceRefresh)
    }
    
    suspend fun getVodCategories(profile: ProfileEntity, forceRefresh: Boolean = false) = withContext(Dispatchers.IO) {
        loadVodCategories(profile, forceRefresh)
    }
    
    suspend fun getSeriesCategories(profile: ProfileEntity, forceRefresh: Boolean = false) = withContext(Dispatchers.IO) {
        loadSeriesCategories(profile, forceRefresh)
    }
    
    fun observeFavorites(profileId: Long, type: StreamType): Flow<List<Favorite>> =
        database.favoriteDao().getFavorites(profileId, type.name)

    suspend fun toggleFavorite(
        profileId: Long,
        streamId: Int,
        type: StreamType,
        title: String,
        imageUrl: String?,
        categoryId: String?,
    ) {
        withContext(Dispatchers.IO) {
            // Toggle is a lookup followed by a separate delete or insert. An existing row for this
            // profile, stream and type is removed; otherwise a new one is added.
            val existing = database.favoriteDao().find(profileId, streamId, type.name)
            if (existing != null) {
                database.favoriteDao().delete(existing)
            } else {
                database.favoriteDao().insert(
                    Favorite(
                        profileId = profileId,
                        streamId = streamId,
                        type = type.name,
                        title = title,
                        imageUrl = imageUrl,
                        categoryId = categoryId,
                    ),
                )
            }
        }
    }
    
    suspend fun saveWatchProgress(
        contentId: Long,
        profileId: Int,
        type: StreamType,
        title: String,
        imageUrl: String,
        lastPosition: Long,
        durationMinutes: Long,
        categoryName: String,
        seasonNum: Int?,
        episodeNum: Int?,
        episodeId: Int?,
    ) = withContext(Dispatchers.IO) {
        saveWatchHistoryJob(
            dashboardViewModel = this@ContentRepository,
            contentId = contentId,
            profileId = profileId,
            type = type,
            title = title,
            imageUrl = imageUrl,
            categoryName = categoryName,
            seasonNum = seasonNum,
            episodeNum = episodeNum,
            episodeId = episodeId,
            lastPosition = lastPosition,
            durationMinutes = durationMinutes,
        )
    }
    
    suspend fun removeFavorite(profileId: Long, streamId: Int, type: StreamType) {
        withContext(Dispatchers.IO) {
            favoriteRemoveCoroutine(dashboardViewModel = this@ContentRepository,
                profileId = profileId,
                streamId = streamId,
                type = type,
            )
        }
    }
    
    suspend fun fetchAccountStatus() = withContext(Dispatchers.IO) { fetchAccountStatusJob() }
    
    suspend fun login(host: String, username: String, password: String): Result<AuthResult> =
        withContext(Dispatchers.IO) { authenticateLambda(host, username, password) }
    
    suspend fun fetchServerInfo(): Result<ServerInfo> =
        withContext(Dispatchers.IO) { profileRefresher() }
    
    companion object {
        /**
         * Credentials go in the path. For example, stream 42 gives
         * "<base>/live/<username>/<password>/42.ts".
         */
        @JvmStatic
        fun buildLiveUrl(profile: ProfileEntity, streamId: Int): String =
            profile.run { "${XtreamClient.baseUrl(host)}/live/$username/$password/$streamId.ts" }

        /**
         * The extension is appended after the episode id, e.g. id "7" and "mkv" give ".../7.mkv".
         */
        @JvmStatic
        fun buildSeriesUrl(profile: ProfileEntity, episodeId: String, extension: String): String =
            profile.run { "${XtreamClient.baseUrl(host)}/series/$username/$password/$episodeId.$extension" }

        @JvmStatic
        fun buildMovieUrl(profile: ProfileEntity, streamId: Int, extension: String): String =
            profile.run { "${XtreamClient.baseUrl(host)}/movie/$username/$password/$streamId.$extension" }
    }
}
