package unnamed

import com.velvavex.smarters.data.model.EpgListing

/**
 * One archived programme of the catch-up screen: its guide listing and its span in epoch ms.
 * isTrxPlayable: it began before the archive window, so only its later part is kept ("PARCIAL").
 */
data class CatchupItem(
    val listing: EpgListing,
    val startMs: Long,
    val endMs: Long,
    val isTrxPlayable: Boolean,
) {
    @JvmField val startMillis: Long = startMs
    val start: Long get() = startMs
    val end: Long get() = endMs
    val partial: Boolean get() = isTrxPlayable
}
