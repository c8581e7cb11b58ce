/*
 * Stored watch position for one stream of one profile, plus optional episode details.
 */
package com.velvavex.smarters.data.local

import androidx.room.Entity

/**
 * episodeId is not in the key, so saving another episode under the same stream and type replaces
 * the row.
 */
@Entity(
    tableName = "watch_history",
    primaryKeys = ["profileId", "streamId", "type"],
    indices = [androidx.room.Index(value = ["profileId", "lastWatched"], unique = false)],
)
/**
 * The index covers the per-profile queries ordered by lastWatched.
 */
data class WatchHistoryEntity(
    val profileId: Long,
    val streamId: Int,
    val type: String,
    val name: String,
    val icon: String?,
    val episodeId: String? = null,
    val seriesId: Int? = null,
    val seasonNumber: Int? = null,
    val episodeNumber: Int? = null,
    val positionMs: Long = 0,
    val durationMs: Long = 0,
    val lastWatched: Long = System.currentTimeMillis(),
)
