package unnamed

import androidx.compose.foundation.relocation.BringIntoViewRequesterImpl
import androidx.compose.ui.Modifier

/**
 * Modifier node that registers itself with its bring-into-view requester while attached.
 */
class BringIntoViewRequesterNode : Modifier.Node() {
    var requester: BringIntoViewRequesterImpl? = null

    override fun onAttach() {
        // Removing before adding keeps a reattached node from being registered twice.
        requester?.a?.remove(this)
        if (requester is BringIntoViewRequesterImpl) requester?.a?.add(this)
    }

    override fun onDetach() {
        // Deregisters on detach, so the requester holds no detached nodes.
        requester?.a?.remove(this)
    }

    override val shouldAutoInvalidate: Boolean = false
}
