package unnamed

import com.velvavex.smarters.ui.search.SearchViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

// Vuelca cada valor del flujo compartido en el SearchViewModel; la recogida no termina nunca.
suspend fun SearchViewModelCoroutine(model: SearchViewModel): Nothing {
    // Returns Nothing, so it ends only by cancellation or exception.
    FlowRegistry.source.flow.collect(SearchFlowCollector(model, 1))
}

/** The collection above, launched from SearchViewModel's constructor. */
class SearchViewModelCoroutine(
    private val model: SearchViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        SearchViewModelCoroutine(model)
    }
}
