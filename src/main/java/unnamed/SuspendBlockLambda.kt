package unnamed

/** Sets the drag target to [fullEndAnchor], then runs the drag block on [layoutState]. */
class SuspendBlockLambda(
    @JvmField val layoutState: AnchoredDraggableState,
    @JvmField val fullEndAnchor: Any?,
    @JvmField val scrollState: FloatAnimationCollector,
) : suspend () -> Unit {

    override suspend fun invoke() {
        // Set before the drag block runs, so the block already sees fullEndAnchor as the target.
        layoutState.updateDragTarget(fullEndAnchor)
        val inputs = ShowAction(layoutState, 1)
        val block = CombineSuspendLambda(scrollState, layoutState)
        androidx.compose.material3.internal.a.a(inputs, block)
    }
}
