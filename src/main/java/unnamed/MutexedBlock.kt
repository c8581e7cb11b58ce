/*
 * Passes a LockedBlock wrapping block to CommonUtils.executeUndispatched while holding mutex;
 * finally unlocks it even when that call throws.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlin.coroutines.Continuation

suspend fun CoroutineScope.mutexedBlock(
    mutex: Mutex,
    block: Function2<CoroutineScope, Continuation<Unit>, Any?>
) {
    mutex.lock()

    try {
        CommonUtils.executeUndispatched(LockedBlock(block, null))
    } finally {
        mutex.unlock()
    }
}
