package unnamed

import androidx.compose.runtime.State

suspend fun stateSyncTask(holder: TargetAnimator, newValue: Any?, valueState: State<TransitionSpec>, onChanged: State<((Any?) -> Unit)?>) {
    val currentTargetValue = holder.targetState.value
    // When already targeting newValue, nothing restarts and onChanged is not called.
    if (newValue == currentTargetValue) {
        return
    }
    holder.animateTo(newValue, valueState.value)
    val current = onChanged.value
    if (current != null) {
        // Receives the value reached after animateTo returns.
        current.invoke(holder.currentValue())
    }
}
