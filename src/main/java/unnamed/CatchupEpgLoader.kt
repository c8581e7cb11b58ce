/*
 * Fetches a stream's EPG listings on the IO dispatcher, keeps programmes that overlap a window
 * ending at now plus the view model's window offset, flags those that began before the time-shift
 * start, and replaces the UI list sorted by start time.
 */
package unnamed

import com.velvavex.smarters.data.local.ProfileEntity
import com.velvavex.smarters.data.model.EpgListings
import com.velvavex.smarters.data.model.XtreamLiveStream
import com.velvavex.smarters.ui.catchup.CatchupViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.update

/**
 * Loads the EPG listings of a stream and publishes the programmes that fall
 * inside the catch-up window to the view model's UI state.
 */
class CatchupEpgLoader(
    private val model: CatchupViewModel,
    private val timeShift: RewindWindow?,
    private val profile: ProfileEntity,
    private val stream: XtreamLiveStream,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = load()

    suspend fun load() {
        // Any fetch failure becomes empty listings, so the list is cleared and the loading flag
        // still drops.
        val ep = runCatching {
            withContext(Dispatchers.IO) {
                model.repo.getEpgListings(profile, stream.stream_id)
            }
        }.getOrElse { EpgListings() }

        val nowMs    = System.currentTimeMillis() + model.catchup.windowMillis
        // With 30 minutes of time shift, trxStart is nowMs minus 1,800,000 ms; with no time shift
        // it equals nowMs, so only programmes spanning nowMs survive.
        val trxStart = nowMs - (timeShift?.minutes ?: 0) * 60_000L

        val items = ep.epg_listings.mapNotNull { listing ->
            val s = TimeFormatter.parse(listing.start)
            val e = TimeFormatter.parse(listing.end)
            // Drops unparsed starts, zero or negative lengths, and programmes lying wholly outside
            // trxStart to nowMs.
            if (s <= 0L || e <= s || e <= trxStart || s >= nowMs) return@mapNotNull null
            CatchupItem(listing, s, e, isTrxPlayable = s < trxStart)
        }.sortedBy { it.startMs }

        model._ui.update { it.copy(epgItems = items, loadingPrograms = false) }
    }
}
