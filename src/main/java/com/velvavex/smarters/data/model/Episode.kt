/*
 * Holds one serialized episode record, keeping the episode and season numbers as raw JSON elements
 * and reading them as integers through toIntSafe.
 */
package com.velvavex.smarters.data.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class Episode(
    val id: String,
    val episode_num: JsonElement? = null,
    val title: String = "",
    val container_extension: String = "mp4",
    val info: EpisodeInfo? = null,
    val custom_sid: JsonElement? = null,
    val added: String? = null,
    val season: JsonElement? = null,
    val direct_source: String? = null
) {
    val episodeNumber: Int get() = episode_num.toIntSafe()
    /**
     * The season number passes 1 to toIntSafe, while the episode number uses toIntSafe's own
     * default.
     */
    val seasonNumber: Int get() = season.toIntSafe(1)
}
