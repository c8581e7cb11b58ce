/*
 * Deserializes one VOD stream entry with kotlinx.serialization, keeping loosely typed fields such
 * as ratings as raw JSON elements and exposing the ratings through converting getters.
 */
package com.velvavex.smarters.data.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement as IntWrapper

/** A single VOD stream entry. */
@Serializable
data class XtreamVodStream(
    val num: IntWrapper? = null,
    val name: String = "",
    val stream_type: String? = null,
    val stream_id: Int,
    val stream_icon: String? = null,
    val rating: IntWrapper? = null,
    val rating_5based: IntWrapper? = null,
    val added: String? = null,
    val category_id: String? = null,
    val container_extension: String = "mp4",
    val custom_sid: IntWrapper? = null,
    val direct_source: String? = null
) {
    fun getRating5based(): Double = rating_5based.toDoubleSafe()
    /**
     * A missing rating yields an empty string through orEmpty rather than null.
     */
    fun getRatingString(): String = rating?.toStringSafe().orEmpty()
}
