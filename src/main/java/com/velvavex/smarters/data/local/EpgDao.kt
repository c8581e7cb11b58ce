/*
 * Room DAO over epg_programs whose reads find a channel's current or upcoming programmes for one
 * profile, while writes bulk-replace rows or clear a profile.
 */
package com.velvavex.smarters.data.local

import androidx.room.Dao
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

/**
 * EPG бағдарламалары үшін DAO.
 */
@Dao
interface EpgDao {
    /**
     * The range [start, stop) is half-open, so a programme ending exactly at the timestamp does
     * not match.
     */
    @Query("SELECT * FROM epg_programs WHERE profileId = :profileId AND epgChannelId = :epgChannelId AND startTimestamp <= :timestamp AND stopTimestamp > :timestamp LIMIT 1")
    suspend fun getNow(profileId: Long, epgChannelId: String, timestamp: Long): EpgCacheEntity?

    @Query("SELECT * FROM epg_programs WHERE profileId = :profileId AND epgChannelId = :epgChannelId AND stopTimestamp > :fromTimestamp ORDER BY startTimestamp ASC LIMIT :limit")
    fun getUpcoming(profileId: Long, epgChannelId: String, fromTimestamp: Long, limit: Int = 10): Flow<List<EpgCacheEntity>>

    /**
     * An incoming row whose profile, channel and start time already exist overwrites the stored
     * one.
     */
    @androidx.room.Insert(onConflict = androidx.room.OnConflictStrategy.REPLACE)
    suspend fun insertAll(entities: List<EpgCacheEntity>)

    @Query("DELETE FROM epg_programs WHERE profileId = :profileId")
    suspend fun clear(profileId: Long)
}
