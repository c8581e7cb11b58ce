/*
 * Serializable category record in which parent_id stays a raw JSON element and is null when the
 * key is absent.
 */
package com.velvavex.smarters.data.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement as IntWrapper

@Serializable
data class XtreamCategory(
    val category_id: String,
    val category_name: String,
    val parent_id: IntWrapper? = null,
)
