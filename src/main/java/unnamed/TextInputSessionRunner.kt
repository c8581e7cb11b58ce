/*
 * Serves a platform text input session by running an InputSessionHandler built from it and the
 * field objects through CommonUtils.runScoped; the Nothing return type means it never returns
 * normally.
 */
package unnamed

import androidx.compose.ui.platform.PlatformTextInputSession

class TextInputSessionRunner(
    private val value: TextFieldLambda2,
    private val textFieldState: InputFieldState,
    private val compositionStartOffset: OffsetHolder,
) : suspend (PlatformTextInputSession) -> Nothing {
    override suspend fun invoke(p1: PlatformTextInputSession): Nothing {
        return CommonUtils.runScoped(
            InputSessionHandler(
                p1,
                value,
                textFieldState,
                compositionStartOffset
            )
        )
    }
}
