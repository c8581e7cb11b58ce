/*
 * Replaces a tracked press with a new one at the given offset: any earlier press is emitted as
 * cancelled and cleared before the new press is emitted and stored.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.foundation.interaction.MutableInteractionSource as InteractionEmitter
import androidx.compose.foundation.interaction.PressInteraction.Press as DrawScope2
import androidx.compose.foundation.interaction.PressInteraction.Cancel as ValueInteraction

private suspend fun swapState(valueState: MutableState<DrawScope2?>, time: Offset, scope: InteractionEmitter?) {
    val currentValue = valueState.value
    if (currentValue != null) {
        scope?.emit(ValueInteraction(currentValue))
        valueState.value = null
    }
    // With a null emitter, only the state changes.
    val newValue = DrawScope2(time)
    scope?.emit(newValue)
    valueState.value = newValue
}
