/*
 * Room row for one saved login profile with its server host, credentials and optional account
 * details.
 */
package com.velvavex.smarters.data.local

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An id of 0 lets Room assign one on insert, and both timestamps default to construction time in
 * milliseconds.
 */
@Entity(tableName = "profiles")
data class ProfileEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val name: String,
    val host: String,
    val username: String,
    val password: String,
    val isActive: Boolean = false,
    val createdAt: Long = System.currentTimeMillis(),
    val lastUsed: Long = System.currentTimeMillis(),
    val expDate: String? = null,
    val maxConnections: String? = null,
    val activeConnections: String? = null,
    val status: String? = null,
)
