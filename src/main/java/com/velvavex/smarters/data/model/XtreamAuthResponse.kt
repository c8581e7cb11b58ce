/*
 * Pairs user and server info from one JSON object; either defaults to null.
 */
package com.velvavex.smarters.data.model

import kotlinx.serialization.Serializable

@Serializable
data class XtreamAuthResponse(
    val user_info: UserInfo? = null,
    val server_info: ServerInfo? = null
)
