/*
 * Invokes handler on every tap that is detected in this pointer input scope.
 */
package unnamed

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

internal suspend fun PointerInputScope.tapHandler(handler: () -> Unit) {
    detectTapGestures(onTap = { handler() })
}
