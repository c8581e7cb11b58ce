/*
 * Re-exposes the adult-filter PIN flow, typed as nullable strings, for screens to collect.
 */
package unnamed

import kotlinx.coroutines.flow.StateFlow

/** App-wide flows that screens follow; `source` is the parental unlock state (unlocked category id or null). */
object FlowRegistry {
    val source = Source

    object Source {
        /**
         * The cast is unchecked, so the flow's values must be strings or null.
         */
        @Suppress("UNCHECKED_CAST")
        val flow: StateFlow<String?> get() = AdultFilter.pinFlow as StateFlow<String?>
    }
}
