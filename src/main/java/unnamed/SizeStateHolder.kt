/*
 * Holds an observable size state that starts at IntSize.Zero.
 */
package unnamed

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.IntSize

internal class SizeStateHolder : ComposeScope {
    val size = mutableStateOf(IntSize.Zero)
}
