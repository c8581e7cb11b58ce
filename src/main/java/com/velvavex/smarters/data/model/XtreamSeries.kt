package com.velvavex.smarters.data.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

// ============================================
// Series Models
// ============================================

@Serializable
data class XtreamSeries(
    val num: JsonElement? = null,
    val name: String = "",
    val series_id: Int = 0,
    val cover: String? = null,
    val plot: String? = null,
    val cast: String? = null,
    val director: String? = null,
    val genre: String? = null,
    val releaseDate: String? = null,
    val last_modified: String? = null,
    val rating: JsonElement? = null,
    val rating_5based: JsonElement? = null,
    val backdrop_path: List<String> = emptyList(),
    val youtube_trailer: String? = null,
    val episode_run_time: String? = null,
    val category_id: String? = null
) {
    /**
     * Both "4.5" and 4.5 give 4.5, and a missing or non-numeric value gives 0.0.
     */
    val rating5based: Double get() = rating_5based.toDoubleSafe()
}
