package com.velvavex.smarters.data.model

import kotlinx.serialization.Serializable

/**
 * The user_info block of the panel's sign-in reply. auth is 1 when the credentials are accepted;
 * a missing key decodes as 0 (rejected). The other fields are copied onto the profile as text.
 */
@Serializable
data class UserInfo(
    val auth: Int = 0,
    val status: String? = null,
    val exp_date: String? = null,
    val max_connections: String? = null,
    val active_cons: String? = null
)
