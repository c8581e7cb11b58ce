/*
 * Room table row that locks one category of a given type for one profile.
 */
package com.velvavex.smarters.data.local

import androidx.room.Entity

@Entity(tableName = "parental_locks", primaryKeys = ["profileId", "categoryId", "type"])
data class ParentalLockEntity(
    val profileId: Long,
    val categoryId: String,
    val type: String,
)
