/*
 * Provides one access point for profiles, catalogue lists, favourites and watch history, backed by
 * the app database's DAOs and the Xtream API. Live, movie and series lists are kept in memory and
 * tied to one profile: each list getter first calls invalidateCache with the profile id, which
 * drops every cached list when the id differs from the one stored in lastRefreshTime. Database and
 * network work is moved to Dispatchers.IO. activeProfile mirrors the active row: reading or
 * observing the active profile and saving an account set it, and sign-out clears it. Several
 * lookups fall back to that field before reading the database. The companion builds playback URLs
 * that carry the credentials in the path.
 */
package unnamed

import com.velvavex.smarters.VelvaVexApp
import com.velvavex.smarters.data.api.XtreamApi
import com.velvavex.smarters.data.local.FavoriteEntity as Favorite
import com.velvavex.smarters.data.local.WatchHistoryEntity
import com.velvavex.smarters.data.model.EpgListings
import com.velvavex.smarters.data.model.ServerInfo
import com.velvavex.smarters.data.model.XtreamAuthResponse
import com.velvavex.smarters.data.model.XtreamAuthResponse as AuthResult
import com.velvavex.smarters.data.model.XtreamCategory as LiveCategory
import com.velvavex.smarters.data.model.XtreamLiveStream as Stream
import com.velvavex.smarters.data.model.XtreamSeries as Series
import com.velvavex.smarters.data.model.XtreamSeriesInfo
import com.velvavex.smarters.data.model.XtreamVodInfo
import com.velvavex.smarters.data.model.XtreamVodStream
import com.velvavex.smarters.data.model.XtreamVodStream as Movie
import com.velvavex.smarters.data.local.AppDatabase
import com.velvavex.smarters.data.local.ProfileEntity
import com.velvavex.smarters.data.model.StreamType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

class ContentRepository(val database: AppDatabase) {
    @Volatile
    @JvmField
    var activeProfile: ProfileEntity? = null
    val xtreamApi: XtreamApi = XtreamClient.api.value
    
    val json: Json = XtreamClient.json
    /**
     * A null cached list means nothing has been loaded for the profile recorded in
     * lastRefreshTime.
     */
    var cachedStreams: List<Stream>? = null
    var cachedCategories: List<LiveCategory>? = null
    var cachedSeries: List<Series>? = null
    var cachedMovies: List<Movie>? = null
    var cachedFavorites: List<Favorite>? = null
    var cachedEpisodes: List<LiveCategory>? = null
    /**
     * Holds the id of the profile that the cached lists belong to. The value -1 means no profile
     * has been recorded yet.
     */
    var lastRefreshTime: Long = -1L
    /**
     * 30 × 60 × 1000 = 1,800,000 ms, which is thirty minutes.
     */
    val cacheTtlMillis = 30 * 60 * 1000L
    
    /**
     * Example: the caches were filled for profile 3. A call with 3 keeps them, while a call with 5
     * clears all six lists and records 5, so the next getter reloads.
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
        // A null result is mirrored too, so activeProfile is cleared when no row is active.
        return database.profileDao().getActive().also { activeProfile = it }
    }
    
    fun observeActiveProfile(): Flow<ProfileEntity?> =
        database.profileDao().getActiveFlow().map { profile -> profile.also { activeProfile = it } }
    
    suspend fun getLiveStreams(profile: ProfileEntity, forceRefresh: Boolean = false): List<Stream> {
        // This must run before the cache read, or a profile switch would return the previous
        // profile's list.
        invalidateCache(profile.id)
        if (!forceRefresh) cachedStreams?.let { return it }
        // If the load throws, the exception leaves withContext before also runs, so the old cache
        // state is kept. forceRefresh is passed on to the loader as well.
        return withContext(Dispatchers.IO) {
            loadLiveStreams(profile, forceRefresh)
        }.also { cachedStreams = it }
    }
    
    suspend fun getVodStreams(profile: ProfileEntity, forceRefresh: Boolean = false): List<Movie> {
        // This follows the same cache path as getLiveStreams, using cachedMovies.
        invalidateCache(profile.id)
        if (!forceRefresh) cachedMovies?.let { return it }
        return withContext(Dispatchers.IO) {
            loadVodStreams(profile, forceRefresh)
        }.also { cachedMovies = it }
    }
    
    suspend fun getSeriesList(profile: ProfileEntity, forceRefresh: Boolean = false): List<Series> {
        // This follows the same cache path as getLiveStreams, using cachedSeries.
        invalidateCache(profile.id)
        if (!forceRefresh) cachedSeries?.let { return it }
        return withContext(Dispatchers.IO) {
            loadSeriesList(profile, forceRefresh)
        }.also { cachedSeries = it }
    }
    
    /**
     * The category getters do not call invalidateCache. Any caching is done by the helpers, which
     * receive the repository and the profile.
     */
    suspend fun getLiveCategories(profile: ProfileEntity, forceRefresh: Boolean = false) = withContext(Dispatchers.IO) {
        fetchLiveCategories(profile, this@ContentRepository, forceRefresh, this@ContentRepository, profile)
    }
    
