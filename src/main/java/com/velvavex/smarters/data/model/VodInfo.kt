/*
 * Holds movie details decoded by kotlinx.serialization; every property has a default, so keys
 * missing from the JSON leave null or an empty list.
 */
package com.velvavex.smarters.data.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement as IntWrapper2
import unnamed.NumberSerializer

/**
 * tmdb_id, rating and duration_secs are kept as raw JsonElement values, each read through
 * NumberSerializer.
 */
@Serializable
data class VodInfo(
    val movie_image: String? = null,
    @Serializable(with = NumberSerializer::class)
    val tmdb_id: IntWrapper2? = null,
    val backdrop_path: List<String> = emptyList(),
    val youtube_trailer: String? = null,
    val genre: String? = null,
    val plot: String? = null,
    val cast: String? = null,
    @Serializable(with = NumberSerializer::class)
    val rating: IntWrapper2? = null,
    val director: String? = null,
    val releasedate: String? = null,
    val duration: String? = null,
    @Serializable(with = NumberSerializer::class)
    val duration_secs: IntWrapper2? = null
)
