/*
 * Packs thirty one-argument conversions and callbacks into a single Function1 class, choosing the
 * body in invoke by switchId, with one shared instance per id in the companion. Ids 0 to 2 step
 * through route nodes and layout contexts, and 3 and 4 build enter and exit transitions. Ids 12 to
 * 17 turn a text editing scope into a DeleteSurroundingTextCommand measured from the selection
 * end. Several ids form conversion pairs in both directions: Offset with V5 (8, 9), DpOffset with
 * V5 (22, 23), Dp with IntWrapper (24, 25), Float with IntWrapper (26, 27) and IntOffset with V5
 * (28, 29). Id 21 re-observes its own reads through a shared snapshot observer.
 */
package unnamed

import androidx.compose.runtime.snapshots.SnapshotStateObserver
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.isSpecified
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.isContainer
import androidx.compose.ui.text.input.DeleteSurroundingTextCommand
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp

/**
 * arity goes to LambdaBase, while switchId alone picks the branch. Each id expects one argument
 * type, so passing anything else fails the cast in that branch.
 */
class ConverterFunction(arity: Int, val switchId: Int) : Function1<Any?, Any?>, LambdaBase(arity) {

    override operator fun invoke(p1: Any?): Any? {
        return when (switchId) {
            0 -> {
                val node = p1 as RouteNode
                node.parent
            }
            // For a RouteGraph, this looks up the node with the graph's startId; any other node
            // yields null.
            1 -> {
                val node = p1 as RouteNode
                if (node is RouteGraph) {
                    node.findNode(node.startId, node, false)
                } else {
                    null
                }
            }
            2 -> {
                val r = p1 as LayoutContext
                r.node
            }
            3 -> {
                val scope = p1 as TaskHandle
                val spec = yJ.J(700, 0, null, 6)
                // Ids 3 and 4 build the same spec and differ only in passing it to enter or exit.
                TransitionFactory.enter(spec, 2)
            }
            4 -> {
                val scope = p1 as TaskHandle
                val spec = yJ.J(700, 0, null, 6)
                TransitionFactory.exit(spec, 2)
            }
            5 -> {
                val semanticsPropertyKey = p1 as SemanticsPropertyReceiver
                Unit
            }
            6 -> {
                val semanticsPropertyKey = p1 as SemanticsPropertyReceiver
                Unit
            }
            7 -> {
                val intValue = (p1 as Number).toInt()
                IntBox(intValue)
            }
            8 -> {
                val offset = p1 as Offset
                // An unspecified Offset maps to the shared UnspecifiedFloatPair instead of copying
                // its coordinates.
                if (offset.isSpecified) {
                    V5(offset.x, offset.y)
                } else {
                    UnspecifiedFloatPair
                }
            }
            9 -> {
                val pair = p1 as V5
                Offset(pair.a, pair.b)
            }
            10 -> {
                val semanticsPropertyKey = p1 as SemanticsPropertyReceiver
                semanticsPropertyKey.isContainer = true
                Unit
            }
            11 -> {
                val vector = p1 as VectorValue
                Unit
            }
            12 -> {
                val scope = p1 as TextEditingScope
                // Deletes backward from the selection end to the preceding break. With the end at
                // 10 and the break at 7, the command removes three characters before the cursor
                // and none after.
                DeleteSurroundingTextCommand(
                    scope.selection.end - DbCoroutines.findPrecedingBreak(scope.content.text, scope.selection.end),
                    0
                )
            }
            13 -> {
                val scope = p1 as TextEditingScope
                val following = DbCoroutines.findFollowingBreak(scope.content.text, scope.selection.end)
                // A result of -1 yields null instead of a command; otherwise the command deletes
                // forward from the selection end up to the break.
                if (following != -1) {
                    DeleteSurroundingTextCommand(0, following - scope.selection.end)
                } else {
                    null
                }
            }
            14 -> {
                val scope = p1 as TextEditingScope
                val previous = scope.previousWordOffset()
                // The word and line variants share one pattern: a null offset gives null,
                // otherwise the distance to the offset is deleted on one side. For example, with
                // the end at 12 and the previous word at 5, seven characters before the cursor are
                // removed.
                if (previous != null) {
                    DeleteSurroundingTextCommand(
                        scope.selection.end - previous.toInt(),
                        0
                    )
                } else {
                    null
                }
            }
            15 -> {
                val scope = p1 as TextEditingScope
                val next = scope.nextWordOffset()
                if (next != null) {
                    DeleteSurroundingTextCommand(0, next.toInt() - scope.selection.end)
                } else {
                    null
                }
            }
            16 -> {
                val scope = p1 as TextEditingScope
                val lineStart = scope.lineStartOffset()
                if (lineStart != null) {
                    DeleteSurroundingTextCommand(
                        scope.selection.end - lineStart.toInt(),
                        0
                    )
                } else {
                    null
                }
            }
            17 -> {
                val scope = p1 as TextEditingScope
                val lineEnd = scope.lineEndOffset()
                if (lineEnd != null) {
                    DeleteSurroundingTextCommand(0, lineEnd.toInt() - scope.selection.end)
                } else {
                    null
                }
            }
            18 -> {
                // Expects a list with a Float offset at index 0 and a Boolean at index 1 that
                // picks vertical or horizontal. A list shorter than two throws
                // IndexOutOfBoundsException.
                val values = p1 as List<*>
                val vertical = values[1] as Boolean
                val orientation = if (vertical) Orientation2.Vertical else Orientation2.Horizontal
                val positionOffset = values[0] as Float
                ScrollOffsetCalculator(orientation, positionOffset)
            }
            19 -> {
                val r = p1 as TextFieldValue
                Unit
            }
            20 -> {
                (p1 as Function0<*>).invoke()
                Unit
            }
            21 -> {
                val source = p1 as ActionSource
                // Reads totalDurationNanos before and after running the duration block under the
                // shared SnapshotStateObserver. Because converter21 is passed as the change
                // callback, a later change to any state read there runs this same branch again.
                val duration = source.totalDurationNanos
                (ld0.observer.value as SnapshotStateObserver).observeReads(
                    source,
                    converter21 as (ActionSource) -> Unit,
                    source.durationBlock
                )
                val duration2 = source.totalDurationNanos
                // Only a changed total matters. An existing animation takes the new duration and,
                // if it has no spec, a spec duration scaled by the factor below. Without an
                // animation, one is created only when the new total is nonzero.
                if (duration != duration2) {
                    val animationState = source.animation
                    if (animationState != null) {
                        animationState.durationNanos = duration2
                        if (animationState.animationSpec == null) {
                            // With a first start value of 0.25 and a total of 800 ns, the factor
                            // is 0.75, and the spec duration becomes roundToLong(600.0).
                            val factor = 1.0 - animationState.start.get(0)
                            animationState.animationSpecDuration =
                                CoroutineUtils.roundToLong(factor * source.totalDurationNanos)
                        }
                    } else if (duration2 != 0L) {
                        source.createAnimation()
                    }
                }
                Unit
            }
            22 -> {
                val dpOffset = p1 as DpOffset
                val dpOffset2 = dpOffset.x
                val dpOffset3 = dpOffset.y
                // The x and y Dp values are unwrapped to raw floats; id 23 wraps them back as Dp.
                V5(dpOffset2.value, dpOffset3.value)
            }
            23 -> {
                val pair = p1 as V5
                DpOffset(pair.a.dp, pair.b.dp)
            }
            24 -> {
                val dp = (p1 as Dp).value
                // Ids 24 to 27 move a raw float between Dp or a plain number and IntWrapper, and
                // each later id reverses the one before it.
                IntWrapper(dp)
            }
            25 -> {
                val indexOffset = p1 as IntWrapper
                indexOffset.value.dp
            }
            26 -> {
                val dpOffset = (p1 as Number).toFloat()
                IntWrapper(dpOffset)
            }
            27 -> {
                val matrixTransform = p1 as IntWrapper
                matrixTransform.value
            }
            28 -> {
                val offset = p1 as IntOffset
                V5(offset.x.toFloat(), offset.y.toFloat())
            }
            else -> {
                val pair = p1 as V5
                // Id 29 and any id not listed above land here. Math.round on a Float rounds half
                // up, so 2.5 becomes 3 and -2.5 becomes -2.
                IntOffset(Math.round(pair.a), Math.round(pair.b))
            }
        }
    }

