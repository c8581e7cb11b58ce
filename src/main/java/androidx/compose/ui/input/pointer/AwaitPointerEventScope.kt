package androidx.compose.ui.input.pointer

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize

/**
 * Extending Density lets gesture code convert between dp and pixels inside the scope.
 */
interface AwaitPointerEventScope : Density {

    /**
     * Suspends until the next pointer event is received for the given [pass].
     */
    suspend fun awaitPointerEvent(pass: PointerEventPass = PointerEventPass.Main): PointerEvent

    /**
     * The extended touch padding values for this scope's bounds.
     */
    val extendedTouchPadding: Size
        get() = Size.Zero

    /**
     * The size of the area to which this scope's pointer input is bound.
     */
    val size: IntSize

    /**
     * The current [PointerEvent].
     */
    val currentEvent: PointerEvent

    /**
     * The [ViewConfiguration] for all shared variables and properties defined
     * within [ViewConfiguration]
     */
    val viewConfiguration: ViewConfiguration

    /**
     * This default runs block directly and does not apply timeMillis.
     */
    suspend fun <T> withTimeout(
        timeMillis: Long,
        block: suspend AwaitPointerEventScope.() -> T
    ): T = block()

    /**
     * In this default, a null result can only come from block itself, never from a timeout.
     */
    suspend fun <T> withTimeoutOrNull(
        timeMillis: Long,
        block: suspend AwaitPointerEventScope.() -> T
    ): T? = block()
}
