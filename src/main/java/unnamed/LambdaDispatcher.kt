/*
 * Packs many unrelated Compose callbacks into one function object whose branch is picked by the
 * integer id. The two captured values and the call argument are cast to whatever types that branch
 * expects. The branches remove or register listeners, replace text, handle back keys, finish
 * drags, fill semantics, inspector and navigation options, draw shapes, build menus and manage
 * overlays. Several branches return a DisposeAction or NoOpDisposeAction with its own id, and
 * branch 21 builds a second LambdaDispatcher (id 20) as its draw lambda. A wrong pairing of id and
 * captured values fails only when invoked, with a ClassCastException.
 */
package unnamed

import android.os.CancellationSignal
import android.view.KeyEvent

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.graphics.ColorProducer
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.type
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.input.pointer.util.addPointerInputChange
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.CommitTextCommand
import androidx.compose.ui.text.input.DeleteAllCommand
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.Velocity

/**
 * One-argument callback whose behaviour is chosen by [id]; [first] and [second]
 * are the values it captured.
 */
class LambdaDispatcher(
    val first: Any?,
    val second: Any?,
    val id: Int
) : (Any?) -> Any? {

    /**
     * Wraps a two-argument callback as id 19, with VectorConverters.defaultConverter as the
     * converter that branch 19 applies to each step's vector before calling the callback.
     */
    constructor(callback: (Any?, Any?) -> Any?) : this(callback, VectorConverters.defaultConverter, 19)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        // Every id from 0 to 27 has its own branch, and any other id falls through to the else
        // branch.
        return when (id) {
            0 -> {
                (first as AwaiterList).awaiters.remove(second as Awaiter)
                Unit
            }
            1 -> {
                // Replaces the whole field text with the argument and returns true. With an input
                // session, delete-all followed by a commit goes through the edit processor, so the
                // session and onValueChange both receive the processed value. Without a session,
                // the value is built directly with the cursor at the end, so "abc" gives
                // TextRange(3).
                val text = arg as AnnotatedString
                val state = first as TextEditorState
                val session = state.inputSession
                val onValueChange = state.onValueChange
                if (session != null) {
                    val value = state.editProcessor.apply(listOf(DeleteAllCommand(), CommitTextCommand(text, 1)))
                    session.updateState(null, value)
                    onValueChange.invoke(value)
                } else {
                    onValueChange.invoke(TextFieldValue(text.text, TextRange(text.text.length)))
                }
                true
            }
            2 -> {
                val keyEvent = arg as androidx.compose.ui.input.key.KeyEvent
                var handled = false
                // Handled only on KeyUp of the back key while the handle state is Selection, and
                // then the selection is exited. Otherwise it returns false so the event keeps
                // propagating. The KeyDown of the same back press is never consumed here.
                if ((first as TextEditorState).handleState() == SelectionHandleState.Selection &&
                    keyEvent.nativeKeyEvent.keyCode == KeyEvent.KEYCODE_BACK &&
                    keyEvent.type == KeyEventType.KeyUp
                ) {
                    (second as TextSelectionManager).exitSelection(null)
                    handled = true
                }
                handled
            }
            3 -> {
                (first as CancellationSignal?)?.cancel()
                (second as CancellableJob).cancel(null)
                Unit
            }
            4 -> {
                val change = arg as PointerInputChange
                val tracker = first as VelocityTracker
                // Adds the final change, then computes a velocity capped at the view
                // configuration's maximum fling velocity on both axes. The tracker is reset so the
                // next drag starts from an empty history.
                tracker.addPointerInputChange(change)
                val node = second as DragInputNode
                val maximumFlingVelocity = node.currentValueOf(LocalViewConfiguration).maximumFlingVelocity
                val velocity = tracker.calculateVelocity(Velocity(maximumFlingVelocity, maximumFlingVelocity))
                tracker.resetTracking()
                val events = node.dragEvents
                // When no drag channel exists, nothing is sent. trySend does not suspend, and its
                // result is ignored.
                if (events != null) {
                    events.trySend(
                        DragStopEvent(
                            Velocity(
                                if (velocity.x.isNaN()) 0f else velocity.x,
                                if (velocity.y.isNaN()) 0f else velocity.y
                            )
                        )
                    )
                }
                Unit
            }
            5 -> {
                val delta = (arg as DragDelta).offset
                val node = second as DraggableNode
                // Reverse flips the sign and the orientation picks the axis. Offset (3, -5) with
                // reverse on and vertical orientation gives scaled (-3, 5) and amount 5. The new
                // offset is written directly and lastVelocity is zeroed.
                val scaled = delta * (if (node.reverseDirection) -1f else 1f)
                val amount = if (node.orientation == DragOrientation.Vertical) scaled.y else scaled.x
                val state = (first as DragTarget).state
                val dragScope = state.dragScope
                val newOffset = state.newOffsetForDelta(amount)
                val scopeState = dragScope.state
                scopeState.offset.floatValue = newOffset
                scopeState.lastVelocity.floatValue = 0f
                Unit
            }
            6 -> {
                (first as InteractionEvents).tryEmit(second as UserInteraction)
                Unit
            }
            7 -> {
                (first as CallbackHost).handler.removeCallbacks(second as Runnable)
                Unit
            }
            8 -> {
                val match = arg as TextMatch
                val startIndex = first as IntCell
                // The first cell keeps -1 until the first match, so it records only the earliest
                // start, while the second cell always moves to the end (exclusive) of the latest
                // match. For example, matches over 2..4 and then 7..9 leave 2 and 10.
                if (startIndex.value == -1) {
                    startIndex.value = match.range().first
                }
                (second as IntCell).value = match.range().last + 1
                ""
            }
            9 -> {
                val info = arg as InspectorInfo
                info.name = "indication"
                // Names the modifier "indication" and exposes both captured values as inspector
                // properties.
                info.properties["interactionSource"] = first as InteractionEvents
                info.properties["indication"] = second as IndicationSpec
                Unit
            }
            10 -> {
                val registry = first as ObserverRegistry
                val entry = second as RegistryEntry
                // Registers the entry and marks the registry active at once. The returned
                // DisposeAction (id 1) holds both values for later undoing.
                registry.entries.add(entry)
                registry.active.value = true
                DisposeAction(registry, entry, 1)
            }
            11 -> {
                val lineIndex = (arg as Number).toInt()
                val line = (first as GridLineProvider).lineAt(lineIndex)
                val spans = line.spans
                // Builds constraints for each item of one line, advancing the slot by each item's
                // span. With firstIndex 10 and spans 1 then 2, item 10 gets slot 0 with span 1 and
                // item 11 gets slot 1 with span 2.
                val result = ArrayList<IndexedConstraints>(spans.size)
                var itemIndex = line.firstIndex
                var slot = 0
                for (index in 0 until spans.size) {
                    val span = (spans[index] as ItemSpan).packedValue.toInt()
                    val constraints = (second as SlotConstraints).constraintsFor(slot, span)
                    result.add(IndexedConstraints(itemIndex, constraints))
                    itemIndex++
                    slot += span
                }
                result
            }
            12 -> {
                val registry = first as KeyRegistry
                // The key is removed immediately, and the DisposeAction (id 2) receives the
                // registry and the key.
                registry.keys.remove(second)
                DisposeAction(registry, second, 2)
            }
            13 -> {
                val scope = arg as GraphicsLayerScope
                val offset = (first as SheetState).dragState.offset.floatValue
                val height = scope.size.height
                // Skips all updates when the offset or height is NaN or the height is zero, which
                // also avoids dividing by zero below.
                if (!offset.isNaN() && !height.isNaN() && height != 0f) {
                    val progress = ((second as AnimatedValue).value() as Number).toFloat()
                    scope.scaleX = LayerScale.scaleX(scope, progress)
                    scope.scaleY = LayerScale.scaleY(scope, progress)
                    // The vertical origin is (offset + height) / height. An offset of -50 with a
                    // height of 200 gives 0.75, and an offset of 0 gives the bottom edge.
                    scope.transformOrigin = TransformOrigin(0.5f, (offset + height) / height)
                }
                Unit
            }
            14 -> {
                val receiver = arg as SemanticsPropertyReceiver
                // Sets traversal index 1, a content description from the captured string, and a
                // click action wrapping the listener with no label.
                receiver.traversalIndex = 1f
                receiver.contentDescription = first as String
                receiver.onClick(null, ClickAction(3, second as ClickListener))
                Unit
            }
            15 -> {
                val options = arg as NavOptionsScope
                val spec = options.options
                // Enter and exit animations are set to 0 and pop animations to -1 on every call,
                // even when the graph check below returns early.
                spec.enterAnim = 0
                spec.exitAnim = 0
                spec.popEnterAnim = -1
                spec.popExitAnim = -1
                val node = first as NavNode
                if (node is NavGraphNode) {
                    val host = second as NavigationHost
                    // Nothing to do when the current entry already lives in this graph.
                    for (ancestor in generateSequence(node, NavNodeSteps.toParent)) {
                        if (ancestor == host.currentEntry.current()?.node?.parent) {
                            return Unit
                        }
                    }
                    // Pops up to the id of the last node reached by repeated start-node steps from
                    // the host's graph, without restoring state, and launches single-top.
                    options.popUpTo(generateSequence(host.graph(), NavNodeSteps.toStartNode).last().id)
                    options.restoreState = false
                    options.launchSingleTop = true
                }
                Unit
            }
            16 -> {
                val host = first as NavigationHost
                val owner = second as LifecycleSource
                // Moves the shared observer off the previous owner's lifecycle before adding it to
                // the new one, so it is never registered on two lifecycles. An unchanged owner is
                // left alone.
                if (owner != host.lifecycleOwner) {
                    val previous = host.lifecycleOwner
                    val observer = host.lifecycleObserver
                    previous?.lifecycle?.removeObserver(observer)
                    host.lifecycleOwner = owner
                    owner.lifecycle.addObserver(observer)
                }
                NoOpDisposeAction(1)
            }
            17 -> {
                // Only wraps the state and callback in a DisposeAction (id 4) without doing any
                // other work.
                DisposeAction(first as State<*>, second as UpdateCallback, 4)
            }
            18 -> {
                val change = arg as PointerInputChange
                val position = change.position
                val layout = second as TargetLayout
                // Consumes the change only when the target reports that it handles this position
                // within the layout.
                if ((first as PointerTarget).handlesPosition(position, layout)) {
                    change.consume()
                }
                Unit
            }
            19 -> {
                val step = arg as AnimationStep
                // Reads the current value, converts the step's vector with the captured converter,
                // and passes both to the captured callback.
                val value = step.valueState.value
                val converted = (second as VectorConverter).fromVector.invoke(step.vector)
                (first as (Any?, Any?) -> Any?).invoke(value, converted)
                Unit
            }
            20 -> {
                val scope = arg as DrawScope
                // The colour is read each time the draw runs, not when the lambda is built.
                val color = (second as ColorProducer).invoke()
                scope.drawOutline(first as Outline, color)
                Unit
            }
            21 -> {
                val scope = arg as CacheDrawScope
                // The outline is created from the cache scope's size, layout direction and
                // density, then handed to a draw-behind lambda (id 20) together with the colour
                // producer. The draw result is returned.
                val outline = (first as Shape).createOutline(scope.size, scope.layoutDirection, scope)
                val color = second as SolidColorProducer
                scope.onDrawBehind(LambdaDispatcher(outline, color, 20) as DrawScope.() -> Unit)
            }
            22 -> {
                // Only wraps the state and interaction events in a DisposeAction (id 6).
                DisposeAction(first as MutableState<*>, second as InteractionEvents, 6)
            }
            23 -> {
                val menu = arg as MenuBuilder
                val manager = first as TextSelectionManager
                val isPassword = manager.visualTransformation is PasswordVisualTransformation
                // The selection counts only when it is not collapsed, and password fields never
                // enable the first two items.
                val hasSelection = !manager.value().selection.collapsed
                val editable = manager.editable
                val controller = second as MenuController
                MenuBuilder.addItem(
                    menu,
                    MenuLabel(1),
                    hasSelection && editable.value as Boolean && !isPassword,
                    MenuAction(controller, manager, 0)
                )
                // The second item needs a selection and a non-password field but, unlike the first
                // item, not editability.
                MenuBuilder.addItem(menu, MenuLabel(2), hasSelection && !isPassword, MenuAction(controller, manager, 1))
                MenuBuilder.addItem(
                    menu,
                    MenuLabel(3),
                    editable.value as Boolean && manager.clipboardManager?.hasText() == true,
                    MenuAction(controller, manager, 2)
                )
                MenuBuilder.addItem(
                    menu,
                    MenuLabel(4),
                    manager.value().selection.length != manager.value().text.length,
                    MenuAction(controller, manager, 3)
                )
                Unit
            }
            24 -> {
                val size = arg as DpSize
                val density = first as Density
                // Rounds each dimension to pixels with the captured density, so a width of 10.dp
                // at density 2.5 becomes 25 px.
                val intSize = with(density) { IntSize(size.width.roundToPx(), size.height.roundToPx()) }
                (second as MutableState<IntSize>).value = intSize
                Unit
            }
            25 -> {
                val host = second as OverlayHost
                // Launches the start task in the captured scope and keeps no handle to the job,
                // then returns NoOpDisposeAction(2).
                CoroutineLaunch.launch(first as CoroutineScopeRef, null, 4, OverlayStartTask(host, null), 1)
                NoOpDisposeAction(2)
            }
            26 -> {
                val host = first as OverlayHost
                val child = second as OverlayHost
                // The child is added now, and the DisposeAction (id 7) is given both hosts.
                host.children.add(child)
                DisposeAction(host, child, 7)
            }
            27 -> {
                // Only wraps the host and item in a DisposeAction (id 8).
                DisposeAction(first as OverlayHost, second as OverlayItem, 8)
            }
            else -> {
                // Catches every id outside 0 to 27. It adds the entry to the host at once and
                // returns a DisposeAction with id 9.
                val host = first as OverlayHost
                val entry = second as OverlayEntry
                host.entries.add(entry)
                DisposeAction(host, entry, 9)
            }
        }
    }
}
