/*
 * Drives the search view model through coroutine jobs and a flow collector that read and write its
 * fields directly. The loader fills the three catalogues in turn. The debounce job filters after
 * typing pauses. The rebuild job recomputes blocked adult categories whenever the parental unlock
 * state changes. A failed repository call becomes an empty list, so one unreachable catalogue does
 * not stop the rest.
 */
package unnamed

import com.velvavex.smarters.ui.search.SearchViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.update
import kotlin.coroutines.Continuation

/** Loads the three catalogues (live, movies, series) with their normalized titles; each bumps loadedCount. */
class LoadSourcesJob(
    private val vm: SearchViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // With no active profile the job returns at once, and loadedCount is not raised.
        val profile = vm.repo.getActiveProfile() ?: return
        // A failed fetch still counts as loaded, because an empty list is stored and the count is
        // bumped.
        val live = runCatching { vm.repo.getLiveStreams(profile) }.getOrDefault(emptyList())
        vm.allLive = live
        // If two streams share a stream_id, the later one's normalized name is kept.
        vm.liveNormCache = live.associate { it.stream_id to TextNormalizer.normalize(it.name) }
        // update retries its copy until the write lands, so increments from the vod and series
        // loaders are not lost.
        vm._ui.update { it.copy(loadedCount = it.loadedCount + 1) }
        loadSearchVod(vm, profile)
        vm.loadSearchSeries(profile)
    }
}

/** Runs the search 300 ms after the last change of the typed query. */
class SearchStartupJob(
    private val vm: SearchViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    @OptIn(FlowPreview::class)
    override suspend fun invoke(scope: CoroutineScope) {
        // Typing a, ab and abc 100 ms apart runs applyFilters only once, 300 ms after abc.
        vm._queryFlow.debounce(300).collect { vm.applyFilters() }
    }
}

/** With a PIN set: the adult categories not unlocked, per catalogue; then the results are filtered again. */
class RebuildBlockedCategoriesJob(
    private val vm: SearchViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val profile = vm.repo.getActiveProfile() ?: return
        val live = runCatching { vm.repo.getLiveCategories(profile) }.getOrDefault(emptyList())
        val vod = runCatching { vm.repo.getVodCategories(profile) }.getOrDefault(emptyList())
        val series = runCatching { vm.repo.getSeriesCategories(profile) }.getOrDefault(emptyList())
        // A category is blocked only when its name reads as adult and its id has not been unlocked
        // with the PIN; an adult category that is unlocked stays visible.
        vm.blockedLiveCategories = blocked(live.map { it.category_id to it.category_name })
        vm.blockedVodCategories = blocked(vod.map { it.category_id to it.category_name })
        vm.blockedSeriesCategories = blocked(series.map { it.category_id to it.category_name })
        // Filters again, so results from newly blocked or newly unlocked categories appear or
        // vanish at once.
        vm.applyFilters()
    }

    private fun blocked(categories: List<Pair<String, String>>): Set<String> =
        categories.filter { (id, name) -> AdultFilter.isAdultContent(name) && !AdultFilter.isPinCorrect(id) }
            .mapTo(HashSet()) { it.first }
}

/** Hands each value of a shared flow to the search view model; kind 1: the parental unlock state changed. */
class SearchFlowCollector(private val model: SearchViewModel, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            // Only kind 1 reacts; for any other kind the value is dropped.
            1 -> {
                model.rebuildBlockedCategories()
                model.applyFilters()
            }
        }
    }
}
