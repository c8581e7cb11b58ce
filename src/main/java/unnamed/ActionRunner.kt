/*
 * Emits one fixed interaction into an interaction source each time it runs as a suspending block,
 * ignoring the coroutine scope it receives.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.interaction.MutableInteractionSource as InteractionEmitter
import androidx.compose.foundation.interaction.Interaction as InteractionEvent

class ActionRunner(private val runner: InteractionEmitter, private val action: InteractionEvent) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        this.runner.emit(this.action)
    }
}
