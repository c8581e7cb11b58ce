package unnamed

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.dp

import kotlinx.coroutines.coroutineScope

internal suspend fun PointerInputScope.detectPointerGestures(listener: SelectionGestureListener) {
    coroutineScope {
        detectDragGestures(
            onDragStart = { offset -> listener.getItemByCoords(offset)?.let { listener.doDragStartSelection(it) } },
            onDrag = { change, _ ->
                val distanceTop = 48.dp.toPx()
                val maxScroll = listener.getViewHeight().toFloat()

                val scrollAmount = when { //La velocidad del scroll aumenta en función de qué tan profundo se arrastre el dedo
                    // Within 48 dp of the top, speed equals negated depth into the band, capped at view
                    // height. At 3x density, 48 dp is 144 px, so y = 44 gives -100.
                    change.position.y < distanceTop -> -(distanceTop - change.position.y).coerceAtMost(maxScroll)

                    // The bottom band mirrors the top, measured from maxScroll minus 48 dp.
                    change.position.y > maxScroll - distanceTop -> (change.position.y - (maxScroll - distanceTop)).coerceAtMost(maxScroll)
                    else -> 0f
                }
                listener.setAutoScrollSpeed(scrollAmount)

                listener.getItemByCoords(change.position)?.let { listener.doDragSelection(it) }
            },
            onDragEnd = { listener.setAutoScrollSpeed(0f) },
            onDragCancel = { listener.setAutoScrollSpeed(0f) }
        )
    }
}
