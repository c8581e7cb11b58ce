/*
 * Drives one animation step toward a requested value through an ActionSource and ActionJob. When
 * the value differs from the source state, it cancels the running step, resets progress and
 * records the new target, start and current value. It then reads the pending target under the
 * source mutex and, if that still differs, waits a frame and runs pending frames. If the target
 * state still isn't the value and progress is below 1, it builds or reconfigures an animation
 * runner, carrying over velocity. Finally it runs frames, commits the value, finishes and resets
 * progress.
 */
package unnamed

import androidx.compose.runtime.withFrameNanos

internal suspend fun animateColor(
    source: ActionSource,
    owner: ActionOwner?,
    job: ActionJob,
    value: Any,
) {
    // Reset the running state when the target changes
    val currentValue = source.state.value
    if (value != currentValue) {
        source.cancelRun()
        source.setProgress(0f)
        job.setTarget(value)
        job.setStart(0L)
        source.setCurrent(currentValue)
        source.state.value = value
    }
    // The finally block unlocks the mutex even if reading pendingTarget throws.
    source.mutex.lock(null)
    val pendingTarget = try {
        source.pendingTarget
    } finally {
        source.mutex.unlock(null)
    }
    if (value != pendingTarget) {
        // Long.MIN_VALUE in lastFrameNanos means no frame has been seen yet, so the first wait
        // goes through withFrameNanos with the frame callback instead of awaitFrame.
        if (source.lastFrameNanos == Long.MIN_VALUE) {
            withFrameNanos(source.frameCallback)
        } else {
            source.awaitFrame()
        }
        source.runPendingFrames()
    }
    if (source.targetState.value == value) {
        return
    }
    val progress = source.progress
    if (progress.floatValue < 1f) {
        val animator = source.animationRunner
        val animationSpec = owner?.animationSpec
        // The runner is reconfigured only when none exists or the owner's spec differs from the
        // one it holds; otherwise the current runner keeps going unchanged.
        if (animator == null || animationSpec != animator.animationSpec) {
            val previousSpec = animator?.animationSpec
            var initialVelocity = ActionSource.DefaultVelocity
            if (animator != null && previousSpec != null) {
                initialVelocity = previousSpec.velocityAt(
                    animator.elapsedMillis,
                    animator.start,
                    ActionSource.TargetVector,
                    animator.initialVelocity ?: initialVelocity
                ) as Vector1D
            } else if (animator != null && animator.elapsedMillis != 0L) {
                val lastDuration = animator.durationMillis
                // A last duration of Long.MIN_VALUE falls back to source.durationNanos; dividing
                // by 1E9 gives seconds, so 500_000_000 becomes 0.5 and a velocity of 2.
                val seconds = (if (lastDuration == Long.MIN_VALUE) source.durationNanos else lastDuration) / 1E9f
                // The negated test also rejects NaN, so zero, negative or NaN seconds keep the
                // default velocity.
                if (!(seconds <= 0f)) {
                    initialVelocity = Vector1D(1f / seconds)
                }
            }
            val runner = animator ?: AnimationRunnerState()
            with(runner) {
                this.animationSpec = animationSpec
                isComplete = false
                this.value = progress.floatValue
                start.reset(progress.floatValue, 0)
                durationMillis = source.durationNanos
                elapsedMillis = 0L
                this.initialVelocity = initialVelocity
                remainingDuration = if (animationSpec != null) {
                    animationSpec.durationNanos(start, ActionSource.TargetVector, initialVelocity)
                } else {
                    // Without a spec, remaining time scales with the unfinished fraction: progress
                    // 0.25 and duration 400 give 0.75 × 400 = 300 before rounding.
                    CoroutineUtils.roundToLong((1.0 - progress.floatValue) * durationMillis)
                }
            }
            source.animationRunner = runner
        }
    }
    source.runWithFrames()
    source.setCurrent(value)
    source.finish()
    source.setProgress(0f)
}
