/*
 * Sets up tap handling for a pointer input scope and runs it through
 * CommonUtils.executeUndispatched. Every run builds a new PressLambda from the coroutine scope,
 * offset state and handler, a StateReader over stateRef, and a PressState for the scope, then
 * passes them to a TapGestureLambda.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope

class PointerInputLambda(
    private val scope: CoroutineScope,
    private val offsetState: MutableState<Any?>,
    private val handler: PressInteractionHandler,
    private val stateRef: State<Any?>,
) {
    suspend fun run(pointerScope: PointerInputScope) {
        val onPress = PressLambda(scope, offsetState, handler, null)
        val onTap = StateReader(stateRef, 4)
        val pressState = PressState(pointerScope)
        CommonUtils.executeUndispatched(
            TapGestureLambda(pointerScope, onPress, onTap, pressState, null)
        )
    }
}
