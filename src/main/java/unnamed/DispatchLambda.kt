/*
 * Packs many small one-argument callbacks into one function object, choosing the behaviour by the
 * fixed `kind` and applying it to the fixed `payload`. Kinds 0 through 28 each have their own
 * branch, and any other kind falls to the window-insets inspector branch. Each branch casts the
 * argument and `payload` to the types it expects, so the two must be chosen together when the
 * object is built. Larger branches go to private `invoke` overloads: scroll-delta consumers,
 * navigation back-stack rebuilding and restoring, future completion and graphics-layer scaling.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.Matrix
import androidx.compose.ui.graphics.colorspace.ColorSpace
import androidx.compose.ui.graphics.colorspace.ColorSpaces
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.findRootCoordinates
import androidx.compose.ui.node.TraversableNode
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.roundToInt

class DispatchLambda(val payload: Any?, val kind: Int) : Lambda<Any?>(1), (Any?) -> Any? {
    /**
     * Builds kind 7 with `IntrinsicSize.Max`, so invoking it labels the inspector entry "width"
     * with that intrinsic size.
     */
    constructor() : this(IntrinsicSize.Max, 7)
    /**
     * Builds kind 16, so invoking it with a back-stack entry runs the re-navigation overload with
     * this navigator as payload.
     */
    constructor(navigator: DestinationNavigator, navOptions: NavigationOptions?) : this(navigator, 16)

    /**
     * A `kind` paired with the wrong payload type throws ClassCastException here rather than at
     * construction; side-effect branches return Unit.
     */
    override fun invoke(o: Any?): Any? = when (kind) {

        // The cursor position is read from the payload each time this runs, so the semantics value
        // reflects the position at call time.
        0 -> {
            (o as SemanticsPropertyReceiver)[SemanticsKeys.handleInfo] =
                CursorSemanticsValue(CursorType.Cursor, (payload as CursorPositionSource).position(), 2, true)
            Unit
        }

        1 -> {
            val inspectorInfo = o as InspectorInfo
            inspectorInfo.name = "align"
            inspectorInfo.value = payload as Alignment
            Unit
        }

        2 -> {
            val node = o as TraversableNode
            val context = payload as ScrollableContainerFlag
            // The flag only ever turns on: once an enabled scrollable container has been seen it
            // stays true. The returned value is the negation, so an enabled node stops the walk by
            // returning false.
            context.inContainer = (context.inContainer || (node as ScrollableContainerNode).enabled)
            context.inContainer.not()
        }

        3 -> {
            // The tap position is not used; the handler is called only while it is enabled.
            o as Offset
            val handler = payload as TapHandler
            if (handler.enabled) {
                handler.onTap()
            }
            Unit
        }

        4 -> {
            val shapeData = o as OklabColor
            // Clamps each Oklab component before building the colour, for example a lightness of
            // 1.2 becomes 1 and a green-red value of -0.7 becomes -0.5, then converts into the
            // payload's colour space.
            Color(
                shapeData.lightness.coerceIn(0F, 1F),
                shapeData.greenRed.coerceIn(-.5F, .5F),
                shapeData.blueYellow.coerceIn(-.5F, .5F),
                shapeData.alpha.coerceIn(0F, 1F),
                ColorSpaces.Oklab,
            ).convert(payload as ColorSpace)
        }

        5 -> {
            val offset = (o as Offset).packedValue
            val state = TrackedOffset(offset)
            (payload as OffsetTracker).current.value = state
            Unit
        }

        6 -> {
            val pointerInputChange = o as PointerInputChange
            // Only the horizontal part of the position change reaches the payload callback; the
            // change is then consumed so later handlers see it as used.
            val offset = pointerInputChange.positionChange()
            val x = offset.x
            @Suppress("UNCHECKED_CAST")
            val getDragPx = payload as (PointerInputChange, Float) -> Any?
            getDragPx(pointerInputChange, x)
            pointerInputChange.consume()
            Unit
        }

        7 -> {
            val inspectorInfo = o as InspectorInfo
            inspectorInfo.name = "width"
            inspectorInfo.properties["intrinsicSize"] = payload as IntrinsicSize
            Unit
        }

        8 -> invoke(o as Throwable?, payload as FutureJob)

        9 -> invoke((o as Number).toFloat(), payload as ListScrollState)

        10 -> {
            o as DisposableEffectScope
            // Returns the dispose action itself, which the disposable effect keeps and runs on
            // disposal.
            DisposeAction(payload as EffectOwner, 2)
        }

        11 -> {
            o as DisposableEffectScope
            DisposeAction(payload as EffectHost, 4)
        }

        12 -> invoke((o as Number).toFloat(), payload as GridScrollState)

        13 -> invoke(o as GraphicsLayerScope)

        14 -> invoke(o as String, payload as SavedStateHolder)

        15 -> invoke(o as Bundle?, payload as Context)

        16 -> invoke(o as BackStackEntry, payload as DestinationNavigator)

        // Printing the collection that contains itself as "(this)" keeps toString from recursing
        // into itself.
        17 -> if (o === (payload as ItemCollection)) "(this)" else o.toString()

        18 -> {
            val inspectorInfo = o as InspectorInfo
            inspectorInfo.name = "padding"
            inspectorInfo.properties["paddingValues"] = payload as PaddingSpec
            Unit
        }

        19 -> {
            // The throwable is not inspected; the continuation is resumed with Unit either way.
            o as Throwable?
            (payload as PendingContinuation).resumeWith(Result.success(Unit))
            Unit
        }

        20 -> {
            o as EditCommand
            (payload as EditCommandHandler).onEditCommand(o)
            Unit
        }

        21 -> if (o === (payload as EntryCollection)) "(this)" else o.toString()

        22 -> invoke((o as Number).toFloat(), payload as ScrollPosition)

        23 -> {
            val layoutCoordinates = o as LayoutCoordinates
            (payload as PositionedLayout).tracker.coordinates = layoutCoordinates
            Unit
        }

        24 -> invoke(o as Offset, payload as TransformState)

        25 -> {
            o as Throwable?
            (payload as ReleaseHandle).release()
            Unit
        }

        26 -> {
            (o as Number).toFloat()
            (payload as Density).run { 56.dp.toPx() }
        }

        27 -> {
            val matrix = o as Matrix
            val layoutCoordinates = payload as LayoutCoordinates
            // When the layout is detached the matrix is left as it was passed in.
            if (layoutCoordinates.isAttached) {
                layoutCoordinates.findRootCoordinates().transformFrom(layoutCoordinates, matrix)
            }
            Unit
        }

        28 -> invoke((o as Number).toFloat(), payload as ScrollOffsetState)

        else -> {
            val inspectorInfo = o as InspectorInfo
            inspectorInfo.name = "windowInsetsPadding"
            inspectorInfo.properties["insets"] = payload as WindowInsetsSpec
            Unit
        }
    }

    // Re-navigates the entry's destination and keeps the entry when it is unchanged.
    private fun invoke(o: BackStackEntry, navigator: DestinationNavigator): BackStackEntry? {
        // Returns null when the entry's destination is not a `NavigationDestination` or the
        // navigator returns null; otherwise a different destination gets a new entry with its
        // default arguments merged in and the controller's context, lifecycle state and view
        // model.
        val input = (o.destination as? NavigationDestination) ?: return null
        o.arguments()
        val destination = navigator.navigate(input) ?: return null
        if (destination == input) return o
        val navigationState = navigator.state()
        val savedState = destination.addInDefaultArgs(o.arguments())
        val controller = navigationState.controller
        return BackStackEntries.create(
            controller.context,
            destination,
            savedState,
            controller.lifecycleState(),
            controller.viewModel
        )
    }

    private fun invoke(o: Bundle?, context: Context): NavigationController {
        // A null bundle yields a fresh controller with nothing restored.
        val controller = NavigationControllers.create(context)
        if (o != null) {
            // The class loader is set first so the parcelable arrays read below can resolve
            // classes through the controller's context.
            o.classLoader = controller.context.classLoader
            controller.navigatorStateToRestore = o.getBundle("android-support-nav:controller:navigatorState")
            controller.backStackToRestore = o.getParcelableArray("android-support-nav:controller:backStack")
            val map = controller.backStackStates
            map.clear()
            val destIds = o.getIntArray("android-support-nav:controller:backStackDestIds")
            val ids = o.getStringArrayList("android-support-nav:controller:backStackIds")
            // The two arrays are paired by position, for example destination ids [3, 5] with ids
            // ["a", "b"] map 3 to "a" and 5 to "b".
            if (destIds != null && ids != null) {
                var index = 0
                for (id in destIds) { controller.backStackMap[id] = ids[index++] }
            }
            // Each listed name has its own parcel array stored under a key suffixed with that
            // name; names without an array get no map entry.
            o.getStringArrayList("android-support-nav:controller:backStackStates")?.forEach {
                o.getParcelableArray("android-support-nav:controller:backStackStates:$it")?.let { parcels ->
                    map[it] = ArrayDeque<BackStackEntryState>(parcels.size).also { states ->
                        for (parcel in parcels) states.addLast(parcel as BackStackEntryState)
                    }
                }
            }
            controller.deepLinkHandled = o.getBoolean("android-support-nav:controller:deepLinkHandled")
        }
        return controller
    }

    private fun invoke(s: String, holder: SavedStateHolder): Boolean =
        (holder.restoredState as Bundle?)?.containsKey(s) != true

    // Moves the scroll value by the delta, keeping the fractional rest for the next call.
    private fun invoke(progress: Float, state: ScrollPosition): Float {
        // Example: value 10, max 20, accumulator 0.3 and progress 1.4 give a total of 11.7 within
        // range, pending 1.7, rounded 2, value 12 and accumulator -0.3, and 1.4 is returned. With
        // value 19, progress 3 and accumulator 0 the total 22 clamps to 20, so 1 is applied and
        // returned.
        val totalProgress = state.value.intValue + progress + state.accumulator
        val roundedTotalProgress = totalProgress.coerceIn(0F, state.maxValue.intValue.toFloat())
        val changed = totalProgress != roundedTotalProgress
        val pendingOffset = roundedTotalProgress - state.value.intValue
        val rounded = Math.round(pendingOffset)
        state.value.intValue += rounded
        state.accumulator = pendingOffset - rounded
        return if (changed) pendingOffset else progress
    }

    private fun invoke(throwable: Throwable?, job: FutureJob) {
        // A null throwable means normal completion, which requires the future to be done already
        // or `require` throws.
        if (throwable == null) {
            require(job.future.isDone)
        } else if (throwable is CancellationException) {
            job.future.cancel(true)
        } else {
            // Other failures are passed on with one level of cause unwrapped when a cause exists.
            job.future.setException(throwable.cause ?: throwable)
        }
    }

    private fun invoke(graphicsLayerScope: GraphicsLayerScope) {
        val zoom = ((payload as AnimatedValue).currentValue() as Number).toFloat()

        with(graphicsLayerScope) {
            val scaled = LayerScaling.scaledHeight(this, zoom)
            val base = LayerScaling.baseHeight(this, zoom)
            // A zero base height yields a scale of 1 instead of dividing by zero.
            scaleY = if (base == 0F) 1F else scaled / base
            transformOrigin = LayerScaling.transformOrigin
        }
    }

    // Clamps the delta so the offset stays within 0..maxOffset, then applies it.
    private fun invoke(delta: Float, state: ScrollOffsetState): Float {
        // Example: offset 80, max 100 and delta 30 consume only 20, ending at 100; delta -90 from
        // 80 consumes -80, ending at 0.
        var consumed = delta
        val newValue = state.offset.floatValue + delta
        if (newValue > state.maxOffset.floatValue) {
            consumed = state.maxOffset.floatValue - state.offset.floatValue
        } else if (newValue < 0F) {
            consumed = -state.offset.floatValue
        }
        state.offset.floatValue += consumed
        return consumed
    }

    // Scrolls the list by the negated delta; the last layout is reused when the visible items allow it.
    private fun invoke(delta: Float, state: ListScrollState): Float {
        // The delta is negated, so a positive drag scrolls backward. When the list cannot move in
        // that direction nothing is consumed and 0 is returned.
        var extraSpace = -delta
        if (extraSpace < 0 && !state.canScrollForward() || extraSpace > 0 && !state.canScrollBackward()) {
            extraSpace = 0F
        } else {
            // Pending scroll must be within half a pixel on entry, otherwise the method throws.
            if (!(abs(state.scrollToBeConsumed) <= 0.5f)) {
                throw IllegalStateException("entered drag with non-zero pending scroll: ${state.scrollToBeConsumed}")
            }
            state.scrollToBeConsumed += extraSpace
            if (abs(state.scrollToBeConsumed) > 0.5f) {
                val layoutInfo = state.layoutResultState.value as ListLayoutResult
                val preScroll = state.scrollToBeConsumed
                val pixels = preScroll.roundToInt()
                var applied = false
                // The last layout is reused only when it needs no remeasure, has visible items and
                // a first visible item.
                if (!layoutInfo.remeasureNeeded && layoutInfo.visibleItems.isNotEmpty()) {
                    val firstVisible = layoutInfo.firstVisibleItem
                    if (firstVisible != null) {
                        // The first item's new scroll offset must stay inside that item, for
                        // example offset 30, size 100 and 20 pixels give 10 and pass, while 40
                        // pixels give -10 and fail.
                        val position = layoutInfo.firstVisibleItemScrollOffset - pixels
                        if (position >= 0 && position < firstVisible.sizeWithSpacings) {
                            val firstPageInfo = layoutInfo.visibleItems.first() as PositionedListItem
                            val lastVisiblePageInfo = layoutInfo.visibleItems.last() as PositionedListItem
                            val endOffset = layoutInfo.viewportEndOffset
                            val startOffset = layoutInfo.viewportStartOffset
                            val orientation = layoutInfo.orientation
                            // The move must be strictly smaller than both distances computed from
                            // the first and last visible items' main-axis positions to the
                            // viewport start and end offsets.
                            val fits = if (pixels < 0) {
                                min(
                                    ListItemOffsets.mainAxisOffset(firstPageInfo, orientation) + firstPageInfo.mainAxisSize - startOffset,
                                    ListItemOffsets.mainAxisOffset(lastVisiblePageInfo, orientation) + lastVisiblePageInfo.mainAxisSize - endOffset
                                ) > -pixels
                            } else {
                                min(
                                    startOffset - ListItemOffsets.mainAxisOffset(firstPageInfo, orientation),
                                    endOffset - ListItemOffsets.mainAxisOffset(lastVisiblePageInfo, orientation)
                                ) > pixels
                            }
                            if (fits) {
                                layoutInfo.firstVisibleItemScrollOffset -= pixels
                                // Each item moves along its main axis only: y for vertical items,
                                // x for horizontal ones, and its placement animations are updated.
                                for (index in 0 until layoutInfo.visibleItems.size) {
                                    val item = layoutInfo.visibleItems[index] as PositionedListItem
                                    val offset = item.offset
                                    val isVertical = item.isVertical
                                    var x = offset.x
                                    if (!isVertical) {
                                        x += pixels
                                    }
                                    var y = offset.y
                                    if (isVertical) {
                                        y += pixels
                                    }
                                    item.offset = IntOffset(x, y)
                                    for (placeableIndex in 0 until item.placeables.size) {
                                        item.animator.updateAnimation(placeableIndex, item.key)
                                    }
                                }
                                layoutInfo.consumedScroll = pixels
                                if (!layoutInfo.canScrollForward && pixels > 0) layoutInfo.canScrollForward = true
                                state.applyMeasureResult(layoutInfo, true)
                                state.placementInvalidator.value = Unit
                                // Prefetch is told how much of the pending scroll this step used,
                                // the pending amount before minus what remains.
                                state.notifyPrefetch(preScroll - state.scrollToBeConsumed, layoutInfo)
                                applied = true
                            }
                        }
                    }
                }
                if (!applied) {
                    // Without a reusable layout, a full remeasure handles the scroll and prefetch
                    // is fed the newest layout result.
                    state.remeasurement?.forceRemeasure()
                    state.notifyPrefetch(preScroll - state.scrollToBeConsumed, state.layoutResult())
                }
            }
            // Any remainder beyond half a pixel counts as unconsumed, for example 10 pending with
            // 4 left returns -6 to the caller.
            if (!(abs(state.scrollToBeConsumed) <= .5f)) {
                extraSpace -= state.scrollToBeConsumed
                state.scrollToBeConsumed = 0.0f
            }
        }
        return -extraSpace
    }

    // Scrolls the grid by the negated delta; the last layout is reused when it can take the scroll.
    private fun invoke(delta: Float, state: GridScrollState): Float {
        // Same sign handling, entry check and leftover rule as the list overload above.
        var extraSpace = -delta
        if (extraSpace < 0 && !state.canScrollForward() || extraSpace > 0 && !state.canScrollBackward()) {
            extraSpace = 0F
        } else {
            if (!(abs(state.scrollToBeConsumed) <= 0.5f)) {
                throw IllegalStateException("entered drag with non-zero pending scroll: ${state.scrollToBeConsumed}")
            }
            state.scrollToBeConsumed += extraSpace

            if (abs(state.scrollToBeConsumed) > 0.5f) {
                val layoutInfo = state.layoutResultState.value as GridLayoutResult
                val preScroll = state.scrollToBeConsumed
                val pixels = Math.round(preScroll)
                val approach = state.approachLayoutResult
                // The main result gets `!hasLookahead` as its flag; the approach result, when
                // present, is tried with true only after the main one accepted, and both must
                // accept for the reused layout to be applied.
                val applied = layoutInfo.tryApplyScroll(pixels, !state.hasLookahead)
                if (if (applied && approach != null) approach.tryApplyScroll(pixels, true) else applied) {
                    state.applyMeasureResult(layoutInfo, state.hasLookahead, true)
                    state.placementInvalidator.value = Unit
                    state.notifyPrefetch(preScroll - state.scrollToBeConsumed, layoutInfo)
                } else {
                    // When either result refuses, a full remeasure runs and prefetch receives the
                    // newest layout result.
                    state.remeasurement?.forceRemeasure()
                    state.notifyPrefetch(preScroll - state.scrollToBeConsumed, state.layoutResult())
                }
            }

            if (!(abs(state.scrollToBeConsumed) <= .5f)) {
                extraSpace -= state.scrollToBeConsumed
                state.scrollToBeConsumed = 0.0f
            }
        }
        return -extraSpace
    }

    private fun invoke(dragOffset: Offset, state: TransformState): Offset {
        // The drag offset is mapped through the state's translation and scale by
        // `TransformState.mapOffset`.
        val mapped = TransformState.mapOffset(state, state.translation, dragOffset, state.scale)
        return mapped
    }
}
