package unnamed

import androidx.compose.runtime.MutableState

private suspend fun swapState(valueState: MutableState<DrawScope2?>, time: Long, scope: InteractionEmitter?) {
    val currentValue = valueState.value
    // The old value is emitted and cleared before the new one replaces it.
    if (currentValue != null) {
        scope?.emit(ValueInteraction(currentValue))
        valueState.value = null
    }
    val newValue = DrawScope2(time)
    scope?.emit(newValue)
    valueState.value = newValue
}
