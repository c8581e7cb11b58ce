/*
 * Holds one movie stream entry decoded from JSON.
 */
package com.velvavex.smarters.data.model

import kotlinx.serialization.Serializable

/**
 * Only stream_id has no default, so decoding fails without it; a missing container_extension
 * becomes mp4.
 */
@Serializable
data class MovieData(
    val stream_id: Int,
    val name: String = "",
    val added: String? = null,
    val category_id: String? = null,
    val container_extension: String = "mp4",
    val direct_source: String? = null
)
