/*
 * One lambda class covers three behaviours selected by switchingField. Value 0 turns a size's
 * height into a vertical IntOffset, 1 resolves a navigation transition, and any other value passes
 * the receiver to targetSize as a Long.
 */
package unnamed

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import kotlin.jvm.internal.Lambda

class SlideOffsetLambda(val targetSize: ((Any?) -> Any?)?, private val switchingField: Int) : Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(receiver: Any?): Any? {
        val f = targetSize
        when (switchingField) {
            0 -> {
                // Only the height is passed on; for example, if targetSize maps 300 to -300, the
                // result is IntOffset(0, -300).
                return IntOffset(0, (f!!.invoke((receiver as IntSize).height) as Number).toInt())
            }
            1 -> {
                val scope = receiver as TransitionScopeImpl
                val destination = (scope.targetState as BackStackEntry).destination as ComposeDestination
                // First transition defined along the destination's parent chain
                var found: Any? = null
                // Walks from the target destination up through its parents. The nearest
                // ComposeDestination whose factory returns non-null wins, and destinations of any
                // other type are skipped.
                for (candidate in generateSequence<NavigationDestination>(destination, ParentDestinationFunction.INSTANCE)) {
                    val transition = if (candidate is ComposeDestination) {
                        candidate.transitionFactory?.invoke(scope)
                    } else {
                        null
                    }
                    if (transition != null) {
                        found = transition
                        break
                    }
                }
                // If no destination on the chain supplies a transition, targetSize is the
                // fallback, and a null targetSize yields null.
                if (found == null) {
                    return f?.invoke(scope)
                }
                return found
            }
            else -> {
                return f!!.invoke((receiver as Number).toLong())
            }
        }
    }
}
