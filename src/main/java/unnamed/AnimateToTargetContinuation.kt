/*
 * Moves a source toward a layout target. A changed target is wrapped in a ScopedActionRunner and
 * handed to the owner with the current runner. An unchanged target plays a tween from current
 * progress down to 0, applying each frame through applyFrame.
 */
package unnamed

import androidx.compose.animation.core.tween
import kotlinx.coroutines.CoroutineScope

internal suspend fun animateToTarget(
    scope: CoroutineScope,
    source: ActionSource,
    value: LayoutContext,
    job: ActionJob,
) {
    if (source.targetState.value != value) {
        // Hand the new target to the current runner, if there is one
        source.runner?.let { r ->
            val ra =
                ScopedActionRunner(
                    null,
                    null,
                    source,
                    r,
                    value,
                )
            source.owner.runAction(ra)
        }
    } else {
        // The duration divided by 1_000_000, times progress, gives the tween length: 300_000_000
        // at progress 0.5 gives 150.
        val damping = job.duration.value / 1_000_000
        val progress = source.progress.floatValue
        val duration = (source.progress.floatValue * damping).toInt()
        val spec =
            tween<Float>(
                durationMillis = duration,
            )
        AnimationRunner.animateTo(progress, 0f, 0f, spec) { frameValue, _ ->
            source.applyFrame(scope, value, frameValue)
        }
    }
}
