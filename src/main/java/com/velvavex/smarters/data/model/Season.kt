/*
 * Holds one season's details decoded with kotlinx.serialization, where every field defaults to
 * null so missing keys still decode.
 */
package com.velvavex.smarters.data.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement as IntWrapper

/**
 * The id, episode count and season number stay raw JsonElement values, so they accept numbers or
 * strings alike.
 */
@Serializable
data class Season(
    val air_date: String? = null,
    val episode_count: IntWrapper? = null,
    val id: IntWrapper? = null,
    val name: String? = null,
    val overview: String? = null,
    val season_number: IntWrapper? = null,
    val cover: String? = null,
    val cover_big: String? = null,
)
