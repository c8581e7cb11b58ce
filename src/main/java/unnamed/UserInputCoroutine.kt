/*
 * Dispatches a user-input event carrying the stored velocity to the controller's state; the scope
 * argument is unused.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class UserInputCoroutine(
    private val controller: FlingOwner,
    private val velocity: Long,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        controller.state.dispatch(InputSource.UserInput, UserInputEvent(velocity, null))
    }
}
