package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Desplaza con prioridad de entrada del usuario.
 */
fun ScrollOwner.userInputScroll(amount: Long): suspend CoroutineScope.() -> Unit = {
    scrollLogic.scroll(ScrollPriority.UserInput) {
        // The whole amount goes in one scrollBy call under UserInput priority.
        scrollBy(amount)
    }
}
