/*
 * Room row for one queued or downloaded item, stored in the downloads table under a string id,
 * with profile, series, file and playback-position fields and a computed download fraction.
 */
package com.velvavex.smarters.data.local

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Every new DownloadEntity starts with this status unless another is given.
 */
const val DOWNLOAD_STATUS_QUEUED = "QUEUED"

/**
 * VOD / сериал эпизодтерінің жүктеу жазбасы.
 */
@Entity(tableName = "downloads")
data class DownloadEntity(
    @PrimaryKey val id: String,
    val profileId: Long,
    val type: String,
    val streamId: Int,
    val episodeId: String? = null,
    val seriesId: Int? = null,
    val seriesName: String? = null,
    val seasonNumber: Int? = null,
    val episodeNumber: Int? = null,
    val title: String,
    val icon: String? = null,
    val plot: String? = null,
    val sourceUrl: String,
    val fileName: String,
    val ivBase64: String,
    val containerExtension: String = "mp4",
    val status: String = DOWNLOAD_STATUS_QUEUED,
    val downloadedBytes: Long = 0,
    val totalBytes: Long = 0,
    val errorMessage: String? = null,
    val positionMs: Long = 0,
    val durationMs: Long = 0,
    val createdAt: Long = System.currentTimeMillis(),
    val completedAt: Long? = null,
) {
    /**
     * Clamped to 0..1, so 250 of 1000 bytes gives 0.25, and a total of 0 gives 0 instead of
     * dividing by zero.
     */
    val progress: Float
        get() = if (totalBytes > 0) {
            (downloadedBytes.toFloat() / totalBytes).coerceIn(0f, 1f)
        } else 0f
}
