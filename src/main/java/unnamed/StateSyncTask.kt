/*
 * Animates `holder` toward `newValue` with the current spec, unless `newValue` already equals the
 * target. After the animation finishes, it passes the final value to the callback in `onChanged`,
 * if one is set.
 */
package unnamed

import androidx.compose.runtime.State
import androidx.compose.animation.core.Animatable as TargetAnimator
import androidx.compose.animation.core.AnimationSpec as TransitionSpec

suspend fun stateSyncTask(holder: TargetAnimator<Any?, *>, newValue: Any?, valueState: State<TransitionSpec<Any?>>, onChanged: State<((Any?) -> Unit)?>) {
    val currentTargetValue = holder.targetValue
    if (newValue == currentTargetValue) {
        return
    }
    holder.animateTo(newValue, valueState.value)
    val current = onChanged.value
    if (current != null) {
        current.invoke(holder.value)
    }
}
