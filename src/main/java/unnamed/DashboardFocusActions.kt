package unnamed

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester

/** A continue-watching card took focus: remember its index as the row's focused card, no hover. */
class ItemFocusAction(
    private val index: Int,
    private val focusState: MutableState<Any?>,
    private val hoverState: MutableState<Any?>,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : () -> Unit {
    override fun invoke() {
        focusState.value = index
        hoverState.value = null
    }
}

/** D-pad up from a continue-watching card: focus moves to the row's header. */
class HeaderFocusAction(
    @Suppress("UNUSED_PARAMETER") scope: LazyItemScope,
    private val headerFocusRequester: FocusRequester,
) : () -> Unit {
    override fun invoke() {
        runCatching { headerFocusRequester.requestFocus() }
    }
}
