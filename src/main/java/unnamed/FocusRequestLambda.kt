/*
 * Waits 100 ms and then requests focus, but only when all five Boolean states read false; any true
 * state skips both steps. invoke forwards to run, so an instance can be passed wherever a suspend
 * block over a CoroutineScope is expected. Any Throwable from the delay or the focus request,
 * cancellation included, is caught and ignored.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay

class FocusRequestLambda(
    private val firstState: MutableState<Boolean>,
    private val secondState: MutableState<Boolean>,
    private val thirdState: MutableState<Boolean>,
    private val fourthState: MutableState<Boolean>,
    private val fifthState: MutableState<Boolean>,
    private val focusRequester: FocusRequester,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) = run()

    suspend fun run() {
        // The checks short-circuit, so states after the first true one are not read.
        if (readBooleanState(firstState) ||
            readBooleanState(secondState) ||
            readBooleanState(thirdState) ||
            readBooleanState(fourthState) ||
            readBooleanState(fifthState)
        ) return

        try {
            delay(100)
            focusRequester.requestFocus()
        } catch (_: Throwable) { /* no-op */ }
    }
}
