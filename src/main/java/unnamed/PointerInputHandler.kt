/*
 * Suspends in awaitPointerGestures with a DetectorLambda built from the node and null.
 */
package unnamed

import androidx.compose.ui.input.pointer.PointerInputScope

suspend fun PointerInputScope.pointerInputHandler(pointerInputNode: FocusAwarePointerNode) {
    awaitPointerGestures(DetectorLambda(pointerInputNode, null))
}
