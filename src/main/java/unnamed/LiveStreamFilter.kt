package unnamed

import com.velvavex.smarters.ui.live.LiveViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Filters live channels by category, content rules and search query, then
 * pushes the result to [viewModel.updateLiveStreams] on the Main dispatcher.
 */
suspend fun liveStreamFilter(
    filters: ChannelState,
    streamNames: Map<Int, String>,
    viewModel: LiveViewModel
) {
    // Only categories that are adult and not unlocked by a correct PIN are hidden; with no
    // parental PIN set, nothing is hidden.
    val hiddenCatIds = if (AdultFilter.hasParentalPin()) {
        filters.categories
            .filter { AdultFilter.isAdultContent(it.category_name) && !AdultFilter.isPinCorrect(it.category_id) }
            .map { it.category_id }
            .toSet()
    } else emptySet()

    val isAll = filters.selectedCategory == "__all__"

    // 1. Category / favourites; no selected category keeps every stream
    var result = filters.streams.filter {
        when {
            isAll || filters.selectedCategory == null -> true
            // Favourites match on stream id rather than category, so they can span several
            // categories.
            filters.selectedCategory == "__fav__" -> filters.favoriteIds.contains(it.stream_id)
            else -> it.category_id == filters.selectedCategory
        }
    }

    // 2. Exclude locked adult channels unless one of them is the selected category
    if (!hiddenCatIds.contains(filters.selectedCategory)) {
        result = result.filter { it.category_id !in hiddenCatIds }
    }

    // 3. Search filter
    val query = filters.searchQuery
    if (!query.isBlank()) {
        val normalizedQuery = TextNormalizer.normalize(query)
        // Names from streamNames are used as given and assumed already normalized; otherwise
        // stream.name is normalized here, so both sides compare in the same form.
        result = result.filter { stream ->
            val name = streamNames[stream.stream_id] ?: TextNormalizer.normalize(stream.name)
            // The match is case-sensitive, so any case folding must come from TextNormalizer.
            name.contains(normalizedQuery, false)
        }
    }

    // 4. Push to update pipeline on Main dispatcher
    withContext(Dispatchers.Main) {
        // The view model update runs on the Main dispatcher.
        viewModel.updateLiveStreams(result)
    }
}
