/*
 * Builds the shown series list: select and sort by category, drop series in locked adult
 * categories, match the query, then pass the result to SeriesFilterBlock on Dispatchers.Default.
 */
package unnamed

import com.velvavex.smarters.ui.series.SeriesViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

suspend fun CoroutineScope.seriesListLoader(
    state: SeriesUiState,
    seriesNames: Map<Int, String>,
    viewModel: SeriesViewModel
) {
    // IDs of adult categories that are to be hidden from the list
    val adultCategoryIds = if (!AdultFilter.hasParentalPin()) emptySet<String>() else {
        // A category is locked when it is adult and isPinCorrect does not accept it; without a
        // parental PIN the set is empty.
        state.categories
            .filter { AdultFilter.isAdultContent(it.category_name) }
            .filterNot { AdultFilter.isPinCorrect(it.category_id) }
            .map { it.category_id }
            .toSet()
    }

    val selectedCategory = state.selectedCategoryId
    val allSeries = state.allSeries

    val categoryFiltered = when (selectedCategory) {
        // '__recent__' keeps the first 60 after sorting, before adult filtering, so it may show
        // fewer.
        null -> allSeries.sortedWith(SelectorLambda(10))
        "__recent__" -> allSeries.sortedWith(SelectorLambda(10)).take(60)
        "__fav__" -> allSeries
            .filter { state.favoriteIds.contains(it.series_id) }
            .sortedWith(SelectorLambda(10))
        "__all__" -> allSeries.sortedWith(SelectorLambda(10))
        else -> allSeries
            .filter { it.category_id == selectedCategory }
            .sortedWith(SelectorLambda(10))
    }

    // Opening a locked category directly keeps its list whole; otherwise series in locked
    // categories are removed.
    val finalList = if (selectedCategory in adultCategoryIds)
        categoryFiltered
    else
        categoryFiltered.filter { it.category_id !in adultCategoryIds }

    val query = state.query
    val searchFiltered = if (query.isBlank()) {
        finalList
    } else {
        val normalizedQuery = TextNormalizer.normalize(query)
        // Case-sensitive match of the normalized query against the seriesNames entry, or against
        // the normalized name if that entry is absent.
        finalList.filter { series ->
            val subject = seriesNames[series.series_id]
                ?: TextNormalizer.normalize(series.name)
            subject.contains(normalizedQuery, false)
        }
    }

    withContext(Dispatchers.Default, SeriesFilterBlock(null, viewModel, searchFiltered))
}
