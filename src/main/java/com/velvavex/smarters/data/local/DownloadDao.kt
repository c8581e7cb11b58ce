/*
 * Declares storage operations for download records: observing lists and single records as flows,
 * point updates of status, progress and playback position, and bulk queue operations.
 */
package com.velvavex.smarters.data.local

import kotlinx.coroutines.flow.Flow

interface DownloadDao {
    fun observeAll(profileId: Long): Flow<List<DownloadEntity>>

    fun observeAllProfiles(): Flow<List<DownloadEntity>>

    fun observeById(id: String): Flow<DownloadEntity?>

    suspend fun getById(id: String): DownloadEntity?

    fun observeCompleted(profileId: Long): Flow<List<DownloadEntity>>

    suspend fun insert(entity: DownloadEntity)

    suspend fun update(entity: DownloadEntity)

    suspend fun delete(id: String)

    /**
     * error defaults to null when only the status changes.
     */
    suspend fun setStatus(id: String, status: String, error: String? = null)

    suspend fun setProgress(id: String, downloaded: Long, total: Long)

    suspend fun setPlaybackPosition(id: String, position: Long, duration: Long)

    /**
     * completedAt defaults to the call time, evaluated at each call that omits it.
     */
    suspend fun markCompleted(id: String, size: Long, completedAt: Long = System.currentTimeMillis())

    suspend fun nextPending(): DownloadEntity?

    suspend fun getAllOnce(): List<DownloadEntity>

    suspend fun pauseAll()

    suspend fun requeueOrphans()

    fun observePendingCount(): Flow<Int>
}
