/*
 * Serializable movie details whose two parts fall back to null when missing.
 */
package com.velvavex.smarters.data.model

import kotlinx.serialization.Serializable

@Serializable
data class XtreamVodInfo(
    val info: VodInfo? = null,
    val movie_data: MovieData? = null
)
