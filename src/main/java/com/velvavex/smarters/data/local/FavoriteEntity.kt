package com.velvavex.smarters.data.local

import androidx.room.Entity

/**
 * Таңдаулыға қосылған элемент жазбасы.
 */
@Entity(tableName = "favorites", primaryKeys = ["profileId", "streamId", "type"])
data class FavoriteEntity(
    val profileId: Long,
    val streamId: Int,
    val type: String,
    val name: String,
    val icon: String?,
    val categoryId: String?,
    val addedAt: Long = System.currentTimeMillis()
)
