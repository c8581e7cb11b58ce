/*
 * Serializable live-stream record where only stream_id must be present; loosely typed fields stay
 * raw JSON elements, and getters turn two of them into Ints.
 */
package com.velvavex.smarters.data.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement as IntWrapper

@Serializable
data class XtreamLiveStream(
    val num: IntWrapper? = null,
    val name: String = "",
    val stream_type: String? = null,
    val stream_id: Int,
    val stream_icon: String? = null,
    val epg_channel_id: String? = null,
    val added: String? = null,
    val category_id: String? = null,
    val custom_sid: IntWrapper? = null,
    val tv_archive: IntWrapper? = null,
    val direct_source: String? = null,
    val tv_archive_duration: IntWrapper? = null,
) {
    /**
     * Recomputed via toIntSafe on every read; it has no backing field, so it is never serialized.
     */
    val tvArchive: Int get() = tv_archive.toIntSafe()
    val tvArchiveDuration: Int get() = tv_archive_duration.toIntSafe()
}
