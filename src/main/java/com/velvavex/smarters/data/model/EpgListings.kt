package com.velvavex.smarters.data.model

import kotlinx.serialization.Serializable

/**
 * The panel's EPG reply (short EPG and simple data table); a reply without the key is empty.
 */
@Serializable
data class EpgListings(
    val epg_listings: List<EpgListing> = emptyList()
)

/**
 * One programme. title and description are Base64 text; start/end are "yyyy-MM-dd HH:mm:ss" and
 * start_timestamp/stop_timestamp epoch seconds, all as the panel sends them.
 */
@Serializable
data class EpgListing(
    val title: String = "",
    val description: String? = null,
    val start: String? = null,
    val end: String? = null,
    val start_timestamp: String? = null,
    val stop_timestamp: String? = null
)
