/*
 * Emits the given interaction into the source so that its collectors observe it.
 */
package unnamed

import androidx.compose.foundation.interaction.MutableInteractionSource as ActionHandler
import androidx.compose.foundation.interaction.Interaction as Action

internal suspend fun runAction(source: ActionHandler, action: Action) {
    source.emit(action)
}