    /**
     * Holds one shared instance per id from 0 through 29, all with arity 1. converter21 is
     * referenced from its own branch as the observer callback.
     */
    companion object {
        val converter0 = ConverterFunction(1, 0)
        val converter1 = ConverterFunction(1, 1)
        val converter2 = ConverterFunction(1, 2)
        val converter3 = ConverterFunction(1, 3)
        val converter4 = ConverterFunction(1, 4)
        val converter5 = ConverterFunction(1, 5)
        val converter6 = ConverterFunction(1, 6)
        val converter7 = ConverterFunction(1, 7)
        val converter8 = ConverterFunction(1, 8)
        val converter9 = ConverterFunction(1, 9)
        val converter10 = ConverterFunction(1, 10)
        val converter11 = ConverterFunction(1, 11)
        val converter12 = ConverterFunction(1, 12)
        val converter13 = ConverterFunction(1, 13)
        val converter14 = ConverterFunction(1, 14)
        val converter15 = ConverterFunction(1, 15)
        val converter16 = ConverterFunction(1, 16)
        val converter17 = ConverterFunction(1, 17)
        val converter18 = ConverterFunction(1, 18)
        val converter19 = ConverterFunction(1, 19)
        val converter20 = ConverterFunction(1, 20)
        val converter21 = ConverterFunction(1, 21)
        val converter22 = ConverterFunction(1, 22)
        val converter23 = ConverterFunction(1, 23)
        val converter24 = ConverterFunction(1, 24)
        val converter25 = ConverterFunction(1, 25)
        val converter26 = ConverterFunction(1, 26)
        val converter27 = ConverterFunction(1, 27)
        val converter28 = ConverterFunction(1, 28)
        val converter29 = ConverterFunction(1, 29)
    }
}
