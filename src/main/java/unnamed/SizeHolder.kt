package unnamed

import androidx.compose.ui.unit.Constraints
import androidx.compose.animation.core.Animatable

/**
 * Holds a content lambda together with its constraints, progress and animation state.
 */
class SizeHolder(val scope: (Any?, Any?) -> Any?) {
    var animation: Animatable<*, *>? = null
    /**
     * Starts at zero.
     */
    var progress = 0f
    /**
     * Constraints() gives zero minimums and unbounded maximums until assigned.
     */
    var constraints = Constraints()
}
