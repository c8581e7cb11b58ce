/*
 * Per-profile watch progress in the watch_history table. Progress is the integer percent
 * positionMs * 100 / durationMs, so rows with durationMs of 0 never count as in progress or as
 * finished.
 */
package com.velvavex.smarters.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface WatchHistoryDao {
    /**
     * Newest first, capped at limit rows, which defaults to 30.
     */
    @Query("SELECT * FROM watch_history WHERE profileId = :profileId ORDER BY lastWatched DESC LIMIT :limit")
    fun getRecent(profileId: Long, limit: Int = 30): Flow<List<WatchHistoryEntity>>

    /**
     * Integer division decides membership: with durationMs 1000000, a position of 5000 gives 0
     * (excluded), 930000 gives 93 (included) and 940000 gives 94 (excluded).
     */
    @Query("""
        SELECT * FROM watch_history WHERE profileId = :profileId AND durationMs > 0
        AND positionMs * 100 / durationMs BETWEEN 1 AND 93
        ORDER BY lastWatched DESC LIMIT :limit
    """)
    fun getContinueWatching(profileId: Long, limit: Int = 60): Flow<List<WatchHistoryEntity>>

    @Query("SELECT * FROM watch_history WHERE profileId = :profileId AND streamId = :streamId AND type = :type LIMIT 1")
    suspend fun get(profileId: Long, streamId: Int, type: String): WatchHistoryEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(entry: WatchHistoryEntity)

    /**
     * The key is profile, stream and type, so this removes at most one row.
     */
    @Query("DELETE FROM watch_history WHERE profileId = :profileId AND streamId = :streamId AND type = :type")
    suspend fun remove(profileId: Long, streamId: Int, type: String)

    /**
     * The IS NULL branch lets a null episodeId match stored nulls, which plain = would never do.
     */
    @Query("DELETE FROM watch_history WHERE profileId = :profileId AND streamId = :streamId AND type = :type AND (episodeId = :episodeId OR (episodeId IS NULL AND :episodeId IS NULL))")
    suspend fun removeWithEpisode(profileId: Long, streamId: Int, type: String, episodeId: String?)

    @Query("DELETE FROM watch_history WHERE profileId = :profileId")
    suspend fun clearAll(profileId: Long)

    // Keeps only the [keep] most recently watched entries that are nearly finished.
    @Query("""
        DELETE FROM watch_history WHERE profileId = :profileId AND durationMs > 0
        AND positionMs * 100 / durationMs > 93
        AND rowid NOT IN (SELECT rowid FROM watch_history WHERE profileId = :profileId AND durationMs > 0
            AND positionMs * 100 / durationMs > 93 ORDER BY lastWatched DESC LIMIT :keep)
    """)
    /**
     * Rows between 1 and 93 percent, and rows with zero duration, are never deleted here.
     */
    suspend fun trimContinueWatching(profileId: Long, keep: Int = 40)
}
