package unnamed

import androidx.compose.runtime.State
import com.velvavex.smarters.ui.catchup.CatchupViewModel

/** Click on a catch-up programme row: plays it through the screen's play callback. */
class CatchupItemLambda(
    private val viewModel: CatchupViewModel,
    private val item: CatchupItem,
    private val onPlay: Function3<*, *, *, *>,
    private val state: State<*>,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        viewModel.play(item) { url -> (onPlay as Function3<Any?, Any?, Any?, Any?>).invoke(url, item, state) }
    }
}
