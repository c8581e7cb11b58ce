/*
 * Builds the VOD list for the selected category, hides locked adult categories and applies the
 * search text. It then passes the result to the VOD view model on the main thread.
 */
package unnamed

import com.velvavex.smarters.data.model.XtreamCategory
import com.velvavex.smarters.data.model.XtreamVodStream
import com.velvavex.smarters.ui.vod.VodViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class VodFilterCoroutine(
    private val filterState: VodState,
    private val titleMap: Map<Int, String>,
    private val viewModel: VodViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val hasPin = AdultFilter.hasParentalPin()
        val id = filterState.categoryId
        val streams = filterState.streams

        // Locked categories are collected only when a parental PIN is set: adult-named categories
        // whose id fails isPinCorrect. With no PIN the set is empty.
        val adultCatIds: Set<String> = if (hasPin) {
            filterState.categories
                .filter { vodCategory: XtreamCategory -> AdultFilter.isAdultContent(vodCategory.category_name) }
                .filter { vodCategory: XtreamCategory -> !AdultFilter.isPinCorrect(vodCategory.category_id) }
                .map { vodCategory: XtreamCategory -> vodCategory.category_id }
                .toSet()
        } else emptySet()

        // Null and __all__ show every stream by name, __recent__ shows the first 60 by name, and
        // __fav__ shows only favorite ids. Any other id keeps just that category.
        var filtered: List<XtreamVodStream> = when {
            id == null        -> streams.sortedBy { vodStream: XtreamVodStream -> vodStream.name.lowercase() }
            id == "__recent__" -> streams.sortedBy { vodStream: XtreamVodStream -> vodStream.name.lowercase() }.take(60)
            id == "__fav__"     -> streams
                .filter { vodStream: XtreamVodStream -> vodStream.stream_id in filterState.favoriteIds }
                .sortedBy { vodStream: XtreamVodStream -> vodStream.name.lowercase() }
            id == "__all__" ->
                streams.sortedBy { vodStream: XtreamVodStream -> vodStream.name.lowercase() }
            else              -> streams
                .filter { vodStream: XtreamVodStream -> vodStream.category_id == id }
                .sortedBy { vodStream: XtreamVodStream -> vodStream.name.lowercase() }
        }
        // When the chosen category is itself locked, this step is skipped and its streams stay.
        if (id !in adultCatIds) filtered = filtered.filter { it.category_id !in adultCatIds }
        if (!filterState.query.isBlank()) {
            // The query is normalized like the titles. A blank query leaves the list unchanged.
            val q = TextNormalizer.normalize(filterState.query)
            filtered = filtered.filter { stream ->
                (titleMap[stream.stream_id] ?: TextNormalizer.normalize(stream.name)).contains(q)
            }
        }
        withContext(Dispatchers.Main) { viewModel.applyFilter(filtered) }
    }
}
