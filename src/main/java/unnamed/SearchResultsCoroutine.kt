/*
 * Searches the live, VOD and series lists and passes the three result lists to the search view
 * model. An item matches when its category is not hidden and its title contains the query.
 */
package unnamed

import com.velvavex.smarters.data.model.XtreamLiveStream
import com.velvavex.smarters.data.model.XtreamSeries
import com.velvavex.smarters.data.model.XtreamVodStream
import com.velvavex.smarters.ui.search.SearchViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SearchResultsCoroutine(
    private val liveStreams: List<XtreamLiveStream>,
    private val vodStreams: List<XtreamVodStream>,
    private val seriesStreams: List<XtreamSeries>,
    private val hiddenLiveCategoryIds: Set<String>,
    private val liveTitleMap: Map<Int, String>,
    private val query: String,
    private val hiddenVodCategoryIds: Set<String>,
    private val vodTitleMap: Map<Int, String>,
    private val hiddenSeriesCategoryIds: Set<String>,
    private val seriesTitleMap: Map<Int, String>,
    private val viewModel: SearchViewModel,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Titles come from the id-keyed map when present, otherwise from the normalized name. The
     * query is used as given, so an empty query matches every visible item up to the cap.
     */
    override suspend operator fun invoke(scope: CoroutineScope) {
        // Drop hidden categories and non-matching titles, keeping at most 50 results per type.
        val liveResults = liveStreams.asSequence()
            .filter { it.category_id !in hiddenLiveCategoryIds }
            .filter { (liveTitleMap[it.stream_id] ?: TextNormalizer.normalize(it.name)).contains(query) }
            .take(50)
            .toList()

        // VOD and series matches are sorted by lowercased name before the cap, so the first 50
        // alphabetically are kept; live results keep list order.
        val vodResults = vodStreams.asSequence()
            .filter { it.category_id !in hiddenVodCategoryIds }
            .filter { (vodTitleMap[it.stream_id] ?: TextNormalizer.normalize(it.name)).contains(query) }
            .sortedBy { it.name.lowercase() }
            .take(50)
            .toList()

        val seriesResults = seriesStreams.asSequence()
            .filter { it.category_id !in hiddenSeriesCategoryIds }
            .filter { (seriesTitleMap[it.series_id] ?: TextNormalizer.normalize(it.name)).contains(query) }
            .sortedBy { it.name.lowercase() }
            .take(50)
            .toList()

        // Hand the results to the view model on the main thread.
        withContext(Dispatchers.Main) {
            // The filtering above runs on whichever dispatcher invoked this coroutine.
            viewModel.deliver(liveResults, vodResults, seriesResults)
        }
    }
}
