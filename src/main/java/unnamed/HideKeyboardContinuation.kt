package unnamed

import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.delay

/**
 * Oculta el teclado virtual tras un pequeño delay.
 *
 * @param keyboardController Controlador de software keyboard
 * @param onHidden Callback a ejecutar después de ocultar el teclado
 */
suspend fun hideKeyboard(keyboardController: SoftwareKeyboardController?, onHidden: (() -> Unit)?) {
    // The 80 ms wait always comes before the hide call.
    delay(80)
    // If hide throws, the callback still runs. A null callback is skipped.
    runCatching { keyboardController?.hide() }
    onHidden?.invoke()
}
