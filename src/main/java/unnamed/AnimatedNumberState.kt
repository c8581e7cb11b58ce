/*
 * Holds one animated value for an InfiniteTransition owner: a TargetBasedAnimation from start to
 * end, built with the given converter and timing, plus a Compose state that exposes the current
 * value. The running flags and start time begin cleared, and readers of value are notified through
 * valueState.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.animation.core.InfiniteTransition as AnimationOwner
import androidx.compose.animation.core.TwoWayConverter as ValueConverter
import androidx.compose.animation.core.AnimationSpec as AnimationTiming
import androidx.compose.animation.core.TargetBasedAnimation as AnimationJob
import androidx.compose.animation.core.AnimationVector

class AnimatedNumberState(
    val owner: AnimationOwner,
    startValue: Number,
    endValue: Number,
    val animationSpec: ValueConverter<Any?, AnimationVector>,
    timing: AnimationTiming<Any?>,
) : State<Any?> {
    var hasStarted = false
    var isRunning = false
    var startTimeNanos = 0L

    var startValue: Any? = startValue

    var endValue: Any? = endValue

    val valueState: MutableState<Any?> = mutableStateOf<Any?>(startValue)

    /**
     * Built once from the constructor values; reassigning startValue or endValue alone leaves this
     * job unchanged.
     */
    var animationJob: AnimationJob<Any?, AnimationVector> = AnimationJob(timing, animationSpec, this.startValue, this.endValue, initialVelocityVector = null)

    override val value: Any?
        get() = valueState.value
}
