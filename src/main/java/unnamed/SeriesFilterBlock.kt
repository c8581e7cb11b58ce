/*
 * A suspend block, run inside a coroutine scope, that puts a precomputed filtered list into the
 * series view model's state. update retries its copy until the swap succeeds, so writes made at
 * the same time to other fields of the state are not lost; only the series list changes.
 */
package unnamed

import com.velvavex.smarters.data.model.XtreamSeries
import com.velvavex.smarters.ui.series.SeriesViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/** Publishes a filtered series list into the view model's state. */
class SeriesFilterBlock(
    private val completion: Any?,
    private val viewModel: SeriesViewModel,
    private val filtered: List<XtreamSeries>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel._ui.update { it.copy(series = filtered) }
    }
}