    suspend fun getVodCategories(profile: ProfileEntity, forceRefresh: Boolean = false) = withContext(Dispatchers.IO) {
        VodCategoryFetcher(profile, this@ContentRepository, forceRefresh, this@ContentRepository, profile).fetch()
    }
    
    suspend fun getSeriesCategories(profile: ProfileEntity, forceRefresh: Boolean = false) = withContext(Dispatchers.IO) {
        loadSeriesCategoriesCached(profile, forceRefresh, this@ContentRepository, profile)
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
            // first() takes the current value of the favourite check and stops collecting, so no
            // flow is left open.
            val existing = database.favoriteDao().isFavorite(profileId, streamId, type.name).first()
            if (existing) {
                database.favoriteDao().remove(profileId, streamId, type.name)
            } else {
                database.favoriteDao().add(
                    Favorite(
                        profileId = profileId,
                        streamId = streamId,
                        type = type.name,
                        name = title,
                        icon = imageUrl,
                        categoryId = categoryId,
                    ),
                )
            }
        }
    }
    
    suspend fun saveWatchProgress(
        profileId: Long,
        contentId: Int,
        contentType: StreamType,
        title: String,
        imageUrl: String?,
        episodeId: String?,
        seriesId: Int?,
        seasonNumber: Int?,
        episodeNumber: Int?,
        currentPosition: Long,
        totalDuration: Long,
    ) = withContext(Dispatchers.IO) {
        // The job gets the repository and every progress field, and it runs inside the IO context
        // opened above.
        SaveWatchHistoryJob(
            this@ContentRepository,
            profileId,
            contentId,
            contentType,
            title,
            imageUrl,
            episodeId,
            seriesId,
            seasonNumber,
            episodeNumber,
            currentPosition,
            totalDuration,
        ).run()
    }
    
    suspend fun removeFavorite(profileId: Long, streamId: Int, type: StreamType) {
        withContext(Dispatchers.IO) {
            // The removal coroutine is invoked with the IO scope's receiver.
            FavoriteRemoveCoroutine(this@ContentRepository,
                profileId,
                streamId,
                type,
            ).invoke(this)
        }
    }
    
    suspend fun fetchAccountStatus() = withContext(Dispatchers.IO) { ProfileRefresher(this@ContentRepository).refresh() }
    
    suspend fun login(host: String, username: String, password: String): Result<AuthResult> =
        withContext(Dispatchers.IO) { loginHost = host; authenticateBlock(this@ContentRepository, host, username, password).invoke(this) }
    
    @JvmName("fetchServerInfo")
    suspend fun fetchServerInfo(): Result<ServerInfo> =
        withContext(Dispatchers.IO) { profileRefresher() }

    /** The panel's server_info, asked with the active profile's account. */
    private suspend fun profileRefresher(): Result<ServerInfo> = runCatching {
        // Inside runCatching, a missing active profile, a missing server_info or a network
        // exception all come back as a failed Result rather than being thrown. The lookup also
        // refreshes activeProfile.
        val profile = getActiveProfile() ?: error("No hay perfil activo")
        // The stored host is normalised before each API call, and the same applies to
        // getSeriesInfo.
        xtreamApi.authenticate(UrlUtils.normalizeHost(profile.host), profile.username, profile.password).server_info
            ?: error("Sin datos del servidor")
    }

    /** The host of the last sign-in; saveAccount stores it in the profile. */
    @Volatile
    var loginHost: String? = null

    /**
     * Stores the signed-in account as the one active profile (the same username and password
     * reuse their row) with the account values of the sign-in answer, and keeps the credentials
     * backup that a later start restores the session from.
     */
    suspend fun saveAccount(alias: String, epgUrl: String, password: String, data: XtreamAuthResponse): ProfileEntity {
        val dao = database.profileDao()
        val info = data.user_info
        // alias is used as the username and epgUrl as the name. A matching row keeps its id and
        // createdAt.
        val existing = dao.findByCredentials(alias, password)
        val profile = ProfileEntity(
            id = existing?.id ?: 0,
            name = epgUrl,
            host = loginHost ?: existing?.host ?: error("Sin servidor"),
            username = alias,
            password = password,
            isActive = true,
            createdAt = existing?.createdAt ?: System.currentTimeMillis(),
            expDate = info?.exp_date,
            maxConnections = info?.max_connections,
            activeConnections = info?.active_cons,
            status = info?.status,
        )
        // Deactivation must come before the insert, or the new row with isActive = true would be
        // switched off as well.
        dao.deactivateAll()
        // The id returned by insert replaces the placeholder 0, so the cached and returned profile
        // carries the database id.
        val saved = profile.copy(id = dao.insert(profile))
        activeProfile = saved
        writeCredentialsBackup(VelvaVexApp.instance, saved)
        return saved
    }

    /**
     * Sign-out: leaves no profile active and clears the credentials backup, so the host returns to
     * sign-in and the next start restores nothing. The row stays: signing in again with the same
     * credentials reuses it, with its favourites and history.
     */
    suspend fun refresh() = withContext(Dispatchers.IO) {
        // The row is deactivated before the field is cleared, so a concurrent getActiveProfile
        // cannot put the old profile back afterwards.
        database.profileDao().deactivateAll()
        activeProfile = null
        clearCredentialsBackup(VelvaVexApp.instance)
    }

    /** Reloads the profile's live channel list into the cache. */
    suspend fun refreshLiveStreams(profile: ProfileEntity): List<Stream> = getLiveStreams(profile, true)

    suspend fun getSeriesInfo(profile: ProfileEntity, seriesId: Int): XtreamSeriesInfo = withContext(Dispatchers.IO) {
        // The action is passed as the literal "get_series_info", together with the series id.
        xtreamApi.getSeriesInfo(UrlUtils.normalizeHost(profile.host), profile.username, profile.password, "get_series_info", seriesId)
    }

    /** The panel's detail of a movie, asked with the active profile. */
    suspend fun selectVod(stream: XtreamVodStream): XtreamVodInfo {
        // The cached profile is preferred, falling back to the database. Unlike the
        // Result-returning methods, a missing profile is thrown here.
        val profile = activeProfile ?: getActiveProfile() ?: error("No hay perfil activo")
        return withContext(Dispatchers.IO) { fetchVodInfo(this@ContentRepository, profile, stream.stream_id) }
    }

    suspend fun getWatchProgress(profileId: Long, streamId: Int, type: StreamType): WatchHistoryEntity? =
        withContext(Dispatchers.IO) { database.watchHistoryDao().get(profileId, streamId, type.name) }

    suspend fun getEpgListings(profile: ProfileEntity, streamId: Int): EpgListings =
        EpgListingsFetcher(this, profile, streamId).fetch()

    /** Removes one continue-watching entry (the episode, when given, must match too). */
    suspend fun deleteWatchHistoryCoroutine(profileId: Long, streamId: Int, type: String, episodeId: String?) =
        withContext(Dispatchers.IO) { database.watchHistoryDao().removeWithEpisode(profileId, streamId, type, episodeId) }

    /** The live stream URL of a channel for the active profile (player channel zapping). */
    suspend fun getStreamUrl(channel: Stream): Result<String> = runCatching {
        // Any failure, including no session, is returned as Result.failure.
        buildLiveUrl(activeProfile ?: getActiveProfile() ?: error("Sin sesión activa"), channel.stream_id)
    }

    /** The active profile's live categories; empty without a profile. */
    suspend fun getLiveCategories(): List<LiveCategory> = getActiveProfile()?.let { getLiveCategories(it) } ?: emptyList()

    /** The active profile's live channels; empty without a profile. */
    suspend fun getLiveStreams(): List<Stream> = getActiveProfile()?.let { getLiveStreams(it) } ?: emptyList()
    
    companion object {
        // Example: user u, password p and stream 42 give "<baseUrl(host)>/live/u/p/42.ts". Live
        // URLs always end in .ts.
        @JvmStatic
        fun buildLiveUrl(profile: ProfileEntity, streamId: Int): String =
            profile.run { "${XtreamClient.baseUrl(host)}/live/$username/$password/$streamId.ts" }

        // Episode "123" with extension "mkv" gives "<baseUrl(host)>/series/u/p/123.mkv".
        @JvmStatic
        fun buildSeriesUrl(profile: ProfileEntity, episodeId: String, extension: String): String =
            profile.run { "${XtreamClient.baseUrl(host)}/series/$username/$password/$episodeId.$extension" }

        // This has the same layout as the series URL, under /movie/ with the numeric stream id.
        @JvmStatic
        fun buildMovieUrl(profile: ProfileEntity, streamId: Int, extension: String): String =
            profile.run { "${XtreamClient.baseUrl(host)}/movie/$username/$password/$streamId.$extension" }
    }
}
