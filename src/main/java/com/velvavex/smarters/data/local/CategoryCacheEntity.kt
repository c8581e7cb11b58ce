/*
 * Cached category payload per profile and type, time-stamped at creation by default.
 */
package com.velvavex.smarters.data.local

data class CategoryCacheEntity(
    val key: String,
    val profileId: Long,
    val type: String,
    val data: String,
    val updatedAt: Long = System.currentTimeMillis()
)
