/*
 * Defines an empty marker type for a search input and one shared Unspecified instance, compared by
 * identity since the class has no fields or equals, plus short aliases for flows and callbacks
 * over it.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/** A source of search input; [SearchSourceDefaults.Unspecified] stands for "none chosen". */
class SearchSource

object SearchSourceDefaults {
    val Unspecified = SearchSource()
}

// Library types under the names FlowCollectCoroutine.kt reads them by (Kotlin only).
typealias StateFlowHolder = StateFlow<SearchSource>
typealias InputCollector = suspend (SearchSource) -> Unit
typealias FlowCollector2 = FlowCollector<SearchSource>
