/*
 * Animates the draggable offset from its current value toward the position that the receiver maps
 * the collected value to.
 */
package unnamed

import androidx.compose.animation.core.animate

class FloatAnimationCollector(
    private val state: DraggableOffsetState,
    private val velocity: Float,
) : suspend (ScopeHolder, ScopeReceiver, Any?) -> Unit {
    override suspend fun invoke(scope: ScopeHolder, receiver: ScopeReceiver, value: Any?) {
        val target = receiver.positionOf(value)
        // A NaN target means the value has no position, so nothing animates.
        if (target.isNaN()) return
        val previous = OnScroll()
        val currentVal = state.offsetState.floatValue
        // A NaN offset is treated as 0 so the animation starts from a real number.
        val initialVal = if (currentVal.isNaN()) 0f else currentVal
        previous.value = initialVal
        // The holder, seeded with the start value, goes with the scope into the per-frame
        // callback.
        val action = ComposableLambdaAdapter(scope, previous, 0)
        animate(
            initialVal,
            target,
            velocity,
            state.animationSpec,
            action
        )
    }
}
