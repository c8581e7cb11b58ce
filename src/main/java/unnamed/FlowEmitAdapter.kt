/*
 * Implements three flow collectors in one FlowCollector class, with caseId choosing the body and
 * captured holding its target.
 */
package unnamed

import android.os.Build
import android.view.View
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.FlowCollector

// Several flow collectors share this class; caseId selects the body.
class FlowEmitAdapter(val captured: Any?, val caseId: Int) : FlowCollector<Any?> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (caseId) {
            0 -> {
                var host = captured as ViewController
                // Below API 34 the emission is ignored, and this branch never reads the emitted
                // value.
                if (Build.VERSION.SDK_INT >= 34) {
                    Api34Impl.INSTANCE.update(host.resolveTarget(), host.view as View)
                }
            }
            1 -> {
                var res = value as InteractionEvent
                var loggerList = captured as SnapshotStateList<Any?>
                // Keeps only ongoing interactions: each start event is added, and its matching end
                // or cancel removes the stored start. Other event types leave the list unchanged.
                when (res) {
                    is HoverEnter -> loggerList.add(res)
                    is HoverExit -> loggerList.remove(res.enter)
                    is FocusGained -> loggerList.add(res)
                    is FocusLost -> loggerList.remove(res.focus)
                    is PressStart -> loggerList.add(res)
                    is PressRelease -> loggerList.remove(res.press)
                    is PressCancel -> loggerList.remove(res.press)
                }
            }
            else -> {
                var collector = captured as FlowStateImpl
                // The return value of emitValue decides suspension: if it returns
                // COROUTINE_SUSPENDED, this emit suspends until the continuation is resumed;
                // otherwise it completes at once.
                var target = collector.delegate

                // Null values are replaced by a marker object before being forwarded.
                suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                    target.emitValue(continuation, value ?: RuntimeHelpers.NULL_MARKER)
                }
            }
        }
    }
}
