package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf

class AnimatedNumberState(
    val owner: AnimationOwner,
    startValue: Number,
    endValue: Number,
    val animationSpec: ValueConverter,
    timing: AnimationTiming,
) : State<Any?> {
    var hasStarted = false
    var isRunning = false
    var startTimeNanos = 0L

    var startValue: Any? = startValue

    var endValue: Any? = endValue

    /**
     * value reads valueState, so composition readers recompose when it changes. animationJob
     * starts from the initial start and end values.
     */
    val valueState: MutableState<Any?> = mutableStateOf<Any?>(startValue)

    var animationJob: AnimationJob = AnimationJob(timing, animationSpec, this.startValue, this.endValue, null)

    override val value: Any?
        get() = valueState.value
}
