/*
 * Holds episode details decoded by kotlinx.serialization, keeping numeric fields as raw JSON
 * elements through NumberSerializer.
 */
package com.velvavex.smarters.data.model

import kotlinx.serialization.Serializable
import unnamed.NumberSerializer
import kotlinx.serialization.json.JsonElement as NumberValue

/**
 * Every property defaults to null, so a payload missing any key still decodes; no property is
 * renamed, so the names are the JSON keys.
 */
@Serializable
data class EpisodeInfo(
    @Serializable(with = NumberSerializer::class) val tmdb_id: NumberValue? = null,
    val releasedate: String? = null,
    val plot: String? = null,
    @Serializable(with = NumberSerializer::class) val duration_secs: NumberValue? = null,
    val duration: String? = null,
    val movie_image: String? = null,
    @Serializable(with = NumberSerializer::class) val bitrate: NumberValue? = null,
    @Serializable(with = NumberSerializer::class) val rating: NumberValue? = null,
    @Serializable(with = NumberSerializer::class) val season: NumberValue? = null
)
