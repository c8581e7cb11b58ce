package com.velvavex.smarters.data.model

import kotlinx.serialization.Serializable

/**
 * The server_info block of the panel's sign-in reply; every key is optional.
 */
@Serializable
data class ServerInfo(
    val url: String? = null,
    val port: String? = null,
    val https_port: String? = null,
    val server_protocol: String? = null,
    val timezone: String? = null,
    val timestamp_now: Long? = null,
    val time_now: String? = null
)
