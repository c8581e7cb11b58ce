/*
 * Packs x and y into one Offset, passed along with scrollState to a.a.
 */
package unnamed

import androidx.compose.ui.geometry.Offset

internal suspend fun OffsetScroller.scrollByOffset(x: Float, y: Float) {
    androidx.compose.foundation.gestures.a.a(scrollState, Offset(x, y))
}
