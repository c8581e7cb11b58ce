package unnamed

import com.velvavex.smarters.ui.search.SearchViewModel

// Vuelca cada valor del flujo compartido en el SearchViewModel; la recogida no termina nunca.
suspend fun SearchViewModelCoroutine(model: SearchViewModel): Nothing {
    // Returns Nothing, so it ends only by cancellation or exception.
    FlowRegistry.source.flow.collect(SearchFlowCollector(model, 1))
}
