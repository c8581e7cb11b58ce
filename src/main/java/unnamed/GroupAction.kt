/*
 * Selects a downloaded series' group by writing it into a state.
 */
package unnamed

import androidx.compose.runtime.MutableState

/**
 * A downloaded series' row in the downloads list: its card click (variant 0, open its episodes) and
 * its long click (variant 1, its actions) each select the group into their own state.
 */
class GroupAction(
    private val group: ErrorState,
    private val state: MutableState<Any?>,
    @Suppress("UNUSED_PARAMETER") variant: Int,
) : () -> Unit {
    /**
     * The variant is not kept, so both clicks run this same write; only the target state differs.
     */
    override fun invoke() {
        state.value = group
    }
}
