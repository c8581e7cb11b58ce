/*
 * Room row for one cached EPG programme, unique per profile, channel and start time, with indexes
 * on each key column and on the stop time for range lookups.
 */
package com.velvavex.smarters.data.local

import androidx.room.Entity
import androidx.room.Index

/**
 * Кэшталған EPG бағдарлама жазбасы.
 */
@Entity(
    tableName = "epg_programs",
    primaryKeys = ["profileId", "epgChannelId", "startTimestamp"],
    indices = [Index("profileId"), Index("epgChannelId"), Index("startTimestamp"), Index("stopTimestamp")]
)
data class EpgCacheEntity(
    val profileId: Long,
    val epgChannelId: String,
    val startTimestamp: Long,
    val stopTimestamp: Long,
    val title: String,
    val description: String?
)
