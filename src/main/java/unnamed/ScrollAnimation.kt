/*
 * Animates a value from 0 to the fling distance for offsetPx, starting from rest, and passes a
 * ScrollDelta over onScroll as the block.
 */
package unnamed

suspend fun Q10.scrollAnimation(
    flingState: FlingState,
    offsetPx: Long,
    onScroll: OnScroll
) {
    val flingDistance = flingState.computeFlingDistance(offsetPx)

    AnimationRunner.animateTo(
        initialValue = 0.0f,
        targetValue = flingDistance,
        initialVelocity = 0.0f,
        animationSpec = yJ.I(0.0f, 0.0f, 7, null),
        block = ScrollDelta(onScroll, flingState, this)
    )
}
