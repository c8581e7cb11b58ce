/*
 * Serializable series details whose fields fall back to empty lists, an empty map or null when
 * absent.
 */
package com.velvavex.smarters.data.model

import kotlinx.serialization.Serializable

@Serializable
data class XtreamSeriesInfo(
    val seasons: List<Season> = emptyList(),
    val info: XtreamSeries? = null,
    val episodes: Map<String, List<Episode>> = emptyMap()
)
