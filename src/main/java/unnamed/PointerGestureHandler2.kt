/*
 * Runs a PointerEventLoop built from handler inside an awaitPointerEventScope block.
 */
package unnamed

import androidx.compose.ui.input.pointer.PointerInputScope

internal suspend fun PointerInputScope.awaitPointerEvents(handler: Function1<Any?, Any?>) {
    awaitPointerEventScope { with(PointerEventLoop { handler(it) }) { run() } }
}
