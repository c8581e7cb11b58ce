/*
 * Only for an enabled target that has an interaction source, runs StreamRetryLoop in a child
 * scope, which returns only after all of its children finish.
 */
package unnamed

import kotlinx.coroutines.coroutineScope

suspend fun PressGestureHandler(
    pressPoint: PressState,
    pressOffset: Long,
    target: PressableNode,
) {
    if (!target.isEnabled) return
    target.interactionSource?.let { interactionSource ->
        coroutineScope {
            StreamRetryLoop(
                pressPoint,
                pressOffset,
                interactionSource,
                target
            )
        }
    }
}
