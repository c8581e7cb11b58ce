package unnamed

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager

/**
 * On destroy, hands the input method manager to [ImmFieldAccessor] when its focused view
 * is no longer attached to a window.
 */
class InputMethodCleaner(activity: HostActivity) : StateChangeListener {
    val activity: Activity = activity

    override fun onStateChanged(source: HostLifecycleOwner, p: LifecycleEvent) {
        if (p != LifecycleEvent.ON_DESTROY) return
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val holder = accessor.value as ImmFieldAccessor
        // A null lock, a null focused view or a still-attached view each end the handler without
        // further calls.
        val lock = holder.lockFor(imm) ?: return
        // The focused view is read and checked under the manager's lock, so it cannot change
        // between the two steps.
        val finished = synchronized(lock) {
            val view = holder.focusedViewFor(imm) ?: return
            if (view.isAttachedToWindow) return
            holder.isActiveFor(imm)
        }
        if (finished) {
            imm.isActive
        }
    }

    companion object {
        @JvmField
        val accessor: Lazy<Any?> = lazy(SharedLambdas.immFieldAccessor)
    }
}
