/*
 * Passes this pointer-input scope to PointerGestures.runGestureScope with handlers wrapping the
 * click handler, pressed state and tap handler.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

suspend fun PointerInputScope.pointerInputCoroutine(
    pointerHandler: ChannelClickHandler,
    pressed: MutableState<Boolean>,
    tapHandler: TapHandler
) {
    PointerGestures.runGestureScope(
        this,
        FocusChangeHandler(pointerHandler, pressed, 0),
        IndexedCallbackLambda(2, tapHandler),
        5
    )
}
