/*
 * Collects small lambdas used by lazy lists and series screens: index-to-key and content-type
 * functions over an item list, a season header row, and a lifecycle observer. ObserverDisposer
 * removes an observer from the owner it was given, so a DisposableEffect can pair the two.
 */
package unnamed

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.velvavex.smarters.ui.series.SeriesViewModel

/** contentType of `LazyListScope.items(list, ...)` left at its default: no type for any row (the id only told R8's copies apart). */
class ContentTypeLambda(private val items: List<*>, @Suppress("UNUSED_PARAMETER") id: Int) : (Int) -> Any? {
    /**
     * Returns null for every index; the list is kept but never read.
     */
    override fun invoke(index: Int): Any? = null
}

/** key of `LazyListScope.items(list, key = keyFn)`: the key of the row's item. */
class KeyLambda(@Suppress("UNUSED_PARAMETER") id: Int, private val keyFn: (Any?) -> Any, private val items: List<*>) : (Int) -> Any {
    /**
     * The index must be within items. The item is looked up at call time, so the list must match
     * the one being drawn.
     */
    override fun invoke(index: Int): Any = keyFn(items[index])
}

/** Header row of one season in a downloaded series' episode list (drawn by SeasonHeader). */
@Composable
fun SeasonHeaderRow(season: Int) {
    // The number is shown as given, so season 2 reads Temporada 2.
    Text(
        "Temporada $season",
        modifier = Modifier.padding(horizontal = 4.dp, vertical = 8.dp),
        color = ColorPalette.accent,
        fontSize = 13.sp,
        fontWeight = FontWeight.Bold
    )
}

/** Series detail (kind 2): back on screen (ON_RESUME), the shown series' watch progress is read again. */
class ViewModelLifecycleObserver(
    private val vm: SeriesViewModel,
    private val uiState: State<SeriesUiState>,
    private val kind: Int,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Any other kind ignores all events, and with no selected series nothing is refreshed.
        if (kind == 2 && event == Lifecycle.Event.ON_RESUME) {
            uiState.value.selectedSeries?.let { vm.refreshWatchHistory(it) }
        }
    }
}

/** A DisposableEffect's result: takes the observer it added off the owner's lifecycle. */
class ObserverDisposer(
    private val owner: LifecycleOwner,
    private val observer: Any,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : DisposableEffectResult {
    override fun dispose() {
        // The observer must be a LifecycleObserver, or the cast throws.
        owner.lifecycle.removeObserver(observer as LifecycleObserver)
    }
}

/** key of `LazyListScope.items(list, key = keyFn)` as R8 built it for other lists: the key of the row's item. */
class ContentTypeFactory(private val keyFn: (Any?) -> Any, private val items: List<*>, @Suppress("UNUSED_PARAMETER") id: Int) : (Int) -> Any {
    /**
     * Same lookup as KeyLambda, with the constructor arguments in a different order.
     */
    override fun invoke(index: Int): Any = keyFn(items[index])
}
